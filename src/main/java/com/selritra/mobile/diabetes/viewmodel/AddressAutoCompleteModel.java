/*
 * Plain holder for five string lists used as address auto-complete data: cities, full addresses,
 * zip codes, streets and states. Callers fill and read the lists directly through the public
 * fields, and GetClassName returns TAG.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

public class AddressAutoCompleteModel implements IWDObject {

    /**
     * Class variables
     */
    public static final String TAG = "AddressAutoCompleteModel";
    public IStringList cityNamesList;
    public IStringList completeAddressList;
    public IStringList zipCodeList;
    public IStringList streetNamesList;
    public IStringList stateNamesList;

    /**
     * IWDObject Interface
     **/
    @Override
    public String GetClassName() {
        return TAG;
    }
}
