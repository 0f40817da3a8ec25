/*
 * Keeps one shared instance, created when the class loads, that forwards every post to the default
 * EventBus, plus a chat-open flag that any thread may write.
 */
package app.event.bus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: posts go to the subscribers registered on the default EventBus
 * (onEventMainThread(...) methods). It also keeps whether a chat screen is open.
 */
public class BusManager {

    private static final BusManager instance = new BusManager();

    /**
     * Volatile, so a value set on one thread is seen on other threads without locking.
     */
    private volatile boolean chatActive;

    private BusManager() {
    }

    public static BusManager getInstance() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void setChatActive(boolean active) {
        chatActive = active;
    }
}
