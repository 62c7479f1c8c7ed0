/*
 * Plain holder that pairs a patient name with the string dictionary of home cards; both fields
 * stay null until their setters run.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdmodel;

import com.selritra.framework.ILinkedStringDictionary;

public class HomeCardDetailDTO {
    private String patientName;
    private ILinkedStringDictionary wdHomeCardList;

    public String getPatientName() {
        return patientName;
    }

    public ILinkedStringDictionary getWdHomeCardList() {
        return wdHomeCardList;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setWdHomeCardList(ILinkedStringDictionary wdHomeCardList) {
        this.wdHomeCardList = wdHomeCardList;
    }
}
