/*
 * Checks EventBus on the installed test platform factory. A published event is delivered only when
 * the main looper runs, and only to subscribers of its event id, in subscription order. A
 * subscriber can unsubscribe during its own callback without the next subscriber losing that
 * event. Recorder appends "name:eventId" to the shared received list, which the tests compare
 * after idling the looper.
 */
package com.selritra.android.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selritra.android.core.TestPlatformFactory;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

	private final List<String> received = new ArrayList<>();
	private EventBus eventBus;

	@Before
	public void setUp() {
		// The bus is built on the factory returned by install, so it posts deliveries to the main
		// looper.
		eventBus = new EventBus(TestPlatformFactory.install());
	}

	@Test
	public void deliversAPublishedEventToItsSubscribersOnTheLooper() {
		eventBus.Subscribe("OpenDatabaseAsyncTaskCompletedEvent", new Recorder("splash", false));
		eventBus.Subscribe("OtherEvent", new Recorder("other", false));

		// DomainEvent is written as a lambda that returns its event id.
		eventBus.Publish(() -> "OpenDatabaseAsyncTaskCompletedEvent");
		// Nothing has been delivered yet, because delivery waits for the looper.
		assertTrue(received.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();

		// The subscriber of OtherEvent gets nothing.
		assertEquals(List.of("splash:OpenDatabaseAsyncTaskCompletedEvent"), received);
	}

	@Test
	public void aSubscriberLeavingDuringDeliveryDoesNotMakeTheNextOneMissIt() {
		eventBus.Subscribe("ELOGEntryDTO", new Recorder("first", true));
		eventBus.Subscribe("ELOGEntryDTO", new Recorder("second", false));
		DomainEvent event = () -> "ELOGEntryDTO";

		eventBus.Publish(event);
		shadowOf(Looper.getMainLooper()).idle();
		eventBus.Publish(event);
		shadowOf(Looper.getMainLooper()).idle();

		// first leaves on its first delivery, yet second still gets that event; the second publish
		// reaches second only.
		assertEquals(List.of("first:ELOGEntryDTO", "second:ELOGEntryDTO", "second:ELOGEntryDTO"), received);

		// After FlushBus, a publish reaches no one, so the count stays at 3.
		eventBus.FlushBus();
		eventBus.Publish(event);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, received.size());
	}

	private class Recorder implements IEventSubscriber {
		private final String name;
		private final boolean leaveOnEvent;

		Recorder(String name, boolean leaveOnEvent) {
			this.name = name;
			this.leaveOnEvent = leaveOnEvent;
		}

		@Override
		public void OnEvent(DomainEvent event) {
			received.add(name + ":" + event.GetEventId());
			if (leaveOnEvent) {
				// Unsubscribes from inside the delivery callback, the case the second test covers.
				eventBus.Unsubscribe(event.GetEventId(), this);
			}
		}

		@Override
		public String GetClassName() {
			return name;
		}
	}
}
