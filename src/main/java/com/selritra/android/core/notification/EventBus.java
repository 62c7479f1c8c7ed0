/*
 * Dispatches domain events to subscribers grouped by event id, delivering them later through the
 * message queue of the Looper that backs this Handler. Subscribe and Unsubscribe edit a dictionary
 * that maps each event id to a subscriber list built by the platform factory. Publish wraps the
 * event in a Message, and handleMessage later looks up the list for that event's id and calls each
 * subscriber in order. Because delivery is queued, a FlushBus or Unsubscribe that runs before the
 * message is handled changes who receives it.
 */
package com.selritra.android.core.notification;

import android.os.Handler;
import android.os.Message;

import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventBus;
import com.selritra.mobile.core.eventbus.IEventSubscriber;

public class EventBus extends Handler implements IEventBus {
    private final IPlatformFactory platformFactory;
    /**
     * Maps each event id to a non-empty list of subscribers, because Unsubscribe drops a key as
     * soon as its list empties.
     */
    private final IStringWDObjectDictionary subscriptionsByEventId;

    public EventBus(IPlatformFactory platformFactory) {
        this.platformFactory = platformFactory;
        this.subscriptionsByEventId = platformFactory.CreateStringWDObjectDictionary();
    }

    @Override
    public void FlushBus() {
        this.subscriptionsByEventId.RemoveAll();
    }

    @Override
    public void Publish(DomainEvent obj) {
        // Null events are dropped here, so handleMessage can assume msg.obj is a DomainEvent.
        if (obj != null) {
            Message message = this.obtainMessage();
            message.obj = obj;
            this.sendMessage(message);
        }
    }

    @Override
    public void Subscribe(String eventId, IEventSubscriber subscriber) {
        // The first subscriber for an id creates that id's list, and later subscribers are added
        // to the same list.
        if (this.subscriptionsByEventId.ContainsKey(eventId)) {
            ((IWDObjectList)this.subscriptionsByEventId.GetItem(eventId)).AddItem(subscriber);
        } else {
            IWDObjectList subscribers = this.platformFactory.CreateWDObjectList();
            subscribers.AddItem(subscriber);
            this.subscriptionsByEventId.AddItem(eventId, subscribers);
        }

    }

    @Override
    public void Unsubscribe(String eventId, IEventSubscriber subscriber) {
        if (this.subscriptionsByEventId.ContainsKey(eventId)) {
            IWDObjectList subscribers = (IWDObjectList)this.subscriptionsByEventId.GetItem(eventId);
            subscribers.Remove(subscriber);
            if (subscribers.Count() == 0) {
                this.subscriptionsByEventId.RemoveItem(eventId);
            }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        final DomainEvent domainEvent = (DomainEvent)msg.obj;
        String eventId = domainEvent.GetEventId();
        if (this.subscriptionsByEventId.ContainsKey(eventId)) {
            IWDObjectList subscribers = (IWDObjectList)this.subscriptionsByEventId.GetItem(eventId);
            // Snapshot of the length, compared after each callback to detect subscribers that
            // unsubscribed themselves or others.
            int count = subscribers.Count();

            for(int i = 0; i < subscribers.Count(); ++i) {
                ((IEventSubscriber)subscribers.GetItem(i)).OnEvent(domainEvent);
                // Step the index back when subscribers were removed during dispatch
                int newCount = subscribers.Count();
                if (count > newCount) {
                    // Example: count 3, the subscriber at i=1 removes itself, newCount 2, i
                    // becomes 0, and ++i resumes at 1, the entry that moved down. Clamping at -1
                    // makes ++i resume at 0 when more entries were removed than lay before i.
                    i -= count - newCount;
                    i = i < -1 ? -1 : i;
                    count = newCount;
                }
            }
        }

    }
}
