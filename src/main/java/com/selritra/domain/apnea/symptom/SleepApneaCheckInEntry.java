package com.selritra.domain.apnea.symptom;

import com.selritra.domain.symptom.SymptomSelection;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;

/**
 * Holds one sleep apnea check-in for a patient: observed time, time zone, selection list and a
 * feedback list.
 */
public class SleepApneaCheckInEntry extends CloneableEntity
{
    private String createdBy;
    private IDateTime observedDateTime;
    private long patientId;
    private IWDObjectList sleepCheckInSelectionList;
    private String timeZoneId;
    private int     timeZoneOffsetInMinutes;
    
    /**
     * The previous feedback accessors read and write this field; the today feedback accessors
     * use symptomSelectionFeedbackToday.
     */
    private IWDObjectList symptomSelectionFeedback;
    private IWDObjectList symptomSelectionFeedbackToday;

    @Override
    public boolean CompareEntity(Entity entity) 
    {
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException 
    {
        return null;
    }

    @Override
    public String GetClassName() 
    {
        return null;
    }
    
    /**
     * @return the symptomSelectionFeedback
     */
    public IWDObjectList GetSymptomSelectionFeedbackPreviousList() {
        return symptomSelectionFeedback;
    }
    
    /**
     * @return the symptomSelectionFeedback
     */
    public IWDObjectList GetSymptomSelectionFeedbackTodayList() {
        return symptomSelectionFeedbackToday;
    }
    
 
    /**
     * @param symptomSelectionFeedbackTodayList the symptomSelectionFeedback to set
     */
    public void SetSymptomSelectionFeedbackTodayList(IWDObjectList symptomSelectionFeedbackTodayList) {
        this.symptomSelectionFeedbackToday = symptomSelectionFeedbackTodayList;
    }
    
    /**
     * Bubble-sorts the check-in selections by rank id, lowest first.
     */
    public IWDObjectList SortInAscendingOrder()
    {
        IWDObject temp;
        
        for(int i=0;i<getSleepCheckInSelectionList().Count();i++)
        {
            // After pass i the last i items are already placed, so the bound shrinks by i and j+1
            // stays below Count; with 4 items pass 0 compares j = 0..2.
            for(int j=0;j<getSleepCheckInSelectionList().Count()-i-1;j++)
            {
                // Strict greater-than never swaps equal rank ids, so they keep their current
                // order.
                if (((SymptomSelection)sleepCheckInSelectionList.GetItem(j)).getRankId() > ((SymptomSelection)sleepCheckInSelectionList.GetItem(j+1)).getRankId())
                {
                    // Item j is saved before it is overwritten, so it can be written back at j+1.
                    temp=sleepCheckInSelectionList.GetItem(j);
                    sleepCheckInSelectionList.ReplaceItemAtIndex(sleepCheckInSelectionList.GetItem(j+1), j);
                    sleepCheckInSelectionList.ReplaceItemAtIndex(temp, j+1);
                }
            }
        }
        return sleepCheckInSelectionList;
    }
    
    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }
    
    /**
     * @return the observedDateTime
     */
    public IDateTime getObservedDateTime() {
        return observedDateTime;
    }
    
    /**
     * @return the patientId
     */
    public long getPatientId() {
        return patientId;
    }
    
    /**
     * @return the sleepCheckInSelectionList
     */
    public IWDObjectList getSleepCheckInSelectionList() {
        return sleepCheckInSelectionList;
    }
    
    /**
     * @return the timeZoneId
     */
    public String getTimeZoneId() {
        return timeZoneId;
    }
    
    /**
     * @return the timeZoneOffsetInMinutes
     */
    public int getTimeZoneOffsetInMinutes() {
        return timeZoneOffsetInMinutes;
    }
    
    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    
    /**
     * @param observedDateTime the observedDateTime to set
     */
    public void setObservedDateTime(IDateTime observedDateTime) {
        this.observedDateTime = observedDateTime;
    }
    
    /**
     * @param patientId the patientId to set
     */
    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }
    
    /**
     * Set the list of symptom selection feedback.
     */
    public void setSymptomSelectionFeedbackPreviousList(IWDObjectList aSymptomSelectionFeedbackPreviousList) {
        symptomSelectionFeedback = aSymptomSelectionFeedbackPreviousList;
    }
    
    /**
     * @param timeZoneId the timeZoneId to set
     */
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
    
    /**
     * @param timeZoneOffsetInMinutes the timeZoneOffsetInMinutes to set
     */
    public void setTimeZoneOffsetInMinutes(int timeZoneOffsetInMinutes) {
        this.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
    }
    
    

}
