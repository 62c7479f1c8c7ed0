/*
 * Static equality checks for date-times, entities, int lists, string lists, entity lists and
 * string-keyed dictionaries of entities. Each returns true when both arguments are null and false
 * when only the first is null. When only the second is null, the list and dictionary checks return
 * false, while the date and entity checks pass null to the first argument's comparison. List
 * checks need equal counts and a match in the second list for every item of the first, in any
 * order.
 */
package com.selritra.framework;

public class WDObjectFamilyComparator {

	/**
	 * A null second date reaches Compare, which decides the result.
	 */
	public static boolean CompareDateTime(IDateTime aDateTime1, IDateTime aDateTime2)
	{
		boolean bEqual = false;
		if((aDateTime1 == null) && (aDateTime2 == null))
		{
			bEqual = true;
		}
		else if(aDateTime1 != null)
		{
			bEqual = aDateTime1.Compare(aDateTime2);
		}

		return bEqual;
	}
	
	public static  boolean CompareEntities(Entity aEntity1, Entity aEntity2)
	{
		boolean bEqual = false;
		if((aEntity1 == null) && (aEntity2 == null))
		{
			bEqual = true;
		}
		else if(aEntity1 != null)
		{
			bEqual = aEntity1.CompareEntity(aEntity2);
		}
		
		return bEqual;
	}
	
	/**
	 * Example: [3,5] against [5,3] is true; against [3,6], 5 finds no match, so false.
	 */
	public static  boolean CompareIntList(IIntList aList1, IIntList aList2)
	{
		boolean bEqual = false;
		if((aList1 == null) && (aList2 == null))
		{
			bEqual = true;
		}
		else if( (aList1 != null) && (aList2 != null) && (aList1.Count() == aList2.Count()))
		{
			// two empty lists count as equal
			bEqual = true;
			int count = aList2.Count();
			for(int i=0; i<count; i++)
			{
				bEqual = false;
				for(int j=0; j<count;j++)
				{
					if(aList1.GetItem(i) == aList2.GetItem(j))
					{
						bEqual = true;
					}
					
					if(bEqual == true)
					{
						break;
					}
				}
				
				// An unmatched item ends the outer loop with false.
				if(bEqual == false)
				{
					break;
				}
			}
		}
		else
		{
			// equal conditions not met
		}
		
		return bEqual;
	}
	
	public static  boolean CompareStringList(IStringList aList1, IStringList aList2)
	{
		boolean bEqual = false;
		if((aList1 == null) && (aList2 == null))
		{
			bEqual = true;
		}
		else if( (aList1 != null) && (aList2 != null) && (aList1.Count() == aList2.Count()))
		{
			// Built only once both lists exist with equal counts; supplies IsEqual for the item
			// tests.
			IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
			// two empty lists count as equal
			bEqual = true;
			int count = aList2.Count();
			for(int i=0; i<count; i++)
			{
				bEqual = false;
				for(int j=0; j<count;j++)
				{
					// Each inner test overwrites bEqual, so the break right after a match is what
					// keeps it true.
					bEqual = stringService.IsEqual(aList1.GetItem(i), aList2.GetItem(j));
					
					if(bEqual == true)
					{
						break;
					}
				}
				
				if(bEqual == false)
				{
					break;
				}
			}
		}
		else
		{
			// equal conditions not met
		}
		
		return bEqual;
	}
	
	public static  boolean CompareEntityList(IEntityList aList1, IEntityList aList2)
	{
		boolean bEqual = false;
		if((aList1 == null) && (aList2 == null))
		{
			bEqual = true;
		}
		else if( (aList1 != null) && (aList2 != null) && (aList1.Count() == aList2.Count()))
		{
			// two empty lists count as equal
			bEqual = true;
			int count = aList2.Count();
			for(int i=0; i<count; i++)
			{
				bEqual = false;
				for(int j=0; j<count;j++)
				{
					// CompareEntity is called on each item of the first list, so those items must
					// be non-null.
					bEqual = aList1.GetItem(i).CompareEntity(aList2.GetItem(j));
					
					if(bEqual == true)
					{
						break;
					}
				}
				
				if(bEqual == false)
				{
					break;
				}
			}
		}
		else
		{
			// equal conditions not met
		}
		
		return bEqual;
	}
	
	public static  boolean CompareStringWDObjectDictionaries(IStringWDObjectDictionary aDict1, IStringWDObjectDictionary aDict2)
	{
		boolean bEqual = false;
		if((aDict1 == null) && (aDict2 == null))
		{
			bEqual = true;
		}
		else if( (aDict1 != null) && (aDict2 != null) )
		{
			IStringList keysList1 = aDict1.GetKeys();
			// Keys are compared first with the string list check; values are read only if that
			// passes.
			bEqual = CompareStringList(keysList1, aDict2.GetKeys());
			
			if(bEqual == false)
			{
				return bEqual;
			}
			
			// Only the first dictionary's keys are walked; the key check already proved the counts
			// equal.
			int count = keysList1.Count();
			String currentKey="";
			for(int i=0; i<count; i++)
			{
				currentKey = keysList1.GetItem(i);
				// Values are cast to Entity, so each must be an Entity, and the first dictionary's
				// value must be non-null.
				bEqual = ((Entity)aDict1.GetItem(currentKey)).CompareEntity((Entity)aDict2.GetItem(currentKey));
				
				if(bEqual == false)
				{
					break;
				}
			}
		}
		else
		{
			// equal conditions not met
		}
		
		return bEqual;
	}
}
