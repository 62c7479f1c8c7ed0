package com.selritra.mobile.diabetes.viewmodel;

public class MoreMenuListModel extends MenuListModel {

    private final int screenId;

    private long    badges;

    /**
     * The subtitle comes before the title here, but super receives them as title then subtitle.
     * badges starts at 0.
     */
    public MoreMenuListModel(int screenId, String subtitle, String title) {
        super(title, subtitle);
        this.screenId = screenId;
    }

    /**
     * @return the badges
     */
    public long getBadges() {
        return badges;
    }

    /**
     * @return the screenId
     */
    public int getScreenId() {
        return screenId;
    }

    /**
     * @param badges the badges to set
     */
    public void setBadges(long badges) {
        this.badges = badges;
    }
}
