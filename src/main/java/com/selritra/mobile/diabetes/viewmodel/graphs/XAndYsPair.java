/*
 * Holds one x coordinate with all y values collected for it and, when built with an entry type, a
 * parallel list of entry types; instances sort in ascending x order.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.Entity;
import com.selritra.framework.IDoubleList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.SortableEntity;

public class XAndYsPair extends SortableEntity {

    public final static String CLASS_NAME = "XAndYsPair";

    private double x;
    private IDoubleList yValues;
    private IDoubleList entryTypes;


    /**
     * Creates both lists and records the first y value and its entry type at matching indexes.
     */
    public XAndYsPair(double xCoordinate, double yCoordinate, double entryType) {
        if (yValues == null) {
            yValues = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
            entryTypes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        }
        x = xCoordinate;
        yValues.AddItem(yCoordinate);
        entryTypes.AddItem(entryType);
    }   // Constructor



    /**
     * Creates only the y list, so entryTypes stays null; addEntryType needs an instance made with
     * the three-argument constructor.
     */
    public XAndYsPair(double xCoordinate, double yCoordinate) {
        if (yValues == null) {
            yValues = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        }
        x = xCoordinate;
        yValues.AddItem(yCoordinate);
    }   // Constructor



    /**
     * Always returns false, so no two pairs ever count as equal here.
     */
    @Override
    public boolean CompareEntity(Entity entity) {
        return false;
    }   // CompareEntity



    /**
     * Orders by x alone, so pairs with equal x compare as 0; the argument must be an XAndYsPair,
     * or the cast throws ClassCastException.
     */
    @Override
    public int CompareTo(SortableEntity object) {
        XAndYsPair xAndYsPair = (XAndYsPair) object;
        if (x == xAndYsPair.getX()) {
            return 0;
        } else if (x < xAndYsPair.getX()) {
            return -1;
        } else {
            return 1;
        }
    }   // CompareTo



    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }   // GetClassName



    public void addEntryType(double entryType) {
        entryTypes.AddItem(entryType);
    }   // addEntryType



    public void addYValue(double yCoordinate) {
        yValues.AddItem(yCoordinate);
    }



    public IDoubleList getEntryTypes() {
        return entryTypes;
    }

    public double getX() {
        return x;
    }



    public IDoubleList getYs() {
        return yValues;
    }



    /**
     * Replaces x and clears the y list down to the single new value; entry types are left
     * unchanged.
     */
    public void setValues(double xCoordinate, double yCoordinate) {
        x = xCoordinate;
        if (yValues == null) {
            yValues = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        } else {
            yValues.RemoveAll();
        }
        yValues.AddItem(yCoordinate);
    }


}   // XAndYsPair
