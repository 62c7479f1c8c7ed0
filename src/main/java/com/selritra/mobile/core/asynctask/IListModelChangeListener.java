package com.selritra.mobile.core.asynctask;

import com.selritra.framework.IWDObject;

/**
 * Told by a list model (such as LogBookModel) as it loads or changes its items.
 */
public interface IListModelChangeListener extends IWDObject {

	void OnAddListModelObject(IWDObject wdObject);
	void OnUpdateAddListModelObject(IWDObject wdObject);
	void OnChangesBegin();
	void OnChangesEnd();
	void OnNoChangeMade();
	void OnNoItemFound();
	boolean IsModelReady();
}
