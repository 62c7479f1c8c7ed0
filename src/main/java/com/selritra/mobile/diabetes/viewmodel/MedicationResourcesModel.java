/*
 * Holds the text, link, card and logo strings of one medication resource entry as public fields,
 * all starting null, for direct assignment and reading.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class MedicationResourcesModel implements IWDObject {

    public String title = null;
    public String subtitle = null;
    public String termAndConditionText = null;
    public String linkText = null;
    public String linkUrl = null;
    public String cardUrl = null;
    public String logo = null;

    @Override
    public String GetClassName() {
        return null;
    }
}
