package com.lgc.garylianglib.event;

import com.lgc.garylianglib.actions.ActionCreator;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus; registering twice and unregistering a null or
 * unregistered subscriber are both harmless.
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * Registers the subscriber. The replies kept for an action (see ActionCreator.sendEvent) are
     * handed over to that action only, once.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        bus.register(subscriber);
        if (subscriber instanceof ActionCreator) {
            ((ActionCreator) subscriber).handOnKept();
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return subscriber != null && EventBus.getDefault().isRegistered(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
