/*
 * Holds one feedback message: a fixed id, editable content text and a category that the
 * three-argument constructor sets to one of the constants.
 */
package com.selritra.domain.diabetes.elog.feedback;

public class FeedbackMessageContent 
{
	public static final int MESSAGE_CATEGORY_TAKE_ACTION = 1;
	public static final int MESSAGE_CATEGORY_BE_AWARE = 2;
	public static final int MESSAGE_CATEGORY_ALL_CLEAR = 3;
   private final String messageId;
   private int messageCategory;
   private String messageContent;
   
   /**
    * Leaves messageCategory at 0, which matches none of the three category constants.
    */
   public FeedbackMessageContent(String messageId,String messageContent)
   {
      this.messageId = messageId;
      this.messageContent=messageContent;
   }
   
   public FeedbackMessageContent(String messageId,String messageContent,int messageCategory)
   {
      this.messageId = messageId;
      this.messageContent=messageContent;
      this.messageCategory=messageCategory;
   }
   
   public int GetMessageCategory()
   {
      return this.messageCategory;
   }
   
   public String GetMessageContent()
   {
      return this.messageContent;
   }
   
   public String GetMessageId()
   {
      return this.messageId;
   }

/**
 * Only the content can change after construction; the id is final and the category has no setter.
 */
public void SetMessageContent(String messageContent) {
	this.messageContent = messageContent;
	
}
   
}
