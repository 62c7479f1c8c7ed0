package com.selritra.domain.diabetes.elog.cgm;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Ordered collection of glucose bands, searched linearly in insertion order.
 */
public class CGMBGTargets implements IWDObject {

	public static final String TAG = "CGMBGTargets";

	private final IWDObjectList slabs;

	/**
	 * Constructor
	 */
	public CGMBGTargets() {
		slabs = PlatformFactoryLocator.GetPlatformFactory()
				.CreateWDObjectList();
	}

	/**
	 * Adds a bgslab to the BGRangeSlabs list
	 * 
	 * @param bgslab
	 *            the BGRange target
	 */
	public void AddBgSlab(final CGMBGSlab bgslab) {
		slabs.AddItem(bgslab);
	}

	/**
	 * Returns the BGRangeSlab whose limits contain the given BG value
	 * 
	 * @param value
	 *            the BG value entered
	 * 
	 * @return the BGRange Slab, or null if none matches
	 */
	public CGMBGSlab GetCGMBGSlabForBGValue(final double value) {
		// Both limits are inclusive, so with overlapping or touching bands the one added first
		// wins; a value in no band returns null.
		for (int i = 0; i < slabs.Count(); i++) {
			// Every item must be a CGMBGSlab, or this cast throws.
			final CGMBGSlab slab = (CGMBGSlab) slabs.GetItem(i);
			if (value >= slab.GetLowerLimit() && value <= slab.GetUpperLimit()) {
				return slab;
			}
		}
		return null;
	}

	/**
	 * Returns the BGRangeSlab for the sectionId
	 * 
	 * @param sectionId
	 *            the sectionId entered
	 * 
	 * @return the BGRange Slab
	 */
	public CGMBGSlab GetCGMBGSlabForSectionId(int sectionId) {
		for (int i = 0; i < slabs.Count(); i++) {
			final CGMBGSlab slab = (CGMBGSlab) slabs.GetItem(i);
			if (slab.GetSectionID() == sectionId) {
				return slab;
			}
		}
		return null;
	}

	/**
	 * The collection of BGRangeSlabs
	 * 
	 * @return the collection of BGRangeSlabs
	 */
	public IWDObjectList GetCgmBgSlabs() {
		// This is the internal list itself, so anything added through it affects both lookups.
		return slabs;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

}
