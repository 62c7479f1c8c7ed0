/*
 * A field holder for one learning-category mapping, with only the two identity methods the
 * framework needs. It declares no clone, equals or hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LearnCategoryMapDTO extends DataObject {

	public static final String EVENT_ID = "LearnCategoryMapDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LearnCategoryMapDTO.class).getSerialVersionUID();
  
    public static final String TAG = "LearnCategoryMapDTO";

    /**
     * Codes 1 to 3 are offered for callers; nothing in this class reads them.
     */
    public static final int DISEASE_TYPE_TYPE1DIABETES = 1;
	public static final int DISEASE_TYPE_TYPE2DIABETES = 2;
	public static final int DISEASE_TYPE_GESTATIONALDIABETES = 3;
	
	public String DiseaseType;
	public String CRUDOperation = "U";
	public String ReadID;

	public String WatchID;
	public String LearnID;
	public int CategoryID;
	public String CategoryName;
	public String CategoryImageName;
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
