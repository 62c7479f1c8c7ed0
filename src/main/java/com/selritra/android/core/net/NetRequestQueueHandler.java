/*
 * Holds pending network requests in memory, mirrors them through the DAO helper, and hands them to
 * the request processor. Synchronous requests sit in lists keyed by priority, and only the head of
 * each list is sent, while every idle asynchronous request is sent at once. LoadQueues must run
 * first: it fetches the DAO helper and rebuilds the lists from storage, and AddNetRequest does
 * nothing until then. The completion, failure and in-complete callbacks remove or reset entries
 * and clear the processing mark, and adding or completing a request drives ProcessQueues again.
 * Two pause flags gate sending: one stops everything, the other stops only the synchronous lists.
 */
package com.selritra.android.core.net;

import android.annotation.SuppressLint;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.manualdaos.NetRequestDAOHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The lint check that suggests SparseArray for Integer-keyed HashMaps is suppressed for this
 * class.
 */
@SuppressLint("UseSparseArrays")
public class NetRequestQueueHandler implements INetRequestQueueHandler {
    /**
     * Receives, through ProcessRequest, each request that ProcessQueues picks to send.
     */
    private final NetRequestProcessor requestProcessor;

    /**
     * Sync queues of NetRequestDTO keyed by priority. Queues are processed in ascending priority order,
     * only the first request of each queue is sent at a time.
     */
    private final HashMap<Integer, IWDObjectList> syncQueues;


    /**
     * Queue of asynchronous NetRequestDTO requests without priority.
     */
    private IWDObjectList asyncQueue;

    /**
     * Requests currently being processed, keyed by request type and contained object unique id.
     */
    private final HashMap<String, NetRequestDTO> processingRequests;

    /**
     * Null until LoadQueues runs; while it is null, AddNetRequest returns early and ClearAsyncQ
     * does nothing.
     */
    private NetRequestDAOHelper daoHelper;
    /**
     * Set by PauseQueues and cleared by ResumeQueues; while true, ProcessQueues sends nothing,
     * though AddNetRequest still stores new requests.
     */
    private boolean queuesPaused;
    /**
     * Blocks only the sync lists: ProcessQueues still sends async requests and then stops before
     * the sync part.
     */
    private boolean syncQueuePaused;


    /**
     * All lists start empty and daoHelper stays null, so requests are ignored until LoadQueues is
     * called.
     */
    public NetRequestQueueHandler(NetRequestProcessor processor) {
        requestProcessor = processor;
        asyncQueue = new WDObjectList();
        syncQueues = new HashMap<Integer, IWDObjectList>();
        processingRequests = new HashMap<String, NetRequestDTO>();
    }

    /**
     * Checks that the request is not already in the list.
     * For operation type 1 requests are compared by request type and contained object unique id,
     * for operation type 0 by url and contained object unique id.
     *
     * @param newRequest NetRequestDTO to validate
     * @param objList    IWDObjectList to validate against
     * @return True if the request is unique, else false.
     */
    private boolean isUniqueInQueue(NetRequestDTO newRequest, IWDObjectList objList) {
        // Operation types other than 0 and 1 skip both loops and are always treated as unique.
        if (newRequest.HttpOperationType == 1) {
            for (int i = 0; i < objList.Count(); i++) {
                NetRequestDTO netReqDto = (NetRequestDTO) objList.GetItem(i);

                boolean isValidRequest = netReqDto != null && netReqDto.RequestType != null
                        ?
                        netReqDto.RequestType.equalsIgnoreCase(newRequest.RequestType)
                        : false;

                boolean isValidContainedObjectUniqueId = netReqDto != null && netReqDto.ContainedObjectUniqueId != null
                        ?
                        netReqDto.ContainedObjectUniqueId.equalsIgnoreCase(newRequest.ContainedObjectUniqueId)
                        : false;

                // For example, an entry with type "Foo" and id "a" matches a new request with type
                // "FOO" and id "A", because both compares ignore case, so the new request is
                // rejected; an entry with a null type or id never matches.
                boolean duplicate = isValidRequest && isValidContainedObjectUniqueId;
                if (duplicate) {
                    System.out.println("Queue : NetRequestQueueHandler -> Duplicate " + netReqDto.RequestType);
                    return false;
                }
            }

        } else if (newRequest.HttpOperationType == 0) {
            for (int i = 0; i < objList.Count(); i++) {
                NetRequestDTO netReqDto = (NetRequestDTO) objList.GetItem(i);
                // Unlike the type 1 branch, entries and their Url are not checked for null here.
                boolean isValidrequestUrl = netReqDto.Url.equalsIgnoreCase(newRequest.Url);
                boolean isValidContainedObjectUniqueId = false;
                // An entry without an id counts as a duplicate on Url alone, so any new request
                // with the same Url is rejected, whatever its own id.
                if (netReqDto.ContainedObjectUniqueId != null) {
                    isValidContainedObjectUniqueId = netReqDto.ContainedObjectUniqueId.equalsIgnoreCase(newRequest.ContainedObjectUniqueId);
                } else {
                    if (isValidrequestUrl) {
                        return false;
                    }
                }
                // When the entry has an id, both Url and id must match, ignoring case.
                boolean duplicate = isValidrequestUrl && isValidContainedObjectUniqueId;
                if (duplicate) {
                    System.out.println("Queue : NetRequestQueueHandler -> Duplicate " + netReqDto.Url);
                    return false;

                }
            }
        }
        return true;
    }

    /**
     * A read request is added only if it is unique in every non-empty sync queue.
     * Other requests are always added.
     */
    private boolean canAddSyncRequest(NetRequestDTO newRequest) {
        Iterator<Integer> syncQPriority;

        // Only read requests ('R') are checked, against every priority list and not just their
        // own; create, update and delete requests are queued even when identical.
        if (newRequest.CRUDType == 'R') {
            syncQPriority = this.GetSortedPrioritiesIterator();
            while (syncQPriority.hasNext()) {
                IWDObjectList syncQ = this.syncQueues.get(syncQPriority.next());
                if (syncQ.Count() == 0) {
                    continue;
                }

                if (!isUniqueInQueue(newRequest, syncQ)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stores the request under the type+id key so IsRequestProcessing can find it; a second
     * request with the same key overwrites the first.
     */
    private void markProcessing(NetRequestDTO request) {
        String key = this.buildRequestKey(request.RequestType, request.ContainedObjectUniqueId);
        this.processingRequests.put(key, request);
    }

    private String buildRequestKey(String requestType, String containedObjectUniqueId) {
        // For example, "SyncRequest" and "42" give "SyncRequest+42". String.concat throws
        // NullPointerException if requestType is null; a null id is written as "null". Requests
        // with the same type and id share one key, so unmarking one clears the mark for all of them.
        return requestType.concat("+").concat(String.valueOf(containedObjectUniqueId));
    }

    /**
     * Called on completion, on final failure and on in-complete results; removing a key that is
     * not present does nothing.
     */
    private void unmarkProcessing(NetRequestDTO request) {
        String key = this.buildRequestKey(request.RequestType, request.ContainedObjectUniqueId);
        this.processingRequests.remove(key);
    }

    @Override
    public void AddNetRequest(final NetRequestDTO newRequest) {

        // Requests that arrive before LoadQueues are dropped: they are neither stored nor sent.
        if (daoHelper == null) {
            return;
        }

        if (newRequest.IsSynchronousRequest == 1) {
            Integer syncQueuePriority = newRequest.Priority;
            IWDObjectList syncQueue = this.syncQueues.get(syncQueuePriority);

            // The list for a new priority is created even when the request is then rejected as a
            // duplicate, which leaves an empty list that later loops skip.
            if (syncQueue == null) {
                syncQueue = new WDObjectList();
                this.syncQueues.put(syncQueuePriority, syncQueue);
            }

            // IsProcessing is reset so ProcessQueues treats the request as idle; it is kept in
            // memory and also written through CreateNetRequest.
            if (canAddSyncRequest(newRequest) == true) {
                newRequest.IsProcessing = false;

                syncQueue.AddItem(newRequest);
                daoHelper.CreateNetRequest(newRequest);
            }
        } else {
            // Async requests are checked only against the async list, whatever their CRUD type.
            if (isUniqueInQueue(newRequest, asyncQueue) == true) {
                newRequest.IsProcessing = false;

                asyncQueue.AddItem(newRequest);
                daoHelper.CreateNetRequest(newRequest);
            }
        }

        // This also runs after a duplicate is rejected, so every call retries sending whatever is
        // idle.
        this.ProcessQueues();
    }

    @Override
    public boolean AreQueuesPaused() {
        return queuesPaused;
    }


    @Override
    public void ClearAsyncQ() {
        // After memory and the stored async requests are cleared, LoadQueues reloads from storage:
        // the sync lists are replaced per priority and the async list is read back.
        if (asyncQueue != null && daoHelper != null) {
            asyncQueue.RemoveAll();
            daoHelper.DeleteAsyncRequests();
            this.LoadQueues();
        }
    }

    @Override
    public void ClearQueues() {
        // Clears memory first, then the stored requests; processingRequests is left as it is.
        this.ClearQueuesCache();
        daoHelper.DeleteAllNetRequests();
    }

    @Override
    public void ClearQueuesCache() {
        // Removes the priority lists themselves, not only their contents.
        this.syncQueues.clear();
        asyncQueue.RemoveAll();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Copies the keys into a sorted list, so keys {5, 1, 3} iterate as 1, 3, 5, and the map can
     * change while the iterator is in use.
     */
    public Iterator<Integer> GetSortedPrioritiesIterator() {
        Set<Integer> syncQPrioritySet = this.syncQueues.keySet();
        List<Integer> syncQPriorityList = new ArrayList<Integer>();
        syncQPriorityList.addAll(syncQPrioritySet);
        Collections.sort(syncQPriorityList);

        return syncQPriorityList.iterator();
    }

    @Override
    public boolean IsRequestProcessing(String requestType, String containedObjectUniqueId) {
        String key = buildRequestKey(requestType, containedObjectUniqueId);
        return this.processingRequests.containsKey(key);
    }

    @Override
    public void LoadQueues() {
        // Fetches the DAO helper on each call, which enables AddNetRequest and the persistence
        // calls.
        daoHelper = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getNetRequestDAOHelper();


        IIntList syncQPriorityList = daoHelper.GetSyncRequestPriorityList();
        if (syncQPriorityList != null) {
            for (int i = 0; i < syncQPriorityList.Count(); i++) {
                int syncQPriority = syncQPriorityList.GetItem(i);
                // The list for each stored priority replaces any list already held under that key;
                // priorities found only in memory are kept.
                IWDObjectList syncQueue = daoHelper.GetNetRequestList(true, syncQPriority);
                this.syncQueues.put(syncQPriority, syncQueue);
            }
        }


        // The async list is read with priority 0, and a null result is replaced by an empty list
        // so later Count calls work.
        asyncQueue = daoHelper.GetNetRequestList(false, 0);
        if (asyncQueue == null) {
            asyncQueue = new WDObjectList();
        }
    }

    /**
     * Removes the request from the list for its own priority, or from the async list, then clears
     * its mark and deletes the stored copy only when IsPersistable. Once the head of a sync list
     * is removed, ProcessQueues can send the next request of that priority.
     */
    public void OnRequestComplete(NetRequestDTO completedRequest) {

        if (completedRequest.IsSynchronousRequest == 1) {
            IWDObjectList syncQueue = this.syncQueues.get(completedRequest.Priority);
            if (syncQueue != null) {
                syncQueue.Remove(completedRequest);
            }
        } else {
            if (asyncQueue != null) {
                asyncQueue.Remove(completedRequest);
            }
        }
        this.unmarkProcessing(completedRequest);
        if (completedRequest.IsPersistable) {
            daoHelper.DeleteNetRequest(completedRequest.UniqueId);
        }

        this.ProcessQueues();
    }

    /**
     * Counts one more failure. Below the limit, the request stays in its list with IsProcessing
     * false and its count is stored. Example: with RetryLimitOnFailure 2, failures 1 and 2 are
     * stored, and the third gives 3 > 2, so the request is removed and deleted. No ProcessQueues
     * call is made here.
     */
    public void OnRequestFailure(NetRequestDTO netRequestDTO) {
        if (netRequestDTO == null) {
            return;
        }

        netRequestDTO.IsProcessing = false;
        netRequestDTO.FailureCount++;

        if (netRequestDTO.FailureCount > netRequestDTO.RetryLimitOnFailure) {
            if (netRequestDTO.IsSynchronousRequest == 1) {
                IWDObjectList syncQueue = this.syncQueues.get(netRequestDTO.Priority);
                if (syncQueue != null) {
                    syncQueue.Remove(netRequestDTO);
                }
            } else {
                asyncQueue.Remove(netRequestDTO);
            }
            this.unmarkProcessing(netRequestDTO);
            daoHelper.DeleteNetRequest(netRequestDTO.UniqueId);

        } else {
            // Update the failure count to DB
            daoHelper.CreateNetRequest(netRequestDTO);
        }

    }

    /**
     * Leaves the request in its list and only resets it to idle, so the next ProcessQueues resends
     * it; nothing is written to storage.
     */
    public void OnRequestInComplete(NetRequestDTO inCompletedRequest) {
        this.unmarkProcessing(inCompletedRequest);
        inCompletedRequest.IsProcessing = false;

    }

    @Override
    public void PauseQueues() {
        RemoteLogger.i("NetRequestQueHandler", "Net Request Pause Queues");
        // Requests already handed to the processor are not cancelled.
        this.queuesPaused = true;
    }


    @Override
    public void PauseSyncQ() {
        RemoteLogger.i("NetRequestQueHandler", "Net Request Pause SyncQ");
        this.syncQueuePaused = true;
    }

    /**
     * Sends every idle async request, then, unless the sync part is paused, the head of each
     * non-empty priority list in ascending order.
     */
    public void ProcessQueues() {
        if (this.queuesPaused) {
            return;
        } else {


            System.out.println("------------------------------ ProcessQueue() ---------------------------------------");

            NetRequestDTO probableNetRequest = null;
            boolean isPersistable = false;

            // Process the async queue
            for (int i = 0; i < asyncQueue.Count(); i++) {
                probableNetRequest = (NetRequestDTO) asyncQueue.GetItem(i);
                if (probableNetRequest == null) {
                    continue;
                }
                try {
                    // A request already sent is skipped, so repeated calls do not send it twice;
                    // anything thrown by this check is swallowed.
                    if (probableNetRequest.IsProcessing) {
                        continue;
                    }
                } catch (Exception e) {
                }

                // The request is sent only when DecryptNetRequest returns true; otherwise it stays
                // idle in the list and is tried again on the next call.
                isPersistable = daoHelper.DecryptNetRequest(probableNetRequest);

                if (isPersistable) {
                    probableNetRequest.IsProcessing = true;
                    this.markProcessing(probableNetRequest);
                    requestProcessor.ProcessRequest(probableNetRequest);
                }
            }

            // The async loop has already run, so pausing the sync lists still lets async requests
            // go out.
            if (this.syncQueuePaused) {
                System.out.println("SyncQ is paused....");
                return;
            }

            // Process the sync queue
            if (this.syncQueues == null || this.syncQueues.size() <= 0) {
                return;
            }

            // Sort the priorities
            Iterator<Integer> syncQPriorityIterator = this.GetSortedPrioritiesIterator();

            while (syncQPriorityIterator.hasNext()) {
                Integer syncQPriority = syncQPriorityIterator.next();
                IWDObjectList syncQ = this.syncQueues.get(syncQPriority);

                // Empty lists, left by rejected duplicates or by completed heads, are skipped.
                if (syncQ.Count() == 0) {
                    continue;
                }
                // Only the head is examined, so while it is processing or fails to decrypt, later
                // requests of that priority wait. Example: priorities 1 and 2 with two requests
                // each send both heads, and the second requests wait until their heads complete.
                probableNetRequest = (NetRequestDTO) syncQ.GetItem(0);
                if (!probableNetRequest.IsProcessing) {
                    isPersistable = daoHelper.DecryptNetRequest(probableNetRequest);
                    if (isPersistable) {
                        probableNetRequest.IsProcessing = true;
                        this.markProcessing(probableNetRequest);
                        requestProcessor.ProcessRequest(probableNetRequest);
                    }
                }
                continue;
            }
        }
    }

    @Override
    public void RemoveRequestFromQueuesCacheWithObjectUniqueId(
            String objectUniqueId)
    {
	}

    @Override
    public void ResumeQueues() {
        RemoteLogger.i("NetRequestQueHandler", "Net Request Queues resumed");
        // This does not call ProcessQueues itself; sending resumes on the next add, completion or
        // connectivity message.
        this.queuesPaused = false;
    }


    @Override
    public void ResumeSyncQ() {
        RemoteLogger.i("NetRequestQueHandler", "Net Request SyncQ resumed");
        // Unlike ResumeQueues, this drives the queues at once, but that still sends nothing while
        // queuesPaused is set.
        this.syncQueuePaused = false;
        this.ProcessQueues();
    }

}
