/*
 * Holds one patient chat group's details: case manager ids, channel URL, expert details, a chat
 * token, unread count, group type, member ids and group name. Setters store the given references
 * and getters return them.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class PatientChatGroupDetailModel implements IWDObject {
    private static final String CLASS_NAME = "PatientChatGroupDetailModel";
    private IStringList caseManagerIdList;
    private String groupChannelURL;
    private IWDObjectList expertDtoDetailList;
    private String twoWayChatToken;
    /**
     * The unread count is a long, not an int.
     */
    private long unReadCount;
    private int groupType;
    private IStringList groupMembersIDs;
    /**
     * GroupName is a public field with no accessor, unlike the other values.
     */
    public String GroupName;

    public IStringList getCaseManagerIdList() {
        return caseManagerIdList;
    }

    public void setCaseManagerIdList(IStringList caseManagerIdList) {
        this.caseManagerIdList = caseManagerIdList;
    }

    public String getGroupChannelURL() {
        return groupChannelURL;
    }

    public void setGroupChannelURL(String groupChannelURL) {
        this.groupChannelURL = groupChannelURL;
    }


    public String getTwoWayChatToken() {
        return twoWayChatToken;
    }

    public void setTwoWayChatToken(String twoWayChatToken) {
        this.twoWayChatToken = twoWayChatToken;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }


    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public IStringList getGroupMembersIDs() {
        return groupMembersIDs;
    }

    public void setGroupMembersIDs(IStringList groupMembersIDs) {
        this.groupMembersIDs = groupMembersIDs;
    }
    /**
     * This getter and the setter below read and write expertDtoDetailList.
     */
    public IWDObjectList getmExpertDtoDetailList() {
        return expertDtoDetailList;
    }

    public void setmExpertDtoDetailList(IWDObjectList mExpertDtoDetailList) {
        this.expertDtoDetailList = mExpertDtoDetailList;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
