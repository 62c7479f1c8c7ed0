/*
 * Carries one pattern with its text and image names, a list of StrategyDTO items and an optional
 * nested PatternBridgeScreenDTO. Unlike the flat records, clone copies the children too. The copy
 * gets a new list filled with each item's clone and a new bridge screen object, rather than
 * sharing the original's. equals and hashCode walk the same eight fields and hand the list and the
 * nested screen to those objects' own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatternDTO extends DataObject implements Cloneable {

	public static final String	TAG					= "PatternDTO";
	public static final String	EVENT_ID			= "PatternDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PatternDTO.class).getSerialVersionUID();

	public String				CRUDOperation		= "U";
	public String				PatternID;
	public String				Title;
	public String				Description;
	public String				ImageName;
	public String				ThumbnailImageName;
	public String				BackgroundImageName;
	/**
	 * Every item is expected to be a StrategyDTO: clone casts each one and fails with
	 * ClassCastException on anything else.
	 */
	public IWDObjectList		StrategyList;
	public PatternBridgeScreenDTO patternBridgeScreen;

	public PatternDTO clone() throws CloneNotSupportedException {
		PatternDTO clone = new PatternDTO();
		clone.PatternID = this.PatternID;
		clone.Title = this.Title;
		clone.Description = this.Description;
		clone.ImageName = this.ImageName;
		clone.ThumbnailImageName = this.ThumbnailImageName;
		clone.BackgroundImageName = this.BackgroundImageName;
		// A null list stays null on the copy instead of becoming an empty list, so the null branch
		// in equals still matches the original.
		if (this.StrategyList != null) {
			WDObjectList strategyListClone = new WDObjectList();
			// Items are added in index order, so the copy keeps the original ordering: a list of
			// three strategies yields a new list of three clones at positions 0, 1 and 2.
			for (int i = 0; i < this.StrategyList.Count(); i++) {
				strategyListClone.AddItem(((StrategyDTO) this.StrategyList.GetItem(i)).clone());
			}
			clone.StrategyList = strategyListClone;
		}
		// The nested screen is copied through PatternBridgeScreenDTO.clone, which gives a fresh
		// object whose CRUDOperation is back at "U".
		if(this.patternBridgeScreen != null) {
			clone.patternBridgeScreen = this.patternBridgeScreen.clone();
		}
		return clone;
	}

	public boolean CompareEntity(Entity entity) {
		if (equals(entity)) {
			return true;
		}
		return false;
	}

	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PatternDTO other = (PatternDTO) obj;
		if (PatternID == null) {
			if (other.PatternID != null)
				return false;
		} else if (!PatternID.equals(other.PatternID))
			return false;
		if (Title == null) {
			if (other.Title != null)
				return false;
		} else if (!Title.equals(other.Title))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (ImageName == null) {
			if (other.ImageName != null)
				return false;
		} else if (!ImageName.equals(other.ImageName))
			return false;
		if (ThumbnailImageName == null) {
			if (other.ThumbnailImageName != null)
				return false;
		} else if (!ThumbnailImageName.equals(other.ThumbnailImageName))
			return false;
		if (BackgroundImageName == null) {
			if (other.BackgroundImageName != null)
				return false;
		} else if (!BackgroundImageName.equals(other.BackgroundImageName))
			return false;
		// Both the list and the nested screen are compared with their own equals, so this result
		// depends on how IWDObjectList and PatternBridgeScreenDTO define equality; two nulls still
		// match.
		if (StrategyList == null) {
			if (other.StrategyList != null)
				return false;
		} else if (!StrategyList.equals(other.StrategyList))
			return false;
		if (patternBridgeScreen == null) {
			if (other.patternBridgeScreen != null)
				return false;
		} else if (!patternBridgeScreen.equals(other.patternBridgeScreen))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((PatternID == null) ? 0 : PatternID.hashCode());
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((ImageName == null) ? 0 : ImageName.hashCode());
		result = prime * result + ((ThumbnailImageName == null) ? 0 : ThumbnailImageName.hashCode());
		result = prime * result + ((BackgroundImageName == null) ? 0 : BackgroundImageName.hashCode());
		// The list and the nested screen hash through their own hashCode, which must agree with
		// their equals for this method to stay consistent with equals above.
		result = prime * result + ((StrategyList == null) ? 0 : StrategyList.hashCode());
		result = prime * result + ((patternBridgeScreen == null) ? 0 : patternBridgeScreen.hashCode());
		return result;
	}

}
