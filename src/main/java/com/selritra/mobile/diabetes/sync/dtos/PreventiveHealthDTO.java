/*
 * Holds one preventive-health observation with its recorded date, a list of selectable options,
 * and the chosen index and display text. clone copies the scalars, clones the recorded date and
 * rebuilds the option list item by item. DeepCloneEntity wraps that copy, and CompareEntity defers
 * to equals, which, like hashCode, covers the same ten fields. A pair of methods converts the
 * option list to and from one delimited string.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

@SuppressWarnings("serial")
public class PreventiveHealthDTO extends DataObject implements Cloneable
{
    public static final String TAG = "PreventiveHealthDTO";
    public static final String EVENT_ID = "PreventiveHealthDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(PreventiveHealthDTO.class).getSerialVersionUID();

    public String RowId;
    public int Value;
    public String RowversionId;
    public int InRangeStatus;
    public int ObservationStatus;
    public int EntrySourceId;
    public DateTimeInfoDTO RecordedDate;
    public IStringList OptionList;
    public int SelectedIndex;
    public String DisplayValue;
    /**
     * Starts as "U"; clone does not copy it and equals does not compare it.
     */
    public String CRUDOperation = "U";

    @Override
    public PreventiveHealthDTO clone() throws CloneNotSupportedException {
        PreventiveHealthDTO obj = new PreventiveHealthDTO();
        obj.RowId = this.RowId;
        obj.Value = this.Value;
        obj.RowversionId = this.RowversionId;
        obj.InRangeStatus = this.InRangeStatus;
        obj.ObservationStatus = this.ObservationStatus;
        obj.EntrySourceId = this.EntrySourceId;
        if (this.RecordedDate != null) {
            obj.RecordedDate = this.RecordedDate.clone();
        }

        // Copies the option strings into a new StringList, so adding to or removing from the
        // copy's list leaves the original list as it was.
        if (this.OptionList != null) {
            IStringList list = new StringList();
            for (int i = 0; i < this.OptionList.Count(); i++) {
                list.AddItem(this.OptionList.GetItem(i));
            }
            obj.OptionList = list;
        }

        obj.SelectedIndex = this.SelectedIndex;
        obj.DisplayValue = this.DisplayValue;

        return obj;
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        // Turns the checked clone exception into a DomainException that carries the original as
        // its cause.
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException ex = new DomainException();
            ex.initCause(e);
            throw ex;
        }
    }

    @Override
    public String GetClassName() {
            return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return PreventiveHealthDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact runtime class check, so a subclass instance is never equal to this one.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final PreventiveHealthDTO other = (PreventiveHealthDTO) obj;
        if (this.RowId == null) {
            if (other.RowId != null) {
                return false;
            }
        } else if (!this.RowId.equals(other.RowId)) {
            return false;
        }
        if (this.Value != other.Value) {
            return false;
        }
        if (this.RowversionId == null) {
            if (other.RowversionId != null) {
                return false;
            }
        } else if (!this.RowversionId.equals(other.RowversionId)) {
            return false;
        }
        if (this.InRangeStatus != other.InRangeStatus) {
            return false;
        }
        if (this.ObservationStatus != other.ObservationStatus) {
            return false;
        }
        if (this.EntrySourceId != other.EntrySourceId) {
            return false;
        }
        if (this.RecordedDate == null) {
            if (other.RecordedDate != null) {
                return false;
            }
        } else if (!this.RecordedDate.equals(other.RecordedDate)) {
            return false;
        }

        // Option lists are compared by the IStringList implementation's own equals.
        if (this.OptionList == null) {
            if (other.OptionList != null) {
                return false;
            }
        } else if (!this.OptionList.equals(other.OptionList)) {
            return false;
        }

        if (this.SelectedIndex != other.SelectedIndex) {
            return false;
        }
        if(this.DisplayValue == null) {
            if(other.DisplayValue != null) {
                return false;
            }
        } else if (!this.DisplayValue.equals(other.DisplayValue)) {
            return false;
        }
        return true;
    }
    /**
     * A null string leaves OptionList unchanged, while any other string replaces it, even with an
     * empty list.
     */
    public void setCSVRepresentationOfOptionList(String CSVRepresentationOfOptionList, String optionListDelim) {
        if (CSVRepresentationOfOptionList != null) {
            // StringTokenizer treats every character of the delimiter as a separator and skips
            // empty tokens, so "a,,b" with "," yields [a, b], and "" yields an empty list.
            StringTokenizer tokenizer = new StringTokenizer(CSVRepresentationOfOptionList, optionListDelim);
            IStringList list = new StringList();
            while (tokenizer.hasMoreTokens()) {
                String option = tokenizer.nextToken();
                list.AddItem(option);
            }
            this.OptionList = list;
        }
    }

    /**
     * Joins the options with the whole delimiter string and returns null both when OptionList is
     * null and when it is empty, so callers cannot tell those two cases apart from the result.
     */
    public String getCSVRepresentationOfOptionList(String optionListDelim) {
        StringBuilder CSVRepresentationOfOptionList = new StringBuilder();

        if (this.OptionList != null && this.OptionList.Count() > 0) {
            for(int i=0; i< this.OptionList.Count(); i++) {
                // For options [a, b] and the delimiter ", " the builder holds "a, b, ", which is 6
                // characters, and the return cuts the last 2, giving "a, b".
                CSVRepresentationOfOptionList.append(this.OptionList.GetItem(i)).append(optionListDelim);
            }
            // Drop the trailing delimiter
            return CSVRepresentationOfOptionList.toString().substring(0, CSVRepresentationOfOptionList.length() - optionListDelim.length());
        }
        return null;
    }

    /**
     * Combines the same fields as equals, in the same order, with the multiply-by-31 scheme; null
     * references add 0, keeping hashes equal for any objects that equals matches.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.RowId == null) ? 0 : this.RowId.hashCode());
        result = prime * result + this.Value;
        result = prime * result + ((this.RowversionId == null) ? 0 : this.RowversionId.hashCode());
        result = prime * result + this.InRangeStatus;
        result = prime * result + this.ObservationStatus;
        result = prime * result + this.EntrySourceId;
        result = prime * result + ((this.RecordedDate == null) ? 0 : this.RecordedDate.hashCode());
        result = prime * result + ((this.OptionList == null) ? 0 : this.OptionList.hashCode());
        result = prime * result + this.SelectedIndex;
        result = prime * result + ((this.DisplayValue == null) ? 0 : this.DisplayValue.hashCode());

        return result;
    }
}
