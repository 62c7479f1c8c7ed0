/*
 * Keeps one PollingHandler per request type, each re-adding its request to the queue handler on a
 * timer, and a shared flag switches them all on or off together. AddToPool reuses the handler of
 * an earlier request with the same RequestType and restarts its timer instead of adding another.
 */
package com.selritra.android.core.net;

import com.selritra.mobile.core.sync.dtos.NetRequestDTO;

import java.util.HashMap;
import java.util.Iterator;

public class PeriodicPollingPool {

    private final NetRequestQueueHandler netRequestQueueHandler;

    /**
     * Keyed by the request object as passed to AddToPool, so RemoveFromPool needs that same object
     * or one equal to it.
     */
    private final HashMap<NetRequestDTO, PollingHandler> pollingHandlers;

    private boolean polling;

    public PeriodicPollingPool(NetRequestQueueHandler netRequestQueueHandler) {
        super();

        this.netRequestQueueHandler = netRequestQueueHandler;
        this.pollingHandlers = new HashMap<NetRequestDTO, PollingHandler>();

    }

    public void AddToPool(NetRequestDTO netRequest) {
        // Starts the whole pool if it is not polling yet, so no pooled handler stays stopped.
        if (!polling) {
            StartPolling();
        }

        PollingHandler pollingHandler = null;
        Iterator<NetRequestDTO> iter = this.pollingHandlers.keySet().iterator();
        while (iter.hasNext()) {
            NetRequestDTO next = iter.next();
            // Matches by RequestType, so a later request of the same type restarts the earlier
            // handler, which keeps polling its original request; the new request is not stored.
            if (next.RequestType.equals(netRequest.RequestType)) {
                pollingHandler = this.pollingHandlers.get(next);
                break;
            }
        }

        if (pollingHandler != null) {
            // Stopping and then starting resets the delay, so the next run comes one full interval
            // after this call.
            pollingHandler.StopPolling();
            pollingHandler.StartPolling();
        } else {
            pollingHandler = new PollingHandler(netRequest, netRequestQueueHandler);
            this.pollingHandlers.put(netRequest, pollingHandler);

            pollingHandler.StartPolling();
        }
    }

    public void ClearPool() {
        // Handlers are only forgotten here; they are not stopped, and the pool flag is left as it
        // is.
        this.pollingHandlers.clear();
    }

    public void RemoveFromPool(NetRequestDTO netRequest) {
        PollingHandler handler = this.pollingHandlers.get(netRequest);
        handler.StopPolling();

        this.pollingHandlers.remove(netRequest);
    }

    public void StartPolling() {
        // Repeated calls are ignored, so handlers are not started twice.
        if (polling) {
            return;
        }
        polling = true;

        for (NetRequestDTO nReqDTO : this.pollingHandlers.keySet()) {
            PollingHandler handler = this.pollingHandlers.get(nReqDTO);
            handler.StartPolling();
        }
    }

    public void StopPolling() {
        // Each handler is stopped but stays in the pool, so StartPolling can restart it.
        polling = false;

        for (NetRequestDTO nReqDTO : this.pollingHandlers.keySet()) {
            PollingHandler handler = this.pollingHandlers.get(nReqDTO);
            handler.StopPolling();
        }
    }

}
