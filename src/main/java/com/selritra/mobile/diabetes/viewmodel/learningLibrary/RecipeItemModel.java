package com.selritra.mobile.diabetes.viewmodel.learningLibrary;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

/**
 * A recipe in a recipe list and whether it was added.
 */
public class RecipeItemModel implements IWDObject {

	public static final String CLASS_NAME = "RecipeItemModel";

	public LearningLibraryDTO learningLibraryDTO;
	public boolean IsItemAdded;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
