/*
 * Groups BPSlab ranges under one blood-pressure type and finds a slab either by section id or by
 * which range holds a value. The slab list is created empty in the constructor, and GetBPSlabs
 * hands out that same list, so changes to it change the lookups.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BPTargets implements IWDObject {

    /**
	 * Type Systolic
	 */
    public static final int TYPE_SYSTOLIC = 1;

    /**
	 * Type Diastolic
	 */
    public static final int TYPE_DIASTOLIC = 2;

    /**
	 * Class name returned by GetClassName.
	 */
    public static final String CLASS_NAME = "BPTargets";

    private int bpType = 0;

    private final IWDObjectList slabs;

    public BPTargets() {
        slabs = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    }

    public void AddSlab(BPSlab slab) {
        slabs.AddItem(slab);
    }

    public BPSlab GetBPSlabForSectionId(int id) {
        BPSlab temp, retSlab = null;
        int i;
        for(i=0; i<slabs.Count(); i++) {
            temp = (BPSlab) slabs.GetItem(i);

            // There is no early return, so every slab is scanned and, with duplicate section ids,
            // the last match is returned.
            if( temp.GetSectionID() == id ) {
                retSlab = temp;
            }
        }

        return retSlab;
    }

    public BPSlab GetBPSlabForValue(int number) {
        BPSlab temp;

        for(int i=0;i<slabs.Count();i++) {
            temp = (BPSlab) slabs.GetItem(i);

            // Both limits are inclusive and the first slab in insertion order wins; for example,
            // 140 with slabs 120-140 then 140-160 gives the first slab.
            if( number >= temp.GetLowerLimit() && number <= temp.GetUpperLimit() ) {
                return temp;
            }
        }

        return null;
    }

    public IWDObjectList GetBPSlabs() {
        return slabs;
    }

    /**
	 * @return the bpType
	 */
    public int GetBPType() {
        return bpType;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
	 * @param bpType
	 *            the bpType to set
	 */
    public void SeBPType(int bpType) {
        this.bpType = bpType;
    }
}
