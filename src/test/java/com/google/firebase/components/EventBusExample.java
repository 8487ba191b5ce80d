/*
 * Runs EventBus by hand with an executor that delivers on the calling thread. Two handlers
 * subscribe by payload class, and one String event is published while publishing is still off.
 * Enabling publishing then flushes that event to the text handler. The Integer and String events
 * that follow each reach only the handler subscribed to their class.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

/**
 * What Firebase's component runtime does with EventBus: make it with an executor, subscribe
 * handlers, publish before and after enablePublishingAndFlushPending(). Run it as the README says.
 */
public class EventBusExample {
    public static void main(String[] args) {
        // Because Runnable::run runs each delivery inside the publish or flush call, the printed
        // lines appear in the order of the calls.
        Executor direct = Runnable::run;
        EventBus publisher = new EventBus(direct);
        publisher.subscribe(String.class, new EventHandler<String>() {
            @Override
            public void handle(Event<String> event) {
                System.out.println("text handler got: " + event.getPayload());
            }
        });
        publisher.subscribe(Integer.class, new EventHandler<Integer>() {
            @Override
            public void handle(Event<Integer> event) {
                System.out.println("number handler got: " + event.getPayload());
            }
        });

        publisher.publish(new Event<>(String.class, "published before publishing was enabled"));
        System.out.println("publishing not enabled yet: nothing delivered");
        publisher.enablePublishingAndFlushPending();
        publisher.publish(new Event<>(Integer.class, 42));
        publisher.publish(new Event<>(String.class, "published after publishing was enabled"));
    }
}
