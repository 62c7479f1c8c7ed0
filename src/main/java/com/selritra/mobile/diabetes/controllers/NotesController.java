/*
 * Backs a notes screen for an e-log entry: it loads the predefined comment categories allowed for
 * the launching entry type, tracks which comments the user picks, and mirrors each pick onto
 * mCurrentElogEntry as a Note, alongside a separate free-text note. The constructor runs OnCreate,
 * which loads the categories and then re-marks the comments the entry already holds; OnViewLoaded
 * later derives per-category counts from those marks and pushes them to the view. Selection state
 * lives in three places that the handlers keep in step: the IsSelected flag on each comment DTO,
 * the selectedComments list and selectedCountsPerCategory, all tied to the category at
 * selectedCategoryIndex. Free text is held in fields while it is typed and is only written to the
 * entry by SetFreeTextNote.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.elog.ElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentCategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentCategoryMappingLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExclusionCommentIdDTO;
import com.selritra.mobile.diabetes.views.INotesView;

public class NotesController extends Presenter
{
    private INotesView view;
    public ElogEntry mCurrentElogEntry;
    /**
     * Categories kept after filtering by mLaunchFrom; each holds its CommentList, and the
     * IsSelected flags on those comment DTOs are what refreshSelectionCounts counts.
     */
    private IWDObjectList commentCategories;
    String freeTextDescription;
    private IEntityList selectedComments;
    /**
     * One count per entry of commentCategories, in the same order, so an index into one is valid
     * for the other once OnViewLoaded has filled it.
     */
    private IIntList selectedCountsPerCategory;
    private IStringService stringService;
    private IResourceProvider resourceProvider;
    /**
     * Index into commentCategories used by every selection handler; it starts at 0 and changes
     * only through OnCategoryItemClick.
     */
    private int selectedCategoryIndex;
    private IDateTime freeTextEntryDateTime;
    /**
     * True only while the typed free text is non-empty; SetFreeTextNote does nothing unless it is
     * set, so a restored free-text note is not rebuilt until the user edits the text.
     */
    private boolean freeTextChanged;

    public int mLaunchFrom;
    /**
     * Public flag that is false exactly while refreshSelectionCounts is pushing counts to the
     * view.
     */
    public boolean isOnViewLoadedCompleted;

    public NotesController(INotesView view, ElogEntry elogEntry,int launchFrom)
    {
        super(view);
        mCurrentElogEntry = elogEntry;
        this.view = view;
        mLaunchFrom = launchFrom;
        // OnCreate reads mCurrentElogEntry and mLaunchFrom, so both must be assigned before it
        // runs.
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return "NotesController";
    }

    public static final String TAG = "NotesController";

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        freeTextChanged = false;
        freeTextDescription = null;
        freeTextEntryDateTime = null;
        //if selectedComments is not null, clear the selection flags left from a previous session
        if(selectedComments!=null)
        {
            // This has to run before selectedComments is replaced below; after that the old list
            // and its DTOs can no longer be reached from here to unmark them.
            clearSelectedComments();
        }
        stringService = mMobilePlatformFactory.CreateStringService();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        selectedComments = mMobilePlatformFactory.CreateEntityList();
        selectedCountsPerCategory = mMobilePlatformFactory.CreateIntList();
        // loadCommentCategories parses ids with stringService, so it must follow the service setup
        // above, and restoring selections below needs the categories loaded first.
        commentCategories = loadCommentCategories();

        //restore data from mCurrentElogEntry
        if(mCurrentElogEntry !=null )
        {
            if(mCurrentElogEntry.GetNotesCount()>0 || mCurrentElogEntry.GetFreeTextComment()!=null)
            {
                // Restoring only marks comments and copies the free text into fields; the counts
                // are built later by OnViewLoaded from those marks.
                restoreSelectedComments();
            }
        }
    }

    //Called on viewload from iNotesView
    @Override
    public void OnViewLoaded()
    {
        isOnViewLoadedCompleted=false;
        // Appends one count per category in category order, relying on the list being freshly
        // created by OnCreate so that positions match commentCategories.
        refreshSelectionCounts();
        isOnViewLoadedCompleted=true;
        //user already selected one of the categories in mainCommentView and returning from eachCategoryView to mainCommentView
        if(selectedCategoryIndex>0)
        {
            //update arrayAdapter in mainCommentView
            ElogCommentCategoryLookUpDTO dto = (ElogCommentCategoryLookUpDTO) commentCategories.GetItem(selectedCategoryIndex);
            // Only an index above 0 re-sends its comment list; index 0, the starting value, is
            // skipped.
            view.UpdateCategoryCommentList(dto.CommentList);
        }
    }

    @Override
    public void OnDestroy()
    {
        if(selectedComments!=null)
        {
            // Flags are reset while the list is still held, since it is nulled just below.
            clearSelectedComments();
        }
        view = null;
        commentCategories = null;
        freeTextDescription = null;
        freeTextEntryDateTime = null;
        selectedComments = null;
        selectedCountsPerCategory = null;
        stringService = null;
        resourceProvider = null;
        mCurrentElogEntry = null;
        super.OnDestroy();
    }

    public void OnCategoryItemClick(int index)
    {
        selectedCategoryIndex = index;
        // The index must be stored first because showCategoryComments reads it.
        showCategoryComments();
    }

    public void OnFreeTextCommentChange(String textDescription)
    {
        freeTextDescription = textDescription;

        // Non-empty text arms SetFreeTextNote and stamps the time of this latest change, so each
        // call that leaves text moves the timestamp forward.
        if (stringService.GetStringLength(textDescription) > 0)
        {
            freeTextChanged = true;
            freeTextEntryDateTime = mMobilePlatformFactory.CreateDateTime();

            view.ShowSelectedCommentCountForGroupAtIndex(selectedCategoryIndex, 1);
        }
        else
        {
            // Empty text clears the entry's free text straight away, whereas non-empty text
            // reaches the entry only when SetFreeTextNote runs.
            freeTextChanged = false;
            //set free text comment to null
            if(mCurrentElogEntry != null)
            {
                mCurrentElogEntry.SetFreeTextComment(null);
            }
            view.ShowSelectedCommentCountForGroupAtIndex(selectedCategoryIndex, 0);
        }
    }

    public void SetFreeTextNote()
    {
        // Requires mCurrentElogEntry to be set whenever freeTextChanged is true, since its fields
        // are read without a null check.
        if (freeTextChanged)
        {
            try
            {
                // The note copies patient, observation time, creator and time zone from the entry
                // and is tied to it through the entry id and edit flag set below; on
                // InvalidDataException the entry keeps whatever free text it had.
                FreeTextNote avcReading = new FreeTextNote(mCurrentElogEntry.GetPatientId(),
                        mCurrentElogEntry.GetObservationDateTime(),
                        mCurrentElogEntry.GetCreatedBy(),
                        1,
                        mCurrentElogEntry.GetTimeZoneOffsetInMinutes(),
                        mCurrentElogEntry.GetTimeZoneId(),
                        1, 23,
                        freeTextDescription);

                avcReading.SetEntryId(mCurrentElogEntry.GetEntryId());
                avcReading.SetEditEntry(mCurrentElogEntry.IsEditEntry());

                // Uses the time of the last non-empty text change, not the time this method runs.
                avcReading.SetEntryDateTime(freeTextEntryDateTime);

                mCurrentElogEntry.SetFreeTextComment(avcReading);

            }
            catch (InvalidDataException e)
            {
                //invalid note data is ignored
            }
        }
    }

    public void OnCommentSelected(ElogCommentDTO comment)
    {
        //deselect excluded comments before adding new comment select comment
        deselectExcludedComments(comment);
        // Exclusions are handled first because they may lower this category's count, and the count
        // is read only afterwards. For example, with 2 selected and the new comment excluding one
        // of them, the exclusion step drops the count to 1 and this step raises it back to 2.
        comment.IsSelected=true;
        //update category count list
        int count = selectedCountsPerCategory.GetItem(selectedCategoryIndex);
        // The count comes from the current category, so the comment passed in must belong to the
        // category at selectedCategoryIndex.
        selectedCountsPerCategory.ReplaceItemAtIndex(count + 1, selectedCategoryIndex);
        //update main category list(count),items
        view.ShowSelectedCommentCountForGroupAtIndex(selectedCategoryIndex, count + 1);
        //To keep track of selected comments across all category
        selectedComments.AddItem(comment);
        /*update mCurrentElogEntry*/
        if(mCurrentElogEntry!=null)
        {
            // createNote stores CommentId as the note id, which lets OnCommentUnSelected find this
            // note again with GetNoteById.
            mCurrentElogEntry.AddNote(createNote(comment));
        }
    }

    public void OnCommentUnSelected(ElogCommentDTO comment)
    {
        //unselect comment
        comment.IsSelected = false;
        //update category count list
        int count = selectedCountsPerCategory.GetItem(selectedCategoryIndex);
        // As in OnCommentSelected, the decrement uses the current category, so the comment must
        // come from the category at selectedCategoryIndex.
        selectedCountsPerCategory.ReplaceItemAtIndex(count - 1, selectedCategoryIndex);
        //update main category list count
        view.ShowSelectedCommentCountForGroupAtIndex(selectedCategoryIndex, count - 1);
        //selected comments list for across all category
        selectedComments.Remove(comment);

        // The note is found by CommentId because createNote used it as the note id.
        if(mCurrentElogEntry!=null)
        {
            //remove the unselected note from mCurrentElogEntry
            mCurrentElogEntry.RemoveNote(mCurrentElogEntry.GetNoteById(comment.CommentId));
        }
    }

    //Mark the non-discarded notes of mCurrentElogEntry as selected comments and restore its free text note
    private void restoreSelectedComments()
    {
        // Each kept note is matched to a comment DTO through its note id; notes with no matching
        // comment in the filtered categories are ignored.
        int selectedNotesCount = mCurrentElogEntry.GetNotesCount();
        for (int i=0; i<selectedNotesCount;i++)
        {
            Note note = mCurrentElogEntry.GetNoteByIndex(i);
            //skip discarded notes
            if(note.GetStatus()!=3)
            {
                ElogCommentDTO commentDTO = findCommentById(note.GetNoteId());
                if(commentDTO != null)
                {
                    commentDTO.IsSelected = true;
                    selectedComments.AddItem(commentDTO);
                }
            }
        }

        FreeTextNote currentComments =  mCurrentElogEntry.GetFreeTextComment();
        if(currentComments!=null)
        {
            // Only the description and time are copied; freeTextChanged stays false, so
            // SetFreeTextNote leaves the restored note alone until the text is edited.
            freeTextDescription =currentComments.GetDescription();
            freeTextEntryDateTime =currentComments.GetEntryDateTime();
        }
    }

    private ElogCommentDTO findCommentById(int noteId)
    {
        // Scans every category in order and returns the first comment whose CommentId equals
        // noteId, or null if none; the cost grows with the total number of comments.
        ElogCommentDTO comment=null;

        //linear search through all comments of all categories

        int commentCategoriesCount = commentCategories.Count();
        for (int i=0; i < commentCategoriesCount; i++)
        {
            //get categoryitem count
            IWDObjectList commentList = ((ElogCommentCategoryLookUpDTO)commentCategories.GetItem(i)).CommentList;
            int listCount = commentList.Count();
            for(int j =0 ; j<listCount;j++)
            {
                comment = (ElogCommentDTO) commentList.GetItem(j);
                if(noteId==comment.CommentId)
                {
                    return comment;
                }
            }
        }
        return null;
    }

    private void clearSelectedComments()
    {
        // Only the flags are reset; the list keeps its items.
        for (int i=0; i < selectedComments.Count(); i++)
        {
            //clear selected status
            ((ElogCommentDTO)selectedComments.GetItem(i)).IsSelected = false;
        }
    }

    private void deselectExcludedComments(ElogCommentDTO selectedComment)
    {
        //get one of categories
        IWDObjectList currentCategoryList = ((ElogCommentCategoryLookUpDTO)commentCategories.GetItem(selectedCategoryIndex)).CommentList;

        IIntList exclusionCommentIds = buildExclusionIdList(selectedComment.CommentExclusionCommentIds);
        // A null list from buildExclusionIdList means there is nothing to deselect.
        if (exclusionCommentIds != null)
        {
            for (int i = 0; i < exclusionCommentIds.Count(); i++)
            {
                int id = exclusionCommentIds.GetItem(i);
                if (id != 0)
                {
                    //get all comments in one category
                    int listCount = currentCategoryList.Count();
                    for(int j =0 ; j<listCount;j++)
                    {
                        ElogCommentDTO currentComment = (ElogCommentDTO)currentCategoryList.GetItem(j);
                        //if comment is selected then only remove it from selected list
                        if (currentComment.IsSelected)
                        {
                            // At most one selected comment is unselected per excluded id, since
                            // the scan stops at the first match. Example: exclusion ids 0 and 7
                            // with comment 7 selected here: 0 is skipped, comment 7 is unmarked,
                            // removed from selectedComments and the entry, and the category count
                            // drops by one.
                            if(currentComment.CommentId == id)
                            {
                                //unselect the item
                                currentComment.IsSelected = false;

                                //remove that item from the selectedComments
                                selectedComments.Remove(currentComment);

                                if(mCurrentElogEntry!=null)
                                {
                                    mCurrentElogEntry.RemoveNote(mCurrentElogEntry.GetNoteById(currentComment.CommentId));
                                }

                                //an excluded comment was removed, so decrease the category count as well.
                                int existingSelectedCount = selectedCountsPerCategory.GetItem(selectedCategoryIndex);
                                //decrease selected count.
                                selectedCountsPerCategory.ReplaceItemAtIndex(existingSelectedCount - 1, selectedCategoryIndex);
                                //update category title
                                view.ShowSelectedCommentCountForGroupAtIndex(selectedCategoryIndex, existingSelectedCount - 1);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the ExclusionCommentId of each DTO into an int list in the same order; a null input
     * gives null rather than an empty list, which the caller checks.
     */
    private IIntList buildExclusionIdList(IWDObjectList exclTionCommentIdsList)
    {
        IIntList exclusionCommentIds = null;
        if(exclTionCommentIdsList == null)
        {
            return null;
        }
        else
        {
            exclusionCommentIds = mMobilePlatformFactory.CreateIntList();
            int commentCnt = exclTionCommentIdsList.Count();
            for(int i =0; i<commentCnt ; i++)
            {
                ExclusionCommentIdDTO exclusionCommentIdDTO = (ExclusionCommentIdDTO)exclTionCommentIdsList.GetItem(i);
                exclusionCommentIds.AddItem(exclusionCommentIdDTO.ExclusionCommentId);
            }
        }
        return exclusionCommentIds;
    }

    /**
     * Counts the comments in one category whose IsSelected flag is set, so counts are rebuilt from
     * the marks rather than from selectedComments.
     */
    private int countSelectedComments(ElogCommentCategoryLookUpDTO groupItem)
    {
        int  count=0;
        IWDObjectList commentList = groupItem.CommentList;
        int listCount = commentList.Count();
        for(int i =0 ; i<listCount;i++)
        {
            ElogCommentDTO dto = (ElogCommentDTO) commentList.GetItem(i);
            if(dto.IsSelected)
            {
               count++;
            }
        }
        return count;
    }

    private IWDObjectList loadCommentCategories()
    {
        // Every category is read, then only those named by the mapping for mLaunchFrom are kept,
        // in lookup order rather than mapping order. For example, categories 1, 2, 3, 4 with
        // mapping ids "4" and "2" give 2 then 4. With no mapping the id list is null, the inner
        // loop runs zero times and the result is empty.
        IWDObjectList unFileredList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCommentCategoryListLookUpDAO().Read(null, false);
        IWDObjectList filteredList  = mMobilePlatformFactory.CreateWDObjectList();

        //get comment category filter list for that launch entry type mLaunchFrom
        IStringList dAOFIELDCommentCategoryIdsList = loadCategoryIdsForEntryType();

        //loop through category lookup for adding the comments.
        int dAOFIELDSize = unFileredList.Count();
        for(int index =0 ;index <dAOFIELDSize;index++)
        {
            ElogCommentCategoryLookUpDTO dAOFIELDCommentCategoryLookUpDTO = (ElogCommentCategoryLookUpDTO)unFileredList.GetItem(index);

            //loop through the "DAO.Filed.dAOFIELDCommentCategoryIdsList" for filtering the categories for each launch points.
            int dAOCategorySize = dAOFIELDCommentCategoryIdsList == null ? 0 : dAOFIELDCommentCategoryIdsList.Count();
            for(int innerIndex =0 ;innerIndex <dAOCategorySize;innerIndex++)
            {
               // A category is added once per matching id, so an id repeated in the mapping string
               // adds that category twice.
               if(dAOFIELDCommentCategoryLookUpDTO.CommentCategoryId == stringService.ParseInt(dAOFIELDCommentCategoryIdsList.GetItem(innerIndex)))
               {
                   //store the matching category in the filtered list presented to the UI
                   filteredList.AddItem(dAOFIELDCommentCategoryLookUpDTO);
               }
            }
        }

        return filteredList;
    }

    private IStringList loadCategoryIdsForEntryType()
    {
        IStringList  DAOFIELDCommentCategoryIdsList = null;
        IWDObjectList DAOFIELDCommentCategoryMappingLookUpDTOs = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCommentCategoryMappingListLookUpDAO().Read(null, false);
        // Takes the first mapping whose ElogEntryType equals mLaunchFrom and splits its ids on
        // commas; returns null when none matches.
        int size = DAOFIELDCommentCategoryMappingLookUpDTOs.Count();
        for (int i = 0; i < size; i++)
        {
            ElogCommentCategoryMappingLookUpDTO DAOFIELDCommentCategoryMappingLookUpDTO = (ElogCommentCategoryMappingLookUpDTO)DAOFIELDCommentCategoryMappingLookUpDTOs.GetItem(i);
            //if selected entry type matches with DAOFIELDCommentCategoryMappingLookUpDTO.ElogEntryType then get the category map strings commaSeparated 2,4,6...
            if(mLaunchFrom == DAOFIELDCommentCategoryMappingLookUpDTO.ElogEntryType)
            {
                DAOFIELDCommentCategoryIdsList = stringService.SplitString(DAOFIELDCommentCategoryMappingLookUpDTO.CommaSeparatedCommentCategoryIds, ",");
                break;
            }
        }
        return DAOFIELDCommentCategoryIdsList;
    }

    private void refreshSelectionCounts()
    {
        if(commentCategories!=null)
        {
            int categoryGroupCount = commentCategories.Count();
            for (int i = 0; i < categoryGroupCount; i++)
            {
                //get the category
                int selectedCommentCount = countSelectedComments((ElogCommentCategoryLookUpDTO) commentCategories.GetItem(i));
                //add the count
                selectedCountsPerCategory.AddItem(selectedCommentCount);
                //show the count
                view.ShowSelectedCommentCountForGroupAtIndex(i, selectedCommentCount);
            }
        }
        if(mCurrentElogEntry!=null )
        {
            FreeTextNote freeTextNote = mCurrentElogEntry.GetFreeTextComment();
            if(freeTextNote!=null && stringService.GetStringLength(freeTextNote.GetDescription()) > 0)
            {
                // A non-empty free-text note on the entry shows a count of 1 at group 0 and fills
                // the text from freeTextDescription, which restoreSelectedComments copied from
                // that note; otherwise the text box is blanked.
                view.ShowSelectedCommentCountForGroupAtIndex(0, 1);
                view.SetFreeTextNoteDescription(freeTextDescription);
            }
            else
            {
                view.SetFreeTextNoteDescription("");
            }
        }
        else{
            view.SetFreeTextNoteDescription("");
        }
    }

    private Note createNote(ElogCommentDTO selectedComment)
    {
        Note note = null;
        IDateTime now = mMobilePlatformFactory.CreateDateTime();

        // Defaults to 31 and takes the entry's own activity type only when the entry reports the
        // class name "DiabetesElogEntry", which the cast below relies on.
        int activityTypeId = 31;
        if(mCurrentElogEntry!=null && stringService.IsEqual(mCurrentElogEntry.GetClassName(), "DiabetesElogEntry"))
        {
            activityTypeId = ((DiabetesElogEntry)mCurrentElogEntry).GetActivityTypeId();
        }

        try
        {
            // The entry is read without a check here; OnCommentSelected only calls this when it is
            // set. CommentId becomes the note's id.
            note= new Note( mCurrentElogEntry.GetPatientId(),
                            mCurrentElogEntry.GetObservationDateTime(),
                            mCurrentElogEntry.GetCreatedBy(),
                            1,
                            mCurrentElogEntry.GetTimeZoneOffsetInMinutes(),
                            mCurrentElogEntry.GetTimeZoneId(),
                            activityTypeId, selectedComment.CommentId);

            note.SetEntryId(mCurrentElogEntry.GetEntryId());
            note.SetEditEntry(mCurrentElogEntry.IsEditEntry());

            note.SetEntryDateTime(now);
        }
        catch (InvalidDataException e)
        {
            //return whatever was created so far
        }
        // If the constructor throws InvalidDataException, note is still null and null is returned.
        return note;
    }

    /**
     * An index with no category in commentCategories (none mapped to mLaunchFrom) shows an empty
     * list.
     */
    private void showCategoryComments()
    {
        RemoteLogger.i(TAG, "User clicked predefine category notes");
        // A null item sends nulls for both the title and the list.
        ElogCommentCategoryLookUpDTO categoryItem = ((ElogCommentCategoryLookUpDTO)commentCategories.GetItem(selectedCategoryIndex));
        if(categoryItem == null)
            view.ShowCategoryCommentList(null, null);
        else
            view.ShowCategoryCommentList(categoryItem.CommentCategoryDescription, categoryItem.CommentList);
    }
    private void showFreeTextNoteView()
    {
        RemoteLogger.i(TAG, "User click for enter custom notes");
        // Opens the free-text editor titled with the LBL_CREATE_NOTE resource and pre-filled with
        // the current free text.
        view.ShowCreateFreeTextNoteView(resourceProvider.GetString("LBL_CREATE_NOTE"), freeTextDescription);
    }
}
