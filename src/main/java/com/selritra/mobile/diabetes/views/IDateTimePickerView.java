package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;

/**
 * Date and time picker screen.
 */
public interface IDateTimePickerView extends IView {
	IDateTime GetSelectedDateTimeInPicker();
}
