/*
 * View object for a sliding-scale dose. It holds header texts read from resources at construction,
 * plus MhiSlidingScaleItem rows appended in the order ConvertToMhiMedication reads them from the
 * domain scale. The amount label cannot change after construction, while the title and BG-range
 * labels can be replaced through setters.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class MhiSlidingScale implements IWDObject {

	private final String amountLabel;
	private String label;
	private String labelBgRange;
	
	public static final String CLASS_NAME = "MhiSlidingScale";
	
	/**
	 * Created in the constructor and never replaced, so AddSlidingScaleItem always appends to the
	 * same list.
	 */
	private final IWDObjectList slidingScaleItems;
	
	public void AddSlidingScaleItem(MhiSlidingScaleItem mhiSlidingScaleItem) {
		slidingScaleItems.AddItem(mhiSlidingScaleItem);
	}	
	
	public MhiSlidingScale() {
		IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        label = resourceProvider.GetString("Mhi_LBL_SLIDING_SCALE_ALL_CAPS");
        amountLabel = resourceProvider.GetString("SlidingScaleDoseView_AMOUNT_LABEL");
        labelBgRange =  resourceProvider.GetString("SlidingScaleDoseView_BG_RANGE_LABEL");
         
        slidingScaleItems = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    }	

	@Override
	public String GetClassName() {
		return MhiSlidingScale.CLASS_NAME;
	}
	
	/**
	 * The index must be from 0 to GetSlidingScaleItemCount() minus one.
	 */
	public MhiSlidingScaleItem GetSlidingScaleItem(int index) {
		return (MhiSlidingScaleItem) slidingScaleItems.GetItem(index);
	}
	
	public int GetSlidingScaleItemCount() {
		return slidingScaleItems.Count();
	}

	public String getAmountLabel() {
		return amountLabel;
	}

	public String getLabel() {
		return label;
	}

	public String getLabelBgRange() {
		return labelBgRange;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelBgRange(String labelBgRange) {
		this.labelBgRange = labelBgRange;
	}
	
}
