package com.selritra.mobile.core.asynctask;

import com.selritra.framework.IWDObject;

/**
 * Work kept in the AsyncTaskCache under its class name: Execute starts it, Run does the work,
 * OnAsyncTaskComplete reports the end.
 */
public interface IAsyncTask extends IWDObject {

	void Run();
	void Execute();
	boolean IsCompleted();
	void OnAsyncTaskComplete();
}
