package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.framework.IDateTime;

/**
 * Told when a date of the date slider is chosen.
 */
public interface IDateItemClickListener {
	void OnDateItemClick(IDateTime dateTime);
}
