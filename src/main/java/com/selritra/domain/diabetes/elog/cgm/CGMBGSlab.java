/*
 * Holds one glucose range band as a lower limit, an upper limit and a section id, all of which can
 * be changed after construction. Nothing here checks that the lower limit is below the upper one;
 * CGMBGTargets treats both limits as inclusive when it matches a value.
 */
package com.selritra.domain.diabetes.elog.cgm;

import com.selritra.framework.IWDObject;

public class CGMBGSlab implements IWDObject 
{
	private double lowerLimit;
	private double upperLimit;
	private int sectionId;
	
	public static final String TAG = "CGMBGSlab";
	/**
	 * Constructor
	 */
	public CGMBGSlab(double lowerLimit, double upperLimit, int sectionId)
	{
 		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.sectionId = sectionId;
	}
	   
	/**
	 * Five fixed band numbers from 1 to 5, ordered from very low to very high; the sectionId field
	 * is not restricted to them.
	 */
	public static final int VERY_LOW = 1;
	public static final int LOW = 2;
	public static final int IN_TARGET = 3;
	public static final int HIGH = 4;
	public static final int VERY_HIGH = 5;
		
    public String GetClassName()
    {
    	return TAG;
    } 
    
    public double GetLowerLimit()
    {
    	return lowerLimit;
    }
    
    public int GetSectionID()
    {
    	return sectionId;
    }
    
    public double GetUpperLimit()
    {
    	return upperLimit;
    }
    
    public void SetLowerLimit(double lowerLimit)
    {
    	this.lowerLimit = lowerLimit;
    }
    
    public void SetSectionID(int sectionId)
    {
    	this.sectionId = sectionId;
    }
    
    public void SetUpperLimit(double upperLimit)
    {
    	this.upperLimit = upperLimit;
    }
}
