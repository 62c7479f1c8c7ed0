/*
 * Holds one help-video lookup row: its category and display position, URL, per-user like,
 * favourite and read flags, and like and favourite totals. clone copies it field by field into a
 * new instance, and DeepCloneEntity wraps that copy so a failure surfaces as a DomainException.
 * equals compares every value field, CompareEntity delegates to it, and hashCode mixes the same
 * fields so equal objects hash alike. CRUDOperation is left out of equality and hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class HelpVideoLookUpDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(HelpVideoLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "HelpVideoLookUpDTO";
	public static final String TAG = "HelpVideoLookUpDTO";

	/**
	 * Codes for CategoryID, numbered 1 to 8 across this block.
	 */
	public static final int CATEGORY_HELP = 1;
	public static final int CATEGORY_WEEKLY_CHALLENGE = 2;
	public static final int CATEGORY_MED_PRESCRIPTION = 3;
	public static final int CATEGORY_ADD_MEDICATION = 4;
	/**
	 * Values for DisplayOrder, not categories. They reuse the numbers 1 to 4, so comparing one
	 * with CategoryID would match a category code instead.
	 */
	public static final int DISPLAY_ORDER_ADD_MEDICATION_HOW_TO_COMPLETE_MEDICATION_LIST = 1;
    public static final int DISPLAY_ORDER_Add_MEDICATION_SETUP_YOUR_INSULIN = 2;
    public static final int DISPLAY_ORDER_Add_MEDICATION_HOW_TO_ENTER_SLIDING_SCALE = 3; 
    public static final int DISPLAY_ORDER_Add_MEDICATION_HOW_TO_ENTER_ICR = 4;    
    public static final int CATEGORY_SMART_VISIT = 5;
    public static final int CATEGORY_RX_30_DAYS = 6;
    public static final int CATEGORY_RX_FINANCIAL_OBLIGATION = 7;
    public static final int CATEGORY_IOB_VIDEO = 8;

	public String CRUDOperation = "U";
	public String VideoID;
	public int CategoryID;
	public int DisplayOrder;
	public String VideoURL;
	public int LikeUnlikeStatus;
	public int FavoriteStatus;
	public int ReadUnreadStatus;
	public long FavouriteCount;
	public long LikeCount;
	
	public HelpVideoLookUpDTO()
	{
	}
	
	@Override
	public HelpVideoLookUpDTO clone() throws CloneNotSupportedException
	{
		// Builds a new object instead of calling super.clone, so the copy's CRUDOperation is the
		// default "U" whatever the source held. String fields are shared, which is enough because
		// String is immutable.
		HelpVideoLookUpDTO obj = new HelpVideoLookUpDTO();

		obj.VideoID = this.VideoID;
		obj.CategoryID = this.CategoryID;
		obj.DisplayOrder = this.DisplayOrder;
		obj.VideoURL = this.VideoURL;
		obj.LikeUnlikeStatus = this.LikeUnlikeStatus;
		obj.FavoriteStatus = this.FavoriteStatus;
		obj.ReadUnreadStatus = this.ReadUnreadStatus;
		obj.FavouriteCount = this.FavouriteCount;
		obj.LikeCount = this.LikeCount;

		return obj;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}	
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			HelpVideoLookUpDTO clone = this.clone();
			return clone;
		}
		catch(CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Compares getClass rather than using instanceof, so a subclass instance never equals this
		// class. Strings compare case-sensitively, and two nulls count as equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HelpVideoLookUpDTO other = (HelpVideoLookUpDTO) obj;
		if (VideoID == null) {
			if (other.VideoID != null)
				return false;
		} else if (!VideoID.equals(other.VideoID))
			return false;
		if (CategoryID != other.CategoryID)
			return false;
		if (DisplayOrder != other.DisplayOrder)
			return false;
		if (VideoURL == null) {
			if (other.VideoURL != null)
				return false;
		} else if (!VideoURL.equals(other.VideoURL))
			return false;
		if (LikeUnlikeStatus != other.LikeUnlikeStatus)
			return false;
		if (FavoriteStatus != other.FavoriteStatus)
			return false;
		if (ReadUnreadStatus != other.ReadUnreadStatus)
			return false;
		if (FavouriteCount != other.FavouriteCount)
			return false;
		if (LikeCount != other.LikeCount)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((VideoID == null) ? 0 : VideoID.hashCode());
		result = prime * result + CategoryID;
		result = prime * result + DisplayOrder;
		result = prime * result + ((VideoURL == null) ? 0 : VideoURL.hashCode());
		result = prime * result + LikeUnlikeStatus;
		result = prime * result + FavoriteStatus;
		result = prime * result + ReadUnreadStatus;
		// Folds the 64-bit count into 32 bits by XOR of its halves. For FavouriteCount =
		// 4294967296 (1L << 32), the shift gives 1, the XOR gives 4294967297, and the int cast
		// keeps 1.
		result = prime * result + (int) (FavouriteCount ^ (FavouriteCount >>> 32));
		result = prime * result + (int) (LikeCount ^ (LikeCount >>> 32));
		return result;
	}
}
