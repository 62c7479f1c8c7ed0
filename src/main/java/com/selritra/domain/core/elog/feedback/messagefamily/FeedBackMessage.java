/*
 * Base for the displayable messages of a feedback flow. It holds title and description IDs, a
 * color code, disclaimer text, a default key, back and close button flags, and a link to the
 * previous message, which parent messages set when they attach a child. CompareEntity checks
 * identity, null and runtime type, then compares color code, description, disclaimer, both button
 * flags and title. previousMessage and defaultKey are not compared. Subclasses call this
 * comparison first and then check their own fields.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public abstract class FeedBackMessage extends Message
{
	String messageTitleId = null; //Nullable.
	/**
	 * Values for colorCode; the field starts at 0, which matches none of these constants, until
	 * setColorCode runs.
	 */
	public static final int COLOR_CODE_RED = 1;
	public static final int COLOR_CODE_GREEN = 2;
	public static final int COLOR_CODE_WHITE = 3;
	public static final int COLOR_CODE_ORANGE = 4;
	public static final int COLOR_CODE_NAVY_BLUE = 5;
	int colorCode = 0;
	String messageDescriptionId = null; //Nullable.
	String defaultKey;//It will contain the default value
	/**
	 * Set by the sequence and two-way branch setters when this message becomes their child, by
	 * SetPreviousMessage, or by the SaveEntryMessage constructor that takes a previous message.
	 */
	Message previousMessage = null; //Nullable.
	String disclaimerText = null; //Nullable.
	boolean backButtonApplicable;
	boolean closeButtonApplicable;
	
	/**
	 * This constructor leaves the back button off and the close button on; the other constructor
	 * lets the caller choose the back button, and the close button stays on.
	 */
	protected FeedBackMessage()
	{
		backButtonApplicable = false;
		closeButtonApplicable = true;
	}
	
	protected FeedBackMessage(boolean backButtonEnable)
	{
		backButtonApplicable = backButtonEnable;
		closeButtonApplicable = true;
	}
	
    public boolean CompareEntity(Entity other)
    {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        
        if (other == this)
        {
            return true;
        }
        
        if(other == null)
        {
            return false;
        }
        if(!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other))
        {
            return false;
        }
        
        FeedBackMessage element = (FeedBackMessage) other;

        if(colorCode != element.colorCode)
            return false;

        // Each nullable string equals only null when it is null, and otherwise is compared through
        // the platform string service.
        if (messageDescriptionId == null)
		{
			 if(element.messageDescriptionId != null)
                return false;
		}
		else if (!stringService.IsEqual(messageDescriptionId, element.messageDescriptionId)) 
		{
			return false;
		}
        
        if (disclaimerText == null)
		{
			 if(element.disclaimerText != null)
                return false;
		}
		else if (!stringService.IsEqual(disclaimerText, element.disclaimerText)) 
		{
			return false;
		}
        
        if (this.backButtonApplicable != element.backButtonApplicable)
        {         
            return false;
        }
        
        if (this.closeButtonApplicable != element.closeButtonApplicable)
        {         
            return false;
        }
        
        if (this.messageTitleId == null)
		{
			 if(element.messageTitleId != null)
                return false;
		}
		else if (!stringService.IsEqual(messageTitleId, element.messageTitleId)) 
		{
			return false;
		}
        return true;
    }
    
	public Message GetPreviousMessage()
	{
		return previousMessage;
	}
	
	public void SetPreviousMessage(Message message)
	{
		previousMessage = message;	
	}

    	/**
	 * @return Returns the colorCode.
	 */
	public int getColorCode() {
		return colorCode;
	}
	/**
	 * @param colorCode The colorCode to set.
	 */
	public void setColorCode(int colorCode) {
		this.colorCode = colorCode;
	}
	
	/**
	 * @return Returns the disclaimerText.
	 */
	public String getDisclaimerText() {
		return disclaimerText;
	}
	/**
	 * @param disclaimerText The disclaimerText to set.
	 */
	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}
	/**
	 * @return Returns the messageDescriptionId.
	 */
	public String getMessageDescriptionId() {
		return messageDescriptionId;
	}
	/**
	 * @param messageDescription The messageDescriptionId to set.
	 */
	public void setMessageDescriptionId(String messageDescription) {
		this.messageDescriptionId = messageDescription;
	}
	/**
	 * @return Returns the messageTitleId.
	 */
	public String getMessageTitleId() {
		return messageTitleId;
	}
	/**
	 * @param messageTitle The messageTitleId to set.
	 */
	public void setMessageTitleId(String messageTitle) {
		this.messageTitleId = messageTitle;
	}
 
	/**
	 * @return Returns the backButtonApplicable.
	 */
	public boolean getIsBackButtonApplicable() {
		return backButtonApplicable;
	}
	/**
	 * @param backButtonApplicable The backButtonApplicable to set.
	 */
	public void setBackButtonApplicable(boolean backButtonApplicable) {
		this.backButtonApplicable = backButtonApplicable;
	}
	
	/**
	 * @return Returns the closeButtonApplicable.
	 */
	public boolean getIsCloseButtonApplicable() {
		return closeButtonApplicable;
	}
	/**
	 * @param closeButtonApplicable The closeButtonApplicable to set.
	 */
	public void setCloseButtonApplicable(boolean closeButtonApplicable) {
		this.closeButtonApplicable = closeButtonApplicable;
	}

	
	/**
	 * @return Returns the defaultKey.
	 */
	public String getDefaultKey() {
		return defaultKey;
	}
	/**
	 * @param defaultKey The defaultKey to set.
	 */
	public void setDefaultKey(String defaultKey) {
		this.defaultKey = defaultKey;
	}

	/**
	 * Returns the same link as GetPreviousMessage.
	 */
	public Message getParentMessage() {
			return previousMessage;
	}
}
