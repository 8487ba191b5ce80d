/*
 * Routes events to handlers registered per event class, with each handler paired with the executor
 * it runs on. Subscribe, unsubscribe, the handler lookup and the pending-queue swap all
 * synchronize on this object. The per-type handler maps are concurrent, so publish can iterate
 * them after releasing the lock while other threads subscribe or unsubscribe.
 */
package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Events are queued until enablePublishingAndFlushPending() is called. After that, each event is
 * handed straight to every subscriber of its exact class, through that subscriber's executor.
 */
class EventBus implements Publisher, Subscriber {
   /**
    * Keyed by exact event class; a type's entry is removed when its last handler unsubscribes, so
    * every key present has at least one handler.
    */
   @GuardedBy("this")
   private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();
   // Events published before enablePublishingAndFlushPending() runs are held here; null once they
   // have been delivered.
   @GuardedBy("this")
   private Queue<Event<?>> pendingEvents = new ArrayDeque<>();
   /**
    * Used by the two-argument subscribe, where the caller gives no executor.
    */
   private final Executor defaultExecutor;

   EventBus(Executor executor) {
      this.defaultExecutor = executor;
   }

   /**
    * Returns a live view of the concurrent map's entries, not a copy, so publish iterates it
    * outside the lock and sees handlers added or removed meanwhile without a
    * ConcurrentModificationException.
    */
   private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
      Map<EventHandler<Object>, Executor> handlers = this.handlerMap.get(event.getType());
      if(handlers == null) {
         return Collections.emptySet();
      }

      return handlers.entrySet();
   }

   final void enablePublishingAndFlushPending() {
      Queue<Event<?>> queued = null;
      // Taking the queue and nulling the field under one lock means only one caller gets the
      // queued events; any publish after this point skips the queue.
      synchronized(this) {
         if(this.pendingEvents != null) {
            queued = this.pendingEvents;
            this.pendingEvents = null;
         }
      }

      // A second call finds the field already null and does nothing.
      if(queued != null) {
         for(Event<?> event : queued) {
            // pendingEvents is null now, so each queued event goes straight to its handlers, in
            // the order it was queued.
            this.publish(event);
         }
      }

   }

   @Override
   public void publish(Event<?> event) {
      Preconditions.checkNotNull(event);
      synchronized(this) {
         // The check and the add share the lock with the swap in enablePublishingAndFlushPending,
         // so an event is either queued before the swap and then flushed, or delivered directly,
         // never dropped in between.
         if(this.pendingEvents != null) {
            this.pendingEvents.add(event);
            return;
         }
      }

      for(Map.Entry<EventHandler<Object>, Executor> entry : this.getHandlers(event)) {
         // Lookup uses the event's exact type, so handlers subscribed only to a supertype or
         // interface of that type are not called.
         entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
      }

   }

   @Override
   public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
      this.subscribe(type, this.defaultExecutor, handler);
   }

   @Override
   @SuppressWarnings("unchecked")
   public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      if(!this.handlerMap.containsKey(type)) {
         this.handlerMap.put(type, new ConcurrentHashMap<>());
      }

      // Subscribing the same handler again for a type replaces its executor rather than adding a
      // second entry.
      this.handlerMap.get(type).put((EventHandler<Object>) handler, executor);
   }

   @Override
   public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      if(!this.handlerMap.containsKey(type)) {
         return;
      }

      ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.handlerMap.get(type);
      // Removing a handler that was never registered changes nothing; a type whose map becomes
      // empty is dropped from handlerMap.
      handlers.remove(handler);
      if(handlers.isEmpty()) {
         this.handlerMap.remove(type);
      }
   }
}
