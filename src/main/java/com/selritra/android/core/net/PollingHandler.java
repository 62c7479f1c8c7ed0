/*
 * Re-adds one request to the queue handler every interval, on the thread that created this object.
 * Before each add it refreshes the request's creation time and, for one id, its body. StartPolling
 * posts the first run after a full interval, and StopPolling cancels the pending run.
 */
package com.selritra.android.core.net;

import android.os.Handler;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.diabetes.sync.CrudDtoBuilder;

public class PollingHandler {
    private final NetRequestDTO netRequest;
    private final NetRequestQueueHandler netRequestQueueHandler;
    private final Handler handler;
    private final long intervalMillis;

    private boolean polling;

    public PollingHandler(NetRequestDTO netRequestDTO, NetRequestQueueHandler netRequestQueueHandler) {
        super();

        this.netRequest = netRequestDTO;
        // Read once here, so later changes to the request's interval have no effect.
        this.intervalMillis = netRequestDTO.PollingIntervalInMillies;
        this.netRequestQueueHandler = netRequestQueueHandler;

        // The no-argument Handler binds to the creating thread's Looper, so every run happens on
        // that thread.
        this.handler = new Handler();
    }

    public void QueueSyncUpdatesRequest(NetRequestDTO netRequest) {
        // Replaces the body with the JSON of a fresh sync-updates DTO; this parameter hides the
        // field of the same name.
        netRequest.RequestString = JSONHelper.GetJSONString(CrudDtoBuilder.CreateSyncUpdatesRequestDTO());
    }

    private final Runnable pollingRunnable = new Runnable() {

        @Override
        public void run() {
            // A run that was already dequeued when StopPolling ran sees the flag and returns
            // without posting again.
            if (!polling) {
                return;
            }

            netRequest.CreatedDateTime = System.currentTimeMillis();

            // Only a request whose id equals "ARequest", ignoring case, gets a new body; the id
            // must be non-null here.
            if (netRequest.ContainedObjectUniqueId.equalsIgnoreCase("ARequest")) {
                QueueSyncUpdatesRequest(netRequest);
            }

            // AddNetRequest can drop this as a duplicate read while an earlier poll is still
            // queued; the next run is scheduled either way.
            netRequestQueueHandler.AddNetRequest(netRequest);

            handler.postDelayed(this, intervalMillis);
        }

    };

    public void StartPolling() {
        if (this.polling) {
            return;
        }

        this.polling = true;
        // The first run comes one interval after the start, not immediately.
        handler.postDelayed(pollingRunnable, this.intervalMillis);
    }

    public void StopPolling() {
        this.polling = false;
        // Drop the pending run so a later StartPolling does not start a second polling chain
        handler.removeCallbacks(pollingRunnable);
    }
}
