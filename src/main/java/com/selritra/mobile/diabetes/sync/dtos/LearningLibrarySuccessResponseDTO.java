package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Payload of a learning library sync response. Every list and nested DTO field starts as null and
 * nothing here creates them, so readers need a null check for any part the response left out.
 */
public class LearningLibrarySuccessResponseDTO extends DataObject
{
    public static final String  TAG = "LearningLibrarySuccessResponseDTO";
    
    public static final String  EVENT_ID                    = TAG;
    
    private static final long   serialVersionUID            = ObjectStreamClass.lookup(LearningLibrarySuccessResponseDTO.class).getSerialVersionUID();
        
    /**
     * CRUD Operation (C - Added, U - Updated, D - N/A, as always an update.)
     */
    public String       CRUDOperation = "U";
    
    /**
     * educational cards
     */
    public EducationalCardDTO EducationalCard;

    /** Curriculum\Learning Library Request handling URL */
    public String LearningLibraryContentRequestHandlerUrl;
    
    /**
     * A plain long with the same name as the field in LearningLibrarySyncRequestDTO. Nothing in
     * this class converts or validates it.
     */
    public long LearningLibraryLastSyncDateTime;
    /** List of Learning Library categories */
    public IWDObjectList LearningLibraryList;
    
    /** List of Curriculum topics and lessons */
    public IWDObjectList LearnCategoryList;
    
    /** List of Articles */
    public IWDObjectList ArticleList;
    
    /** List of Videos.*/
    public IWDObjectList VideoList; 
    
    /** List of the Recipes.*/
    public IWDObjectList RecipeList;
    
    /** List of the Living With Diabetes items.*/
    public IWDObjectList LivingWithDiabetesList;
    
    /** Curriculum course progress */
    public IWDObjectList CurriculumCourseProgressList;
    
    /** Curriculum lesson list */
    public IWDObjectList LessonList;
    
    /** Curriculum unlock progress */
    public IWDObjectList CurriculumUnlockProgressList;
    
    /**
     *  Curriculum Progress Topic
     */
    public CurriculumProgressTopicLookUpDTO CurriculumProgressTopicDTO;

    // Constructor
    public LearningLibrarySuccessResponseDTO()
    {
        
    }
    
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }
    @Override
    public String GetEventId()
    {
        return LearningLibrarySuccessResponseDTO.EVENT_ID;
    }
}
