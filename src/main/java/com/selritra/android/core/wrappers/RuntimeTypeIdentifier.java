/*
 * Compares the runtime types of objects by exact class, not by inheritance.
 */
package com.selritra.android.core.wrappers;

import com.selritra.framework.Entity;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IWDObject;

/*
 * This is the implementation class of IRuntimeTypeIdentifier. It gives information about the class of an object at runtime.
 */
public class RuntimeTypeIdentifier implements IRuntimeTypeIdentifier
{
	@Override
	public boolean CompareTypes(Entity o1, Entity o2)
	{
		// Two nulls count as the same type and a single null as different. Otherwise only
		// identical classes match, so a subclass instance differs from its parent.
		if (o1 == null || o2 == null)
		{
			if ( (o1 == null) && (o2 == null))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return (o1.getClass().equals(o2.getClass()));
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean IsTypeOf(IWDObject obj, String classInfo)
	{
		Class<?> className;
		try
		{
			// Needs a fully qualified name. An unknown name returns false, and a subclass of the
			// named class also gives false because the names are compared exactly.
			className = Class.forName(classInfo);
			if ( (obj.getClass().getName().equals(className.getName())))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (ClassNotFoundException e)
		{
			
			e.printStackTrace();
			return false;
		}
	}
}
