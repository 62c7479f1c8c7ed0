/*
 * Holds the metadata of one weight-feedback message as a DataObject: a message key, a title and a
 * list of option entries. equals and hashCode use the same three fields, so two objects that are
 * equal by value also share a hash code. clone builds a new instance and copies each option
 * through that option's own clone, so the copy shares no list with the source. DeepCloneEntity is
 * the framework's entry point and routes through clone. CRUDOperation is not part of equality and
 * is not copied, so a clone always starts at the default "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackMessageMetaInfoResponseUnitDTO extends DataObject
      implements Cloneable
{

   private static final long  serialVersionUID = ObjectStreamClass.lookup(
                                                     WeightFeedbackMessageMetaInfoResponseUnitDTO.class)
                                                     .getSerialVersionUID();
   public static final String TAG              = "WeightFeedbackMessageMetaInfoResponseUnitDTO";
   public static final String EVENT_ID         = "WeightFeedbackMessageMetaInfoResponseUnitDTO";

   @Override
   public String GetClassName()
   {
      return getClass().getSimpleName();
   }

   public String CRUDOperation = "U";
   public String MessageKey;
   public String Title;
   /**
    * Items are expected to be WeightFeedbackMessageOptionsResponseUnitDTO instances, because clone
    * casts each one to that type.
    */
   public IWDObjectList WeightMessageOptions;

   @Override
   public String GetEventId()
   {
      return EVENT_ID;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      WeightFeedbackMessageMetaInfoResponseUnitDTO other = (WeightFeedbackMessageMetaInfoResponseUnitDTO) obj;
      // Each reference field is compared null-safely: two nulls match, while a null and a non-null
      // value differ.
      if (Title == null)
      {
         if (other.Title != null)
            return false;
      }
      else if (!Title.equals(other.Title))
         return false;
      if (MessageKey == null)
      {
         if (other.MessageKey != null)
            return false;
      }
      else if (!MessageKey.equals(other.MessageKey))
         return false;
      // How the lists compare is left to the list type's own equals.
      if (WeightMessageOptions == null)
      {
         if (other.WeightMessageOptions != null)
            return false;
      }
      else if (!WeightMessageOptions.equals(other.WeightMessageOptions))
         return false;
      return true;
   }

   @Override
   public boolean CompareEntity(Entity entity)
   {
      return this.equals(entity);
   }

   @Override
   public Entity DeepCloneEntity() throws DomainException
   {
      Entity returnVal = null;
      try
      {
         // Turns the checked CloneNotSupportedException into a DomainException and keeps the
         // original as its cause, so callers only deal with the framework's exception type.
         returnVal = this.clone();
      }
      catch (CloneNotSupportedException ex)
      {
         DomainException domainEx = new DomainException();
         domainEx.initCause(ex);
         throw domainEx;
      }
      return returnVal;
   }

   @Override
   public int hashCode()
   {
      // This is the usual 31-multiplier hash, with null fields counting as 0; with all three
      // fields null it gives 31*(31*(31*1)) = 29791.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((Title == null) ? 0 : Title.hashCode());
      result = prime * result
            + ((MessageKey == null) ? 0 : MessageKey.hashCode());
      result = prime
            * result
            + ((WeightMessageOptions == null) ? 0 : WeightMessageOptions
                  .hashCode());
      return result;
   }

   @Override
   public WeightFeedbackMessageMetaInfoResponseUnitDTO clone()
         throws CloneNotSupportedException
   {
      WeightFeedbackMessageMetaInfoResponseUnitDTO feedbackMessages = new WeightFeedbackMessageMetaInfoResponseUnitDTO();
      feedbackMessages.Title = this.Title;
      feedbackMessages.MessageKey = this.MessageKey;
      // A null option list stays null in the copy rather than becoming an empty list, so equals
      // still matches the source.
      if (this.WeightMessageOptions != null)
      {
         WDObjectList weightMessageOptions = new WDObjectList();
         for (int i = 0; i < this.WeightMessageOptions.Count(); i++)
         {
            // Each item is cloned one by one, so a later change to an option in the copy leaves
            // the source untouched; any item of another type throws ClassCastException here.
            weightMessageOptions.AddItem(((WeightFeedbackMessageOptionsResponseUnitDTO) this.WeightMessageOptions
                  .GetItem(i)).clone());
         }
         feedbackMessages.WeightMessageOptions = weightMessageOptions;
      }

      return feedbackMessages;

   }

}
