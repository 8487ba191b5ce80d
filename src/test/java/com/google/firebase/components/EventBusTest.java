/*
 * Tests EventBus's buffering and delivery. Events published before
 * enablePublishingAndFlushPending() are held and then flushed once. Each subscriber receives
 * events through its own executor, so the test can control exactly when deliveries run. A queueing
 * executor stands in where the test needs to hold a delivery back.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Events wait until enablePublishingAndFlushPending(), then go to each subscriber of their class
 * through its executor.
 */
public class EventBusTest {
    /**
     * Records each String delivery as "name:payload", in the order the deliveries ran.
     */
    private final List<String> got = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Executor that only stores each task, so a delivery through it happens only when the test
     * runs the queued task.
     */
    private final Executor later = queued::add;

    private EventHandler<String> handler(final String name) {
        return new EventHandler<String>() {
            @Override
            public void handle(Event<String> event) {
                got.add(name + ":" + event.getPayload());
            }
        };
    }

    @Test
    public void eventsWaitUntilEnabledThenReachEachSubscriberThroughItsExecutor() {
        EventBus publisher = new EventBus(Runnable::run);
        publisher.subscribe(String.class, handler("direct"));
        publisher.subscribe(String.class, later, handler("later"));
        publisher.subscribe(Integer.class, new EventHandler<Integer>() {
            @Override
            public void handle(Event<Integer> event) {
                got.add("int");
            }
        });

        publisher.publish(new Event<>(String.class, "early"));
        assertTrue(got.isEmpty());
        // Flushing runs the direct handler at once, but the "later" handler's delivery waits in
        // queued until it is run.
        publisher.enablePublishingAndFlushPending();
        assertEquals(Arrays.asList("direct:early"), got);
        assertEquals(1, queued.size());
        queued.get(0).run();
        assertEquals(Arrays.asList("direct:early", "later:early"), got);

        // A second enable call must not deliver "early" again. The "now" delivery to the "later"
        // handler stays queued and unrun, and the Integer handler never fires for String events.
        publisher.enablePublishingAndFlushPending();
        publisher.publish(new Event<>(String.class, "now"));
        assertEquals(Arrays.asList("direct:early", "later:early", "direct:now"), got);
    }

    @Test
    public void anUnsubscribedHandlerGetsNothingMore() {
        EventBus publisher = new EventBus(Runnable::run);
        EventHandler<String> handler = handler("h");
        // Publishing is enabled before subscribing, so "one" is delivered at once rather than
        // held.
        publisher.enablePublishingAndFlushPending();
        publisher.subscribe(String.class, handler);
        publisher.publish(new Event<>(String.class, "one"));
        publisher.unsubscribe(String.class, handler);
        publisher.publish(new Event<>(String.class, "two"));
        assertEquals(Arrays.asList("h:one"), got);
    }
}
