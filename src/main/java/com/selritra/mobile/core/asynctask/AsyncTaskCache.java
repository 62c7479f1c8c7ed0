/*
 * Stores async tasks in a string-keyed dictionary, using each task's own class name as the key.
 * Tasks are later fetched or removed by that name.
 */
package com.selritra.mobile.core.asynctask;

import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * AsyncTask Cache to hold all of the async task clients
 * 
 * 
 */
public class AsyncTaskCache {
    private final IStringWDObjectDictionary asyncTasks = PlatformFactoryLocator.GetPlatformFactory()
            .CreateStringWDObjectDictionary();

    public void AddAsyncTask(IAsyncTask task) {
        asyncTasks.AddItem(task.GetClassName(), task);
    }

    public IAsyncTask GetAsyncTask(String asynTaskName) {
        // The dictionary holds generic objects, so the item is cast back to IAsyncTask.
        return (IAsyncTask) asyncTasks.GetItem(asynTaskName);
    }

    public void RemoveAll() {
        asyncTasks.RemoveAll();
    }

    public void RemoveAsynTask(String asynTaskName) {
        asyncTasks.RemoveItem(asynTaskName);
    }
}
