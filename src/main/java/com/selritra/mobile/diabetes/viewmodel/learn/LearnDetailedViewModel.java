/*
 * Holds a learn detail screen's title, its learn, watch and read lists, and two counts that are
 * kept apart from the lists' own sizes.
 */
package com.selritra.mobile.diabetes.viewmodel.learn;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class LearnDetailedViewModel implements IWDObject {

    public String Title;

    public IWDObjectList LearnList;
    public static String TAG = "LearnDetailedViewModel";
    public IWDObjectList WatchList;
    public int learncount;
    public IWDObjectList ReadList;
    public int readcount;

    @Override
    public String GetClassName() {
        return TAG;
    }


}
