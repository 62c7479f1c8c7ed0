/*
 * Holds one weight-feedback message: its key, text, tracking id, viewed flag and time, a download
 * frequency and nested metadata. equals and hashCode use the same seven fields and cover the
 * nested metadata through its own equals and hashCode. clone copies the scalar fields and calls
 * clone on the metadata, which also copies its option list, so the copy is independent down to the
 * options. AbsoluteCSSPath is copied by clone but takes no part in equality or hashing.
 * CRUDOperation is neither compared nor copied.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackMessageResponseUnitDTO extends DataObject
      implements Cloneable
{

   private static final long                        serialVersionUID = ObjectStreamClass.lookup(
                                                                           WeightFeedbackMessageResponseUnitDTO.class)
                                                                           .getSerialVersionUID();
   public static final String                       TAG              = "WeightFeedbackMessageResponseUnitDTO";
   public static final String                       EVENT_ID         = "WeightFeedbackMessageResponseUnitDTO";
   /**
    * ViewedDateTime is a long, and hashCode folds its two 32-bit halves together.
    */
   public long                                      ViewedDateTime;
   public int                                       NextDownloadFrequency;
   /**
    * IsViewed is an int, not a boolean, so equality compares it by exact value.
    */
   public int                                       IsViewed;
   public String                                    MessageContentText;
   public String                                    MessageKey;
   public WeightFeedbackMessageMetaInfoResponseUnitDTO WeightMessageContentInfo;

   public String MessageTrackingId;

   /**
    * Because it is transient, Java serialization skips this path, and equals and hashCode ignore
    * it; clone still carries it over.
    */
   public transient String AbsoluteCSSPath;

   @Override
   public String GetClassName()
   {
      return getClass().getSimpleName();
   }

   public String CRUDOperation = "U";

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
      WeightFeedbackMessageResponseUnitDTO other = (WeightFeedbackMessageResponseUnitDTO) obj;
      // The reference fields are compared null-safely, and the int and long fields are compared
      // directly with !=.
      if (MessageKey == null)
      {
         if (other.MessageKey != null)
            return false;
      }
      else if (!MessageKey.equals(other.MessageKey))
         return false;
      if (MessageContentText == null)
      {
         if (other.MessageContentText != null)
            return false;
      }
      else if (!MessageContentText.equals(other.MessageContentText))
         return false;
      if (NextDownloadFrequency != other.NextDownloadFrequency)
         return false;
      if (MessageTrackingId == null)
      {
         if (other.MessageTrackingId != null)
            return false;
      }
      else if (!MessageTrackingId.equals(other.MessageTrackingId))
         return false;
      if (IsViewed != other.IsViewed)
         return false;
      if (ViewedDateTime != other.ViewedDateTime)
         return false;
      // The nested metadata is compared through its own equals, which covers its title, key and
      // options.
      if (WeightMessageContentInfo == null)
      {
         if (other.WeightMessageContentInfo != null)
            return false;
      }
      else if (!WeightMessageContentInfo.equals(other.WeightMessageContentInfo))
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
         // A CloneNotSupportedException becomes a DomainException with the original set as its
         // cause.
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
      final int prime = 31;
      int result = 1;
      result = prime * result
            + ((MessageKey == null) ? 0 : MessageKey.hashCode());
      result = prime * result
            + ((MessageContentText == null) ? 0 : MessageContentText.hashCode());
      result = prime * result + NextDownloadFrequency;
      result = prime * result
            + ((MessageTrackingId == null) ? 0 : MessageTrackingId.hashCode());
      result = prime * result + IsViewed;
      // The XOR of the high and low halves keeps both halves in the hash; for example 0x100000002
      // gives 1 ^ 2 = 3.
      result = prime * result + (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
      // The nested metadata adds its own hash, or 0 when it is null.
      result = prime
            * result
            + ((WeightMessageContentInfo == null) ? 0
                  : WeightMessageContentInfo.hashCode());
      return result;
   }

   @Override
   public WeightFeedbackMessageResponseUnitDTO clone()
         throws CloneNotSupportedException
   {
      WeightFeedbackMessageResponseUnitDTO feedbackMessages = new WeightFeedbackMessageResponseUnitDTO();
      feedbackMessages.MessageKey = this.MessageKey;
      feedbackMessages.MessageContentText = this.MessageContentText;
      feedbackMessages.NextDownloadFrequency = this.NextDownloadFrequency;
      feedbackMessages.MessageTrackingId = this.MessageTrackingId;
      feedbackMessages.IsViewed = this.IsViewed;
      // Although equality ignores this transient field, the copy keeps it so a cloned message
      // still points at the same styling path.
      feedbackMessages.AbsoluteCSSPath = this.AbsoluteCSSPath;
      feedbackMessages.ViewedDateTime = this.ViewedDateTime;
      // A null metadata object stays null; otherwise its clone also copies every option item.
      if (this.WeightMessageContentInfo != null)
      {
         feedbackMessages.WeightMessageContentInfo = this.WeightMessageContentInfo
               .clone();
      }
      return feedbackMessages;
   }
}
