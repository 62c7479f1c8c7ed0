/*
 * Acts on a given Looper as the hub of the networking code. Its constructor wires up the
 * processor, queue handler, polling pool, service cache and the queuer made by the subclass, and
 * it starts connectivity listening. Messages with what 2 report connectivity changes and drive the
 * queues. Every other message carries a serialized NetResponseDTO, which is checked for a version
 * header, filtered while an upgrade runs, and passed to the NetworkService named by its request.
 * The class also opens the store page, starts and stops polling, and quits the looper on
 * unregistering.
 */
package com.selritra.android.core.net;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.selritra.android.core.jsonparsing.WDObjectTypeFinder;
import com.selritra.android.core.utils.NetworkConnectivityListener;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.INetRequestQueuer;
import com.selritra.mobile.core.sync.INetworkServiceCache;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.dtos.HttpHeaderDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;

import org.json.JSONException;

public abstract class NetworkTaskHandler extends Handler implements INetworkTaskHandler {

    private final Context context;

    private final NetRequestQueueHandler netRequestQueueHandler;

    private final PeriodicPollingPool periodicPollingPool;

    private final NetworkServiceCache networkServiceCache;

    private final INetRequestQueuer netRequestQueuer;

    private NetworkConnectivityListener connectivityListener;

    /**
     * Each part is built after the ones it needs: the processor gets this handler, and the queue
     * handler, polling pool and cache all exist before CreateNetRequestQueuer receives them. A
     * JSONException from the mapper load is printed and construction continues.
     */
    public NetworkTaskHandler(Context context, Looper looper) {
        super(looper);

        this.context = context;

        NetRequestProcessor requestProcessor = new NetRequestProcessor(this.context, this);

        netRequestQueueHandler = new NetRequestQueueHandler(requestProcessor);

        periodicPollingPool = new PeriodicPollingPool(netRequestQueueHandler);

        networkServiceCache = new NetworkServiceCache(netRequestQueueHandler, periodicPollingPool);

        // This subclass hook runs inside the base constructor, before the subclass's own field
        // initialisers have run; 2 is passed as appType.
        netRequestQueuer = CreateNetRequestQueuer(networkServiceCache, netRequestQueueHandler, 2);

        startConnectivityListening();

        try {
            WDObjectTypeFinder.loadMapperJson(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected abstract INetRequestQueuer CreateNetRequestQueuer(
            INetworkServiceCache networkServiceCache, INetRequestQueueHandler netRequestQueueHandler,
            int appType) ;

    private void handleResponse(NetResponseDTO netResponse) {
        if (netResponse == null) {
            return;
        }

        String delegateClassName;
        NetworkService netService = null;

        IWDObjectList respHeaderList = netResponse.ResponseHttpHeaderList;

        // If the response carries a version header, compare it with the current App version
        // and start the upgrade if the server has a later build
        if (respHeaderList != null && respHeaderList.Count() > 0) {

            // Only the first response header is read, and its value must be a decimal integer.
            // Otherwise the header is ignored and no upgrade check is made.
            HttpHeaderDTO header = (HttpHeaderDTO) respHeaderList.GetItem(0);
            // A null header value also makes parseInt throw NumberFormatException, so it is
            // skipped the same way.
            String headerValue = header.HeaderValue;
            try {
                int serverVersion = Integer.parseInt(headerValue);
                UpgradeAppService.DoAppUpgradeIfServerIsHavingLatestBuild(serverVersion);
            } catch (NumberFormatException e) {
                // Not a version header
            }
        }

        // While an upgrade is in progress, only Login responses are handled once the queues are paused
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            // The first response seen during an upgrade only pauses the queues and is then handled
            // normally. After that, responses other than login are reset to idle and dropped.
            if (this.netRequestQueueHandler.AreQueuesPaused() == false) {
                this.netRequestQueueHandler.PauseQueues();
            } else if (netResponse.NetRequest.RequestType.equals(this.netRequestQueuer.GetLoginRequestType())) {
                // Login response is processed below
            } else {
                this.netRequestQueueHandler.OnRequestInComplete(netResponse.NetRequest);
                return;
            }
        }

        delegateClassName = netResponse.NetRequest.DelegateClassName;

        // The network service for the DelegateClassName processes the response
        netService = this.networkServiceCache.getNetworkService(delegateClassName);

        // getNetworkService throws when DelegateClassName cannot be built, so the name must
        // resolve to a NetworkService subclass.
        if (netResponse.Error != null) {
            // Any non-null Error goes to OnFailure, even one that OnFailure cannot parse.
            netService.OnFailure(netResponse);
        } else {
            netService.OnSuccess(netResponse);
        }

    }

    @Override
    public void DownloadApplicationFromStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.netRequestQueuer.GetDownloadPageUrl()));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // When no app can handle the view intent, a short toast is shown instead of the
            // exception escaping.
            Toast.makeText(context, "Could not open Android Market.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INetRequestQueueHandler GetNetRequestQueueHandler() {
        return this.netRequestQueueHandler;
    }

    @Override
    public INetRequestQueuer GetNetRequestQueuer() {
        return this.netRequestQueuer;
    }

    @Override
    public void StartPolling() {
        this.periodicPollingPool.StartPolling();

    }

    @Override
    public void StopPolling() {
        this.periodicPollingPool.StopPolling();
    }

    public NetworkConnectivityListener getNetworkConnectivityListener() {
        return this.connectivityListener;
    }

    private void startConnectivityListening() {
        connectivityListener = new NetworkConnectivityListener();

        connectivityListener.startListening(context);

        // Connectivity changes are delivered to this handler with message 2
        connectivityListener.registerHandler(this, 2);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // When the network is available the idle requests are sent; otherwise notification 23
            // is posted with no data.
            if (connectivityListener.isNetworkAvailable()) {
                this.netRequestQueueHandler.ProcessQueues();
            } else {
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification
                        (23, null);
            }
        } else {
            // Every message other than 2 is treated as a response, with the DTO under the
            // "NetResponseDTO" key; if the key is missing, getSerializable returns null and
            // handleResponse returns.
            Bundle b = msg.getData();
            NetResponseDTO netResponse = (NetResponseDTO) b.getSerializable("NetResponseDTO");
            this.handleResponse(netResponse);
        }
    }

    public void unregisterNetConnectivityListener() {
        this.connectivityListener.unregisterHandler(this);
        this.connectivityListener.stopListening();
        this.connectivityListener = null;

        // Quitting the looper ends message handling on this handler's thread.
        this.getLooper().quit();
    }

}
