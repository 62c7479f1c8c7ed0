/*
 * Declares a final class in this package that holds no fields or methods.
 */
package com.selritra.platform.android.ui.learninglibrary;

public final class LearningLibraryUtils {

}
