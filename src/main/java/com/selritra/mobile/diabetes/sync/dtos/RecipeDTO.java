/*
 * Holds one recipe as a DataObject: text fields for the description, ingredients, directions and
 * nutrition values, plus integer statuses and long counters. clone copies the fields one by one
 * into a fresh instance, and DeepCloneEntity wraps that call for the Entity contract.
 * CompareEntity delegates to equals. equals and hashCode read the same set of fields, so recipes
 * that compare equal also hash alike. A field added to the class must be added to clone, equals
 * and hashCode together, or copies and comparisons will silently ignore it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RecipeDTO extends DataObject implements Cloneable
{

	/**
	 * The value is not a literal: it is read through ObjectStreamClass when the class initialises,
	 * so it is whatever the serialization runtime reports for RecipeDTO.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(RecipeDTO.class).getSerialVersionUID();
	/**
	 * GetEventId returns this string, and TAG is the same string under a second name.
	 */
	public static final String EVENT_ID = "RecipeDTO";
	public static final String TAG = EVENT_ID;

	/**
	 * Nutrition, time and serving values are all kept as strings, so equals compares their exact
	 * text: "10" and "10.0" make two recipes unequal.
	 */
	public String ItemId;
	public String Title;
	public String Description;
	public String ImageURL;
	public String Ingredients;
	public String Instructions;
	public String PreparationTime;
	public String ServingSize;
	public String RecipeServes;
	public String Calories;
	public String Carbohydrate;
	public String Protein;
	public String Fat;
	public String SaturatedFat;
	public String DietaryFiber;
	public String Cholesterol;
	public String Sodium;
	public String Sugar;
	public String Pottassium;
	/**
	 * The int statuses are compared by value in equals and added unchanged into hashCode.
	 */
	public int LikeUnlikeStatus;
	public int FavoriteStatus;
	public int ReadUnreadStatus;
	public String TotalSugar;
	public String TotalPreparationTime;
	public String Disclaimer;
	public String FormattedIngredient;
	public String AddedSugars;
	public int MealType;
	public String Keywords;
	public int PrivacyStatus;
	public int Status;
	/**
	 * The two long counters are folded to an int before they enter hashCode.
	 */
	public long FavouriteCount;
	public long LikeCount;
	public int EntrySourceID;
	public String EntryID;
	public String IngredientsJsonString;
	public String DirectionsJsonString;
	public String ImageID;
	public int IsDownloaded;
	/**
	 * Transient, so Java serialization skips it and a deserialised copy holds 0. clone copies it,
	 * but equals and hashCode leave it out, so two recipes that differ only in SyncDateTime
	 * compare equal.
	 */
	public transient long SyncDateTime;
	/**
	 * Starts as "U". clone does not copy it, so every clone carries "U" whatever this instance
	 * holds. It is also outside equals and hashCode.
	 */
	public String CRUDOperation = "U";
	
	public static final int ENTRYSOURCETYPE_MOBILE = 1;
	public static final int  ENTRYSOURCETYPE_WEB = 2;
	
	/**
	 * Builds the copy through the constructor instead of super.clone(), so no
	 * CloneNotSupportedException is raised here. Every field is a String or a primitive, so the
	 * copy shares only immutable values with the original. Fields declared in DataObject are not
	 * copied by this method.
	 */
	@Override
	public RecipeDTO clone() throws CloneNotSupportedException 
	{
		RecipeDTO clonedObject = new RecipeDTO();
		clonedObject.ItemId = this.ItemId;
		clonedObject.Title = this.Title;
		clonedObject.Description = this.Description;
		clonedObject.ImageURL = this.ImageURL;
		clonedObject.Ingredients = this.Ingredients;
		clonedObject.Instructions = this.Instructions;
		clonedObject.PreparationTime = this.PreparationTime;
		clonedObject.ServingSize = this.ServingSize;
		clonedObject.RecipeServes = this.RecipeServes;
		clonedObject.Calories = this.Calories;
		clonedObject.Carbohydrate = this.Carbohydrate;
		clonedObject.Protein = this.Protein;
		clonedObject.Fat = this.Fat;
		clonedObject.SaturatedFat = this.SaturatedFat;
		clonedObject.DietaryFiber = this.DietaryFiber;
		clonedObject.Cholesterol = this.Cholesterol;
		clonedObject.Sodium = this.Sodium;
		clonedObject.Sugar = this.Sugar;
		clonedObject.Pottassium = this.Pottassium;
		clonedObject.LikeUnlikeStatus = this.LikeUnlikeStatus;
		clonedObject.FavoriteStatus = this.FavoriteStatus;
		clonedObject.ReadUnreadStatus = this.ReadUnreadStatus;
		clonedObject.TotalSugar = this.TotalSugar;
		clonedObject.TotalPreparationTime = this.TotalPreparationTime;
		clonedObject.Disclaimer = this.Disclaimer;
		clonedObject.FormattedIngredient = this.FormattedIngredient ;
		clonedObject.AddedSugars = this.AddedSugars;
		clonedObject.MealType = this.MealType;
		clonedObject.Keywords = this.Keywords;
		clonedObject.PrivacyStatus = this.PrivacyStatus;
		clonedObject.Status = this.Status;
		clonedObject.FavouriteCount = this.FavouriteCount;
		clonedObject.LikeCount = this.LikeCount;
		clonedObject.EntrySourceID = this.EntrySourceID;
		clonedObject.EntryID = this.EntryID;
		clonedObject.IngredientsJsonString = this.IngredientsJsonString;
		clonedObject.DirectionsJsonString = this.DirectionsJsonString;
		clonedObject.ImageID = this.ImageID;
		clonedObject.IsDownloaded = this.IsDownloaded;
		clonedObject.SyncDateTime = this.SyncDateTime;
		return clonedObject;
	}
	
	/**
	 * Delegates to equals, so it uses the same field set and the same class check.
	 */
	@Override
	public boolean CompareEntity(Entity oEntity) {
		return this.equals(oEntity);
	}

	

	/**
	 * getSimpleName reports the runtime class, so a subclass instance returns its own name, not
	 * "RecipeDTO".
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * The getClass check means a subclass instance never equals a plain RecipeDTO. Each string
	 * field is matched null-safely: two nulls match, but null against any value, including "",
	 * does not. The method returns at the first field that differs.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RecipeDTO other = (RecipeDTO) obj;
		if (ItemId == null) {
			if (other.ItemId != null)
				return false;
		} else if (!ItemId.equals(other.ItemId))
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
		if (ImageURL == null) {
			if (other.ImageURL != null)
				return false;
		} else if (!ImageURL.equals(other.ImageURL))
			return false;
		if (Ingredients == null) {
			if (other.Ingredients != null)
				return false;
		} else if (!Ingredients.equals(other.Ingredients))
			return false;
		if (Instructions == null) {
			if (other.Instructions != null)
				return false;
		} else if (!Instructions.equals(other.Instructions))
			return false;
		if (PreparationTime == null) {
			if (other.PreparationTime != null)
				return false;
		} else if (!PreparationTime.equals(other.PreparationTime))
			return false;
		if (ServingSize == null) {
			if (other.ServingSize != null)
				return false;
		} else if (!ServingSize.equals(other.ServingSize))
			return false;
		if (RecipeServes == null) {
			if (other.RecipeServes != null)
				return false;
		} else if (!RecipeServes.equals(other.RecipeServes))
			return false;
		if (Calories == null) {
			if (other.Calories != null)
				return false;
		} else if (!Calories.equals(other.Calories))
			return false;
		if (Carbohydrate == null) {
			if (other.Carbohydrate != null)
				return false;
		} else if (!Carbohydrate.equals(other.Carbohydrate))
			return false;
		if (Protein == null) {
			if (other.Protein != null)
				return false;
		} else if (!Protein.equals(other.Protein))
			return false;
		if (Fat == null) {
			if (other.Fat != null)
				return false;
		} else if (!Fat.equals(other.Fat))
			return false;
		if (SaturatedFat == null) {
			if (other.SaturatedFat != null)
				return false;
		} else if (!SaturatedFat.equals(other.SaturatedFat))
			return false;
		if (DietaryFiber == null) {
			if (other.DietaryFiber != null)
				return false;
		} else if (!DietaryFiber.equals(other.DietaryFiber))
			return false;
		if (Cholesterol == null) {
			if (other.Cholesterol != null)
				return false;
		} else if (!Cholesterol.equals(other.Cholesterol))
			return false;
		if (Sodium == null) {
			if (other.Sodium != null)
				return false;
		} else if (!Sodium.equals(other.Sodium))
			return false;
		if (Sugar == null) {
			if (other.Sugar != null)
				return false;
		} else if (!Sugar.equals(other.Sugar))
			return false;
		if (Pottassium == null) {
			if (other.Pottassium != null)
				return false;
		} else if (!Pottassium.equals(other.Pottassium))
			return false;
		// Primitive fields are compared with != rather than through equals.
		if (LikeUnlikeStatus != other.LikeUnlikeStatus)
			return false;
		if (FavoriteStatus != other.FavoriteStatus)
			return false;
		if (ReadUnreadStatus != other.ReadUnreadStatus)
			return false;
		if (TotalSugar == null) {
			if (other.TotalSugar != null)
				return false;
		} else if (!TotalSugar.equals(other.TotalSugar))
			return false;
		if (TotalPreparationTime == null) {
			if (other.TotalPreparationTime != null)
				return false;
		} else if (!TotalPreparationTime.equals(other.TotalPreparationTime))
			return false;
		if (Disclaimer == null) {
			if (other.Disclaimer != null)
				return false;
		} else if (!Disclaimer.equals(other.Disclaimer))
			return false;
		if (FormattedIngredient == null) {
			if (other.FormattedIngredient != null)
				return false;
		} else if (!FormattedIngredient.equals(other.FormattedIngredient))
			return false;
		if (AddedSugars == null) {
			if (other.AddedSugars != null)
				return false;
		} else if (!AddedSugars.equals(other.AddedSugars))
			return false;
		if (MealType != other.MealType)
			return false;
		if (Keywords == null) {
			if (other.Keywords != null)
				return false;
		} else if (!Keywords.equals(other.Keywords))
			return false;
		if (PrivacyStatus != other.PrivacyStatus)
			return false;
		if (Status != other.Status)
			return false;
		if (FavouriteCount != other.FavouriteCount)
			return false;
		if (LikeCount != other.LikeCount)
			return false;
		if (EntrySourceID != other.EntrySourceID)
			return false;
		if (EntryID == null) {
			if (other.EntryID != null)
				return false;
		} else if (!EntryID.equals(other.EntryID))
			return false;
		if (IngredientsJsonString == null) {
			if (other.IngredientsJsonString != null)
				return false;
		} else if (!IngredientsJsonString.equals(other.IngredientsJsonString))
			return false;
		if (DirectionsJsonString == null) {
			if (other.DirectionsJsonString != null)
				return false;
		} else if (!DirectionsJsonString.equals(other.DirectionsJsonString))
			return false;
		if (ImageID == null) {
			if (other.ImageID != null)
				return false;
		} else if (!ImageID.equals(other.ImageID))
			return false;
		if (IsDownloaded != other.IsDownloaded)
			return false;
		return true;
	}


	/**
	 * Turns the checked CloneNotSupportedException into a DomainException and keeps the original
	 * as its cause through initCause, so callers only handle the domain type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity objEntity;
		try {
			objEntity = this.clone();
		} catch (CloneNotSupportedException obException) {
			DomainException domainException = new DomainException();
			domainException.initCause(obException);
			throw domainException;
		}

		return objEntity;
	}
	
	/**
	 * Same fields as equals, in declaration order. Each step computes result = 31 * result +
	 * fieldHash, and a null string adds 0. The int arithmetic wraps on overflow without error.
	 * Example: with everything null or 0 except LikeUnlikeStatus = 1, that step gives 31 * r + 1,
	 * and the 31x growth carries through every later step.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ItemId == null) ? 0 : ItemId.hashCode());
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result
				+ ((ImageURL == null) ? 0 : ImageURL.hashCode());
		result = prime * result
				+ ((Ingredients == null) ? 0 : Ingredients.hashCode());
		result = prime * result
				+ ((Instructions == null) ? 0 : Instructions.hashCode());
		result = prime
				* result
				+ ((PreparationTime == null) ? 0 : PreparationTime.hashCode());
		result = prime * result
				+ ((ServingSize == null) ? 0 : ServingSize.hashCode());
		result = prime * result
				+ ((RecipeServes == null) ? 0 : RecipeServes.hashCode());
		result = prime * result
				+ ((Calories == null) ? 0 : Calories.hashCode());
		result = prime * result
				+ ((Carbohydrate == null) ? 0 : Carbohydrate.hashCode());
		result = prime * result + ((Protein == null) ? 0 : Protein.hashCode());
		result = prime * result + ((Fat == null) ? 0 : Fat.hashCode());
		result = prime * result
				+ ((SaturatedFat == null) ? 0 : SaturatedFat.hashCode());
		result = prime * result
				+ ((DietaryFiber == null) ? 0 : DietaryFiber.hashCode());
		result = prime * result
				+ ((Cholesterol == null) ? 0 : Cholesterol.hashCode());
		result = prime * result + ((Sodium == null) ? 0 : Sodium.hashCode());
		result = prime * result + ((Sugar == null) ? 0 : Sugar.hashCode());
		result = prime * result
				+ ((Pottassium == null) ? 0 : Pottassium.hashCode());
		result = prime * result + LikeUnlikeStatus;
		result = prime * result + FavoriteStatus;
		result = prime * result + ReadUnreadStatus;
		result = prime * result
				+ ((TotalSugar == null) ? 0 : TotalSugar.hashCode());
		result = prime
				* result
				+ ((TotalPreparationTime == null) ? 0 : TotalPreparationTime
						.hashCode());
		result = prime * result
				+ ((Disclaimer == null) ? 0 : Disclaimer.hashCode());
		result = prime
				* result
				+ ((FormattedIngredient == null) ? 0 : FormattedIngredient
						.hashCode());
		result = prime * result
				+ ((AddedSugars == null) ? 0 : AddedSugars.hashCode());
		result = prime * result + MealType;
		result = prime * result
				+ ((Keywords == null) ? 0 : Keywords.hashCode());
		result = prime * result + PrivacyStatus;
		result = prime * result + Status;
		// A long is folded by XOR-ing its high word into its low word. FavouriteCount = 5 gives 5
		// ^ 0 = 5, and 4294967296 (2^32) gives 0 ^ 1 = 1.
		result = prime * result
				+ (int) (FavouriteCount ^ (FavouriteCount >>> 32));
		result = prime * result + (int) (LikeCount ^ (LikeCount >>> 32));
		result = prime * result + EntrySourceID;
		result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
		result = prime
				* result
				+ ((IngredientsJsonString == null) ? 0 : IngredientsJsonString
						.hashCode());
		result = prime
				* result
				+ ((DirectionsJsonString == null) ? 0 : DirectionsJsonString
						.hashCode());
		result = prime * result + ((ImageID == null) ? 0 : ImageID.hashCode());
		result = prime * result + IsDownloaded;
		return result;
	}
}
