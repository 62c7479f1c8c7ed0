/*
 * Looks up a logged blood pressure entry by its id, and reports through IsHRFeedbackApplicable
 * whether that feedback applies.
 */
package com.selritra.domain.bloodpressure.elog.datareader;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.framework.IWDObject;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Read access to logged blood pressure entries.
 */
public interface IBPElogDataReader extends IWDObject
{
	BPElogEntry GetEntryForId(String entryId) throws DomainObjectNotFoundException;

	boolean IsHRFeedbackApplicable();
}
