/*
 * Declares one call that loads a list of home cards into the view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IHomeBloodGlucoseCarousalView extends INavigatableView {

	void LoadHomeYourA1CAndBloodGlucoseCards(IWDObjectList list);
}
