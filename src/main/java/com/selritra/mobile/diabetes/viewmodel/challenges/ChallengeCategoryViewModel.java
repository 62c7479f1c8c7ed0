package com.selritra.mobile.diabetes.viewmodel.challenges;

import com.selritra.framework.IWDObject;

/**
 * ChallengeCategoryViewModel.java
 * <p>
 * This class presents view model object class for Challenge category.
 */
public class ChallengeCategoryViewModel implements IWDObject {
    /**
     * Public constant returned by GetClassName.
     */
    public static final String CLASS_NAME = "ChallengeCategoryViewModel";
    public String CategoryName;
    /**
     * The display order is only stored here, and no sorting is applied.
     */
    public int DisplayOrder;
    public int CategoryID;


    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
