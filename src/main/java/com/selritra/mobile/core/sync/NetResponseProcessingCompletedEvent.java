package com.selritra.mobile.core.sync;

import com.selritra.mobile.core.database.DataObject;

/**
 * Published by a network service once it has processed a successful response: the request type and
 * contained object id say which request it answers, the processed result is the DTO it produced.
 */
public class NetResponseProcessingCompletedEvent extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "NetResponseProcessingCompletedEvent";

	private final String requestType;
	private final String containedObjectUniqueId;
	private DataObject processedResultDTO;

	public NetResponseProcessingCompletedEvent(String requestType, String containedObjectUniqueId) {
		this.requestType = requestType;
		this.containedObjectUniqueId = containedObjectUniqueId;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getContainedObjectUniqueId() {
		return containedObjectUniqueId;
	}

	public DataObject getProcessedResultDTO() {
		return processedResultDTO;
	}

	public void setProcessedResultDTO(DataObject processedResultDTO) {
		this.processedResultDTO = processedResultDTO;
	}

	@Override
	public String GetClassName() {
		return EVENT_ID;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
