/*
 * Runs an IAsyncTask's Run on a background thread, then calls its OnAsyncTaskComplete on the main
 * thread after Run returns.
 */
package com.selritra.android.core.database;

import android.os.AsyncTask;

import com.selritra.mobile.core.asynctask.IAsyncTask;

public class QueryExecutor extends AsyncTask<Void, Void, Void> {


	private final IAsyncTask asyncTask;
	
	@Override
	protected Void doInBackground(Void... params) {
		asyncTask.Run();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		asyncTask.OnAsyncTaskComplete();
	}

	public QueryExecutor(IAsyncTask asyncTask) {
		this.asyncTask = asyncTask;
	}
}
