/*
 * Groups recipes under a title, description and image, with a recipe list plus an optional tagged
 * list and an optional tagged single item, both null until set.
 */
package com.selritra.mobile.diabetes.viewmodel.learningLibrary;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class RecipeGroupModel implements IWDObject {

    public static String CLASS_NAME = "RecipeGroupModel";
    public String title;
    public String description;
    public String image;
    public IWDObjectList recipeLearningLibraryDtoList;
    public IWDObjectList taggedLearningLibraryDtoList = null;
    public RecipeItemModel taggedLearningLibraryDto = null;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
