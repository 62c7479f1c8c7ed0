/*
 * A navigation menu entry. It holds an id, a label, counters, an analytics label, a current state
 * and two dictionaries that map each state to an icon name. The icon getters use mCurrentState to
 * choose which stored icon name to return.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

public class GlobalNavigationItem implements IWDObject 
{
        public static final String CLASS_NAME = "GlobalNavigationItem";
        public String GetClassName()
        {
                return CLASS_NAME;
        }

        /**
         * These are the values for mLeftIconImageInfoType. GlobalNavigationListModelDataBuilder
         * only ever sets IMAGE_INFO_TYPE_RESOURCE.
         */
        public static final int IMAGE_INFO_TYPE_RESOURCE = 0;
        public static final int IMAGE_INFO_TYPE_BASE64_ENCODED_STRING = 1;

        // GNB item listing fields
        public int mId;
        public String mLabel;
        public int mLeftIconImageInfoType;
        public int mCurrentState;

        public IIntStringDictionary mLeftStateIconList;
        public IIntStringDictionary mRightStateIconList;
        
        /**
         * Returns the icon name stored under mCurrentState. Changing the state, for example to
         * STATE_PRESSED on selection, changes the icon returned without touching the dictionary.
         */
        public String GetCurrentStateLeftIcon()
        {
                return mLeftStateIconList.GetItem(mCurrentState);
        }

        public String GetCurrentStateRightIcon()
        {
                return mRightStateIconList.GetItem(mCurrentState);
        }
        
        // State constants
        public static final int STATE_NORMAL = 0;
        public static final int STATE_DISABLE = 1;
        public static final int STATE_PRESSED = 2;
        public static final int STATE_LOADING = 3;
        public static final int STATE_LOADING_PRESSED = 4;

        public String mAnalyticsLabel;
        public int mCareTeamUnreadCount;
        public int mCount;

        /**
         * Both dictionaries are created here, so builders can add icons and the getters can read
         * them without first checking for null.
         */
        public GlobalNavigationItem()
        {
                mLeftStateIconList = PlatformFactoryLocator.GetPlatformFactory().CreateIntStringDictionary();
                mRightStateIconList = PlatformFactoryLocator.GetPlatformFactory().CreateIntStringDictionary();
        }
}
