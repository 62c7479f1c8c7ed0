package com.selritra.android.core.net;

import com.selritra.mobile.core.sync.INetworkServiceCache;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Holds the network services that process responses.
 * The service is chosen by the delegate class name of the NetRequest; each service class
 * is instantiated once and reused afterwards.
 */
public class NetworkServiceCache implements INetworkServiceCache {

    private final NetRequestQueueHandler netRequestQueueHandler;

    private final PeriodicPollingPool periodicPollingPool;

    private final HashMap<Class<? extends NetworkService>, NetworkService> networkServices;

    public NetworkServiceCache(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super();
        this.netRequestQueueHandler = netRequestQueueHandler;
        this.periodicPollingPool = periodicPollingPool;

        this.networkServices = new HashMap<Class<? extends NetworkService>, NetworkService>();
    }

    public NetRequestQueueHandler getNetRequestQueueHandler() {
        return netRequestQueueHandler;
    }

    /**
     * Resolves a fully qualified class name and keeps one instance per class. Any failure, such as
     * an unknown class or a constructor with other parameters, is passed on to the caller as an
     * unchecked exception.
     */
    @Override
    public <T extends NetworkService> T getNetworkService(String delegateClassName) {
        Class<?> netServiceClass;
        try {
            netServiceClass = Class.forName(delegateClassName);
            if (this.networkServices.containsKey(netServiceClass)) {
                return (T) netServiceClass.cast(this.networkServices.get(netServiceClass));
            } else {

                // getDeclaredConstructors returns constructors in no particular order, so
                // constructors[0] is predictable only when the class declares a single
                // constructor.
                Constructor<?>[] constructors = netServiceClass.getDeclaredConstructors();

                if (constructors.length > 0) {
                    NetworkService netService = (NetworkService) netServiceClass.cast(constructors[0].newInstance
                            (netRequestQueueHandler, periodicPollingPool));
                    this.networkServices.put((Class<? extends NetworkService>) netServiceClass, netService);
                    return (T) netService;
                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        throw new RuntimeException("No constructor in " + delegateClassName);
    }

    public PeriodicPollingPool getPeriodicPollingPool() {
        return periodicPollingPool;
    }


}
