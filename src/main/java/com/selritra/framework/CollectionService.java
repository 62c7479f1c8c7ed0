package com.selritra.framework;

/**
 * Collection comparisons for entities; the rules are those of WDObjectFamilyComparator.
 */
public class CollectionService {

	public boolean CompareIStringList(IStringList aList1, IStringList aList2)
	{
		return WDObjectFamilyComparator.CompareStringList(aList1, aList2);
	}
}
