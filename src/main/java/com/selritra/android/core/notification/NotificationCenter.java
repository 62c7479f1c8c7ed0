/*
 * Delivers integer-keyed notifications to listeners on the Looper thread of this Handler.
 * PostNotification queues a Message carrying the id in what and the payload in obj, and
 * handleMessage later calls every listener registered for that id. Registration keeps at most one
 * listener per concrete class for each id, replacing an earlier listener of the same class.
 */
package com.selritra.android.core.notification;

import android.os.Handler;
import android.os.Message;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;

import java.util.HashMap;

public class NotificationCenter extends Handler implements INotificationCenter, IWDObject {
    /**
     * Values are IWDObjectList instances holding INotificationListener objects; the map is loosely
     * typed, so every read casts.
     */
    private final HashMap<Integer, IWDObject> listenersByNotificationId = new HashMap();

    public NotificationCenter() {
    }

    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public void PostNotification(int notificationId, IWDObject notificationObject) {
        Message message = this.obtainMessage();
        message.what = notificationId;
        message.obj = notificationObject;
        this.sendMessage(message);
    }

    public void RegisterNotificationListener(int notificationId, INotificationListener notificationlistener) {
        if (this.listenersByNotificationId.containsKey(notificationId)) {
            IWDObjectList listeners = (IWDObjectList)this.listenersByNotificationId.get(notificationId);

            // Example: with listeners [A1, B], registering A2 of A1's class removes A1 at i=0, and
            // --i makes the loop check index 0 again, now B. A2 is then appended, giving [B, A2].
            for(int i = 0; i < listeners.Count(); ++i) {
                if (((INotificationListener)listeners.GetItem(i)).getClass().equals(notificationlistener.getClass())) {
                    listeners.Remove(i);
                    --i;
                }
            }

            listeners.AddItem(notificationlistener);
        } else {
            IWDObjectList listeners = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
            listeners.AddItem(notificationlistener);
            this.listenersByNotificationId.put(notificationId, listeners);
        }

    }

    public void UnRegisterNotificationListener(int notificationId, INotificationListener notificationlistener) {
        // An id whose last listener is removed keeps its empty list in the map, so a later post
        // finds no one to call.
        if (this.listenersByNotificationId.containsKey(notificationId)) {
            ((IWDObjectList)this.listenersByNotificationId.get(notificationId)).Remove(notificationlistener);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        int notificationId = msg.what;
        final IWDObject notificationObject = (IWDObject)msg.obj;
        if (this.listenersByNotificationId.containsKey(notificationId)) {
            IWDObjectList listeners = (IWDObjectList)this.listenersByNotificationId.get(notificationId);

            for(int i = 0; i < listeners.Count(); ++i) {
                INotificationListener listener = (INotificationListener)listeners.GetItem(i);
                listener.OnNotificationEvent(notificationId,notificationObject);
            }
        }

    }
}
