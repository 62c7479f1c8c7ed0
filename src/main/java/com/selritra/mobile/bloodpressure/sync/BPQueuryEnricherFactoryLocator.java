/*
 * Holds one process-wide factory; the getter returns null until a factory has been set.
 */
package com.selritra.mobile.bloodpressure.sync;

public class BPQueuryEnricherFactoryLocator
{
	private static BPQueryEnricherFactory factory;
	
	public static BPQueryEnricherFactory GetBPQueryEnricherFactory()
    {
        return factory;
    }

    public static void SetBPQueuryEnricherFactory(BPQueryEnricherFactory value)
    {
    	factory = value;
    }
}
