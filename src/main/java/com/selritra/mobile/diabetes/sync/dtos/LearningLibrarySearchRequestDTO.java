/*
 * A search request made of a category ID list, a filter category list and a free-text search
 * string. Two helpers turn CategoryIdList into a delimited string and back. For non-empty lists,
 * writing and then reading with the same single-character delimiter gives back the same IDs.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class LearningLibrarySearchRequestDTO extends DataObject
{
    public static final String TAG                                              = "LearningLibrarySearchRequestDTO";
    
    public static final String EVENT_ID                                         = TAG;
    
    private static final long  serialVersionUID                                 = ObjectStreamClass.lookup(LearningLibrarySearchRequestDTO.class).getSerialVersionUID();
    
    public static final int    SEARCH_REQUEST_CATEGORY_LIVING_WITH_DIABETES     = 2;
    
    public static final int    SEARCH_REQUEST_CATEGORY_VIDEO                    = 3;
    
    public static final int    SEARCH_REQUEST_CATEGORY_RECIPE                   = 4;
    
    public static final int    SEARCH_REQUEST_CATEGORY_TIP                      = 5;
    
    public static final int    SEARCH_REQUEST_CATEGORY_ASK_AN_EXPERT            = 6;
    
    /**
     * List of Category IDs to be used in the search filter
     */
    public IIntList            CategoryIdList;
    
    /**
     * List of filter categories
     */
    public IWDObjectList FilterCategoryList;
    
    /**
     * Search string
     */
    public String            SearchString;
    
    /**
     * CRUD Operation (C - Added, U - Updated, D - Deleted)
     */
    public String       CRUDOperation = "U";
    
    // Constructor
    public LearningLibrarySearchRequestDTO()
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
        return LearningLibrarySearchRequestDTO.EVENT_ID;
    }
    
    /**
     * Appends each ID followed by the delimiter and then trims the trailing delimiter, so [2, 4]
     * with "," becomes "2,4,", which is cut to "2,4". It returns null, not an empty string, for a
     * null or empty list.
     */
    public String getCSVRepresentationOfCategoryIdList(String delimiter)
    {
        StringBuilder csvBuilder = new StringBuilder();
        if (CategoryIdList != null && CategoryIdList.Count() > 0)
        {
            for (int i = 0; i < CategoryIdList.Count(); i++)
            {
                csvBuilder.append(CategoryIdList.GetItem(i));
                csvBuilder.append(delimiter);
            }
            // Cuts delimiter.length() characters, so delimiters longer than one character are
            // trimmed correctly too.
            return csvBuilder.toString().substring(0, csvBuilder.length() - delimiter.length());
        }
        return null;
    }
    
    /**
     * A null csv leaves CategoryIdList untouched. StringTokenizer treats every character of the
     * delimiter as a separator and skips empty tokens, so "2,,4" yields [2, 4] and "" yields an
     * empty list.
     */
    public void setCSVRepresentationOfCategoryIdList(String csv, String delimiter)
    {
        if (csv != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(csv, delimiter);
            IIntList selectedResultIdList = new IntList();
            while (tokenizer.hasMoreTokens())
            {
                // A token that is not an integer makes parseInt throw NumberFormatException.
                int id = Integer.parseInt(tokenizer.nextToken());
                selectedResultIdList.AddItem(id);
            }
            
            // The list is assigned only after every token has parsed, so a failed parse leaves the
            // previous CategoryIdList in place.
            this.CategoryIdList = selectedResultIdList;
        }
    }
}
