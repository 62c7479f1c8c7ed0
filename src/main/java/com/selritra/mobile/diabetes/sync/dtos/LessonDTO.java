/*
 * A lesson item record with its slide type, step number, parent ID, content, resource references,
 * and like, favorite and read status. It has no custom equality or cloning. Only the class name
 * and a fixed event ID are overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LessonDTO extends DataObject
{
    public static final String     TAG = "LessonDTO";
    public static final String     EVENT_ID                          = TAG;
    
    private static final long                          serialVersionUID                  = ObjectStreamClass.lookup(LessonDTO.class).getSerialVersionUID();
    
    /**
     * Codes 1 to 6 name the slide kinds that Type is compared against.
     */
    public static final int TYPE_SLIDE_IMAGE = 1;
    public static final int TYPE_SLIDE_VIDEO = 2;
    public static final int TYPE_SLIDE_QUIZ= 3;
    public static final int TYPE_SLIDE_COMPLETE_MESSAGE= 4;
    public static final int TYPE_SLIDE_LIVINGWITHDIABETES = 5;
    public static final int TYPE_SLIDE_SLIDESHOWS = 6;
    
    public String                             CRUDOperation                     =  "U";
    
    public String                         LessonItemId;
    
    public int                                 Type;
    
    public int                           StepNumber;
    
    public String                                          ParentId;
    
    public String                                  Title;
    
    public String                              Content;
    
    /**
     * Marked transient, so Java serialization skips it and it comes back null after
     * deserialization.
     */
    public transient String         NextStepButtonTitle; // Not serialized.

    public String                              ResourceID ;
    
    public String                              ResourcePath;
    
    public long                CreatedDateTimeInMillis;
    
    public String           ImageUrl;
    
    public int  LikeUnlikeStatus;
    
    public int  LikeCount;
    
    public int   UnlikeCount;
     
    public int  FavoriteStatus;
        
    public int  FavoriteCount;
      
    public int                ReadUnreadStatus;

    
    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        // Returns the class constant, which equals TAG.
        return LessonDTO.EVENT_ID;
    }
}
