package com.selritra.mobile.core.sync;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;

/**
 *
 * INetRequest Queue Handler .
 *
 */
public interface INetRequestQueueHandler extends IWDObject {
    /**
     * AddRequestToQueue to asyc request queue
     *
     * @param netRequestDTO
     */
    public void AddNetRequest(NetRequestDTO netRequestDTO);

    /**
     * Checks whether a request with the given requestType and Object Id is processing
     * @param requestType
     * @param objectId
     */
    public boolean IsRequestProcessing(String requestType, String objectId);

    /**
     * Clear the cache of all the CoreQueues.
     */
    public void ClearQueuesCache();
    
    /**
     * This method clears the instances of all the CoreQueues.
     */
    public void ClearQueues();

    /**
     * Loading the queues information from the persistent storage
     */
    public void LoadQueues();

    /**
     * This will remove the entry from the Queue from memory and disk Cache.
     *
     * @param objectUniqueId
     */
    public void RemoveRequestFromQueuesCacheWithObjectUniqueId(
            String objectUniqueId);

    /**
     * Resume All Queues
     */
    public void ResumeQueues();

    /**
     * Pause All Queues
     */
    public void PauseQueues();

    /**
     * Resume Queue
     */
    public void ResumeSyncQ();

    /**
     * Pause Queue
     */
    public void PauseSyncQ();

  	/**
  	Clear Async Queue
  	*/
  	public void ClearAsyncQ();

    /**
     * @return whether the queues are paused
     */
    boolean AreQueuesPaused();
}
