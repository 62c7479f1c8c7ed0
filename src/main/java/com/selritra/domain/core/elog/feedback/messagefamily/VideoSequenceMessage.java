/*
 * A sequence message that also carries a video URL and dispatches to VisitVideoSequenceMessage.
 * CompareEntity is inherited from FeedBackSequenceMessage, so videoURL takes no part in equality,
 * and two messages that differ only in URL compare equal.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

public class VideoSequenceMessage extends FeedBackSequenceMessage
{
	String videoURL;

	/**
	 * @return Returns the videoURL.
	 */
	public String getVideoURL()
	{
		return videoURL;
	}
	/**
	 * @param videoURL The videoURL to set.
	 */
	public void setVideoURL(String videoURL)
	{
		this.videoURL = videoURL;
	}
	
	public VideoSequenceMessage()
	{
	}
    
    public VideoSequenceMessage(boolean backButtonEnable)
	{
		super(backButtonEnable);
	}
    
    public void Accept(IFeedBackMessageVisitor visitor)
    {
        visitor.VisitVideoSequenceMessage(this);
    }
	public static final String CLASS_NAME = "VideoSequenceMessage";
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
