package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;

/**
 * One band of a blood pressure target, identified by a section id from SLAB_1 to SLAB_5. Both
 * limits are inclusive in BPTargets.GetBPSlabForValue.
 */
public class BPSlab implements IWDObject 
{

	public static final int SLAB_1 = 1;
	
	public static final int SLAB_2 = 2;
	
	public static final int SLAB_3 = 3;
	
	public static final int SLAB_4 = 4;
	
	public static final int SLAB_5 = 5;
	
	/**
	 * Class name returned by GetClassName.
	 */
	public static final String CLASS_NAME = "BPSlab";
	
	private int upperLimit;

	private int lowerLimit;

	private int sectionId;
	
	public BPSlab(int upperLimit, int lowerLimit, int sectionId)

	{
		this.upperLimit = upperLimit;
		this.lowerLimit = lowerLimit;
		this.sectionId = sectionId;
		// Slab 5 without an upper limit is capped at 999
		if( sectionId == SLAB_5 && upperLimit == 0 )
		{
		    this.upperLimit = 999;
		}
	}

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

	/**
	 * @return the lowerLimit
	 */
	public double GetLowerLimit() 
	{
		// Stored as int but returned as double, so callers compare against a widened value.
		return lowerLimit;
	}

	/**
	 * @return the sectionId
	 */
	public int GetSectionID() 
	{
		return sectionId;
	}

	/**
	 * @return the upperLimit
	 */
	public double GetUpperLimit() 
	{
		return upperLimit;
	}

	/**
	 * @param lowerLimit
	 *            the lowerLimit to set
	 */
	public void SetLowerLimit(int lowerLimit) 
	{
		this.lowerLimit = lowerLimit;
	}

	/**
	 * @param sectionId
	 *            the sectionId to set
	 */
	public void SetSectionID(int sectionId) 
	{
		this.sectionId = sectionId;
	}

	/**
	 * @param upperLimit
	 *            the upperLimit to set
	 */
	public void SetUpperLimit(int upperLimit) 
	{
		this.upperLimit = upperLimit;
	}

}
