package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's event: the callbacks registered on it, which the game calls in order. */
public final class Event<T> {
    private final List<T> callbacks = new ArrayList<>();

    public void register(T callback) {
        callbacks.add(callback);
    }

    public List<T> callbacks() {
        return callbacks;
    }
}
