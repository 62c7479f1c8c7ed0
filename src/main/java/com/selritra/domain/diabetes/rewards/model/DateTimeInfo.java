/*
 * Holds one instant as Unix epoch milliseconds, together with the time zone offset in minutes and
 * the Olson zone id it was recorded in, as an IWDObject named by TAG.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

/**
 * This is used as wrapper class for a date with its time zone.
 * 
 * 
 */
public class DateTimeInfo implements IWDObject
{
    public static final String TAG = "DateTimeInfo"; 
    private long    unixTimeStampInMillis;            
    private int     timeZoneOffsetInMins;             
    private String  olsonId;                          
    
    
    /**
     * Sets nothing, so a new instance has timestamp 0, offset 0 and a null zone id until the
     * setters run.
     */
    public DateTimeInfo()
    {
       
    }
        
    
    public String GetClassName() 			{ return TAG; 					}
	public String getOlsonId() 				{ return this.olsonId; 			}
	public int 	  getTimeZoneOffsetInMins() { return this.timeZoneOffsetInMins; 	}
	public long   getUnixTimeStampInMillis() { return this.unixTimeStampInMillis; 	}
	
	
	public void setOlsonId(String olsonId) 							{ this.olsonId = olsonId; 														}
	public void setTimeZoneOffsetInMins(int timeZoneOffsetInMins) 	{ this.timeZoneOffsetInMins = timeZoneOffsetInMins; 							}
	public void setUnixTimeStampInMillis(long unixTimeStampInMillis){ this.unixTimeStampInMillis = unixTimeStampInMillis; 							}

}
