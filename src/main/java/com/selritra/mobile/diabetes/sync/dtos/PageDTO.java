/*
 * Carries the data for one page: text fields, a PageType code, a progress value, an action-plan
 * id, two button flow objects, a ReviewAllJournal object and several item lists. equals and
 * hashCode work over the same set of fields, and that set leaves out CRUDOperation. Two objects
 * that differ only in CRUDOperation therefore compare equal and hash alike. clone builds a deep
 * copy by rebuilding each list and cloning every item and nested object. DeepCloneEntity and
 * CompareEntity send the framework's entity calls on to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class PageDTO extends DataObject implements Cloneable{


    /**
     * The value is computed through ObjectStreamClass when the class is initialized, rather than
     * written as a literal.
     */
    private static final long	serialVersionUID = ObjectStreamClass.lookup(PageDTO.class).getSerialVersionUID();

    /**
     * PageType codes run from 1 to 19 with no gaps or repeats. The question-type codes below reuse
     * the numbers 1 to 10, so a value has to be read against the set it belongs to.
     */
    public static final int	PAGE_TYPE_TEXT_AND_IMAGE	= 1;
    public static final int	PAGE_TYPE_TEXT_AND_OPTION	= 2;
    public static final int	PAGE_TYPE_TITLE_ABOVE_IMAGE_TEXT_BELOW_IMAGE	= 3;
    public static final int	PAGE_TYPE_WITH_TIME			= 4;
    public static final int	PAGE_TYPE_TITLE_AND_TEXT_BELOW_IMAGE	= 5;
    
    public static final int	PAGE_TYPE_JOURNAL_ENTRY			= 6;
    public static final int	PAGE_TYPE_JOURNAL_ENTRY_SAVED	= 7;
    public static final int	PAGE_TYPE_JOURNAL_ENTRY_LIST	= 8;
    public static final int	PAGE_TYPE_JOURNAL_REVIEW		= 9;
    public static final int	PAGE_TYPE_ACTION_PLAN_COMPLETED	= 10;
    public static final int PAGE_TYPE_JOURNAL_SELECTION 	= 11;
    public static final int PAGE_TYPE_QUESTION_SELECTION 	= 12;    
    public static final int PAGE_TYPE_NON_HIGHLIGHTED_FOOTER	= 13;
    public static final int PAGE_TYPE_ANSWER_OPTIONS_SELECTED	= 14;
    public static final int PAGE_TYPE_JOURNAL_ACTION_PLAN = 15;
    public static final int PAGE_TYPE_JOURNAL_ENTRY_WITH_SELECTED_ACTION_PLAN = 16;
  
    public static final int PAGE_TYPE_DESCRIPTION = 17;
    public static final int PAGE_TYPE_JOURNAL_ENTRY_WITH_MOOD_RATINGS_REVIEW = 18; 
    public static final int PAGE_TYPE_JOURNAL_REVIEW_WITH_NAVIGATION  = 19;  
    //Constants for question types.
    public static final int JOURNAL_QUESTION_TYPE_WITHOUT_DATETIME = 1;
    public static final int JOURNAL_QUESTION_TYPE_WITH_DATETIME = 2;
    
    public static final int JOURNAL_QUESTION_TYPE_CHECKBOX = 3;
    public static final int JOURNAL_QUESTION_TYPE_SELECTED_ACTION_PLAN = 4;
    public static final int JOURNAL_QUESTION_TYPE_MOOD_RATING = 5;
    public static final int JOURNAL_QUESTION_TYPE_SLEEP_RATING = 6;
    public static final int JOURNAL_QUESTION_TYPE_TIME_SLEPT = 7;
    public static final int JOURNAL_QUESTION_TYPE_LIKE_DISLIKE = 8;
    public static final int JOURNAL_QUESTION_TYPE_OPTIONAL = 9;
    public static final int JOURNAL_QUESTION_TYPE_RADIO = 10;
    
    /**
     * The button codes 999 to 1001 lie outside both the page-type range and the question-type
     * range.
     */
    public static final int BUTTON_TO_HOMEPAGE = 999;
    public static final int BUTTON_TO_NEW_ACTION_PLAN = 1000;
    public static final int BUTTON_TO_ACTION_PLAN_TAB = 1001;
    public String			PageNumber;
    public String			Title;
    public String			Message;
    public String			Image;
    public String			FooterText;
    public int				PageType;
    public int				ProgressPercentage;
    public String			ActionPlanID;
    /**
     * Any of these lists may be null. clone casts every item in each list to one fixed DTO type
     * for that list, such as OptionDTO for options and ExampleDTO for examples. An item of any
     * other type makes clone fail with a ClassCastException.
     */
    public IWDObjectList	ActionOptionList;
    public IWDObjectList	ActionExampleList;
    public IWDObjectList	ActionQuestionList;
    public PositiveButtonDTO	PositiveFlow;
    public NegativeButtonDTO	NegativeFlow;
    public IWDObjectList	ReviewJournalList;
    public ReviewAllJournalEntryDTO ReviewAllJournal;
    public IWDObjectList	JournalSelectionList;
    public IWDObjectList 	JournalActionPlanList;
    public IWDObjectList	MoodSleepChartList;
    /**
     * Defaults to "U". equals and hashCode ignore this field, and clone does not copy it, so a
     * copy always starts at "U" whatever the source holds.
     */
    public String               CRUDOperation = "U";
    
    
    public static final String	TAG				= "PageDTO";
    /**
     * GetEventId returns EVENT_ID; TAG holds the same text.
     */
    public static final String	EVENT_ID		= "PageDTO";

    /**
     * Leaves every reference field null except CRUDOperation, and both int fields at 0. clone
     * starts from this state and then fills the fields in.
     */
    public PageDTO()
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        // The two objects must be of exactly the same runtime class, so a subclass instance never
        // equals a plain PageDTO. Each compared field must then be null on both sides or equal by
        // its own equals. The check stops at the first field that differs.
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        PageDTO other = (PageDTO) obj;
        if (PageNumber == null)
        {
            if (other.PageNumber != null) return false;
        }
        else if (!PageNumber.equals(other.PageNumber)) return false;
        if (Title == null)
        {
            if (other.Title != null) return false;
        }
        else if (!Title.equals(other.Title)) return false;
        if (Message == null)
        {
            if (other.Message != null) return false;
        }
        else if (!Message.equals(other.Message)) return false;
        if (Image == null)
        {
            if (other.Image != null) return false;
        }
        else if (!Image.equals(other.Image)) return false;
        if (FooterText == null)
        {
            if (other.FooterText != null) return false;
        }
        else if (!FooterText.equals(other.FooterText)) return false;
        // The int fields are compared by value. For example, PageType 3 against 5 returns false
        // right away, before any list is looked at.
        if (PageType != other.PageType) return false;
        if (ProgressPercentage != other.ProgressPercentage) return false;
        if (ActionPlanID == null)
        {
            if (other.ActionPlanID != null) return false;
        }
        else if (!ActionPlanID.equals(other.ActionPlanID)) return false;
        // Lists are compared with IWDObjectList's own equals, so whether item order and item
        // content count is decided by that type, not here.
        if (ActionOptionList == null)
        {
            if (other.ActionOptionList != null) return false;
        }
        else if (!ActionOptionList.equals(other.ActionOptionList)) return false;
        if (ActionExampleList == null)
        {
            if (other.ActionExampleList != null) return false;
        }
        else if (!ActionExampleList.equals(other.ActionExampleList)) return false;
        if (ActionQuestionList == null)
        {
            if (other.ActionQuestionList != null) return false;
        }
        else if (!ActionQuestionList.equals(other.ActionQuestionList)) return false;
        if (PositiveFlow == null)
        {
            if (other.PositiveFlow != null) return false;
        }
        else if (!PositiveFlow.equals(other.PositiveFlow)) return false;
        if (NegativeFlow == null)
        {
            if (other.NegativeFlow != null) return false;
        }
        else if (!NegativeFlow.equals(other.NegativeFlow)) return false;
        if (ReviewJournalList == null)
        {
            if (other.ReviewJournalList != null) return false;
        }
        else if (!ReviewJournalList.equals(other.ReviewJournalList)) return false;
        if (ReviewAllJournal == null)
        {
            if (other.ReviewAllJournal != null) return false;
        }
        else if (!ReviewAllJournal.equals(other.ReviewAllJournal)) return false;
        if (JournalSelectionList == null)
        {
            if (other.JournalSelectionList != null) return false;
        }
        else if (!JournalSelectionList.equals(other.JournalSelectionList)) return false;
        if (JournalActionPlanList == null)
        {
            if (other.JournalActionPlanList != null) return false;
        }
        else if (!JournalActionPlanList.equals(other.JournalActionPlanList)) return false;
        if (MoodSleepChartList == null)
        {
            if (other.MoodSleepChartList != null) return false;
        }
        else if (!MoodSleepChartList.equals(other.MoodSleepChartList)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, in the same order, so equal objects hash alike. Each
        // step is result = 31 * result + fieldHash, with a null field counting as 0, and int
        // overflow wraps silently. For example, with every field null or 0 except PageType 3, the
        // five string fields take result from 1 to 28629151 (31^5). PageType then makes it 31 *
        // 28629151 + 3 = 887503684, and the next multiplication wraps past the int range.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((PageNumber == null) ? 0 : PageNumber.hashCode());
        result = prime * result + ((Title == null) ? 0 : Title.hashCode());
        result = prime * result + ((Message == null) ? 0 : Message.hashCode());
        result = prime * result + ((Image == null) ? 0 : Image.hashCode());
        result = prime * result + ((FooterText == null) ? 0 : FooterText.hashCode());
        result = prime * result + PageType;
        result = prime * result + ProgressPercentage;
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        result = prime * result + ((ActionOptionList == null) ? 0 : ActionOptionList.hashCode());
        result = prime * result + ((ActionExampleList == null) ? 0 : ActionExampleList.hashCode());
        result = prime * result + ((ActionQuestionList == null) ? 0 : ActionQuestionList.hashCode());
        result = prime * result + ((PositiveFlow == null) ? 0 : PositiveFlow.hashCode());
        result = prime * result + ((NegativeFlow == null) ? 0 : NegativeFlow.hashCode());
        result = prime * result + ((ReviewJournalList == null) ? 0 : ReviewJournalList.hashCode());
        result = prime * result + ((ReviewAllJournal == null) ? 0 : ReviewAllJournal.hashCode());
        result = prime * result + ((JournalSelectionList == null) ? 0 : JournalSelectionList.hashCode());
        result = prime * result + ((JournalActionPlanList == null) ? 0 : JournalActionPlanList.hashCode());
        result = prime * result + ((MoodSleepChartList == null) ? 0 : MoodSleepChartList.hashCode());
        return result;
    }

    @Override
	public Entity DeepCloneEntity() throws DomainException {
		// clone builds its copy with new rather than Object.clone. A CloneNotSupportedException
		// can therefore come only from the nested clone calls. It is rethrown as a
		// DomainException, with the original exception kept as its cause.
		try {
			return (Entity) clone();
		} catch (CloneNotSupportedException e) {

			DomainException e2 = new DomainException();
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public String GetClassName() {

		// Uses the runtime class, so a subclass reports its own simple name. GetEventId, by
		// contrast, always returns EVENT_ID.
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return EVENT_ID;
	}

	@Override
	public boolean CompareEntity(Entity objEntity) {

		// Delegates to equals, so a null argument or an Entity of another class gives false.
		return this.equals(objEntity);
	}

	@Override
	public PageDTO clone() throws CloneNotSupportedException
    {
        // Strings and ints are assigned directly. Sharing the strings is harmless because Java
        // strings are immutable.
        PageDTO clone = new PageDTO();
        clone.PageNumber = PageNumber;
        clone.Title = Title;
        clone.Message = Message;
        clone.Image = Image;
        clone.FooterText = FooterText;
        clone.PageType = PageType;
        clone.ProgressPercentage = ProgressPercentage;
        clone.ActionPlanID = ActionPlanID;
        // Each non-null list is rebuilt as a new WDObjectList holding item clones in the same
        // index order. Changes to the clone's lists or to their items therefore do not reach this
        // object. A null list stays null, and an empty list becomes a new empty list.
        if (ActionOptionList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < ActionOptionList.Count(); i++)
            {
                OptionDTO  item = (OptionDTO) ActionOptionList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.ActionOptionList = objList;
        }
        if (ActionExampleList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < ActionExampleList.Count(); i++)
            {
                ExampleDTO item = (ExampleDTO) ActionExampleList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.ActionExampleList = objList;
        }

        if (ActionQuestionList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < ActionQuestionList.Count(); i++)
            {
                JournalQuestionDTO item = (JournalQuestionDTO) ActionQuestionList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.ActionQuestionList = objList;
        }

        // The flow objects and ReviewAllJournal are copied through their own clone methods. Any
        // CloneNotSupportedException they raise passes up to DeepCloneEntity.
        if (PositiveFlow != null)
        {
            clone.PositiveFlow = PositiveFlow.clone();
        }
        if (NegativeFlow != null)
        {
            clone.NegativeFlow = NegativeFlow.clone();
        }
        
        if (ReviewJournalList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < ReviewJournalList.Count(); i++)
            {
            	ReviewJournalDTO  item = (ReviewJournalDTO) ReviewJournalList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.ReviewJournalList = objList;
        }
        if (ReviewAllJournal != null)
        {
            clone.ReviewAllJournal = ReviewAllJournal.clone();
        }
        
        if (JournalSelectionList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < JournalSelectionList.Count(); i++)
            {
                JournalSelectionDTO  item = (JournalSelectionDTO) JournalSelectionList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.JournalSelectionList = objList;
        }
        
        if (JournalActionPlanList != null)
        {
            WDObjectList objList = new WDObjectList();
            for (int i = 0; i < JournalActionPlanList.Count(); i++)
            {
                JournalActionPlanDTO  item = (JournalActionPlanDTO) JournalActionPlanList.GetItem(i);
                objList.AddItem(item.clone());
            }
            clone.JournalActionPlanList = objList;
        }
        
        if(MoodSleepChartList != null){
        	  WDObjectList objList = new WDObjectList();
              for (int i = 0; i < MoodSleepChartList.Count(); i++)
              {
            	  MoodSleepChartDTO  item = (MoodSleepChartDTO) MoodSleepChartList.GetItem(i);
                  objList.AddItem(item.clone());
              }
              clone.MoodSleepChartList = objList;
        }
        
        // The copy shares no list and no nested DTO with this object, except for whatever the item
        // clones themselves share.
        return clone;

    }

	
    
}
