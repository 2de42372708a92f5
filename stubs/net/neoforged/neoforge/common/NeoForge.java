// Stand-in for NeoForge's NeoForge class and its event bus.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Holds the game's event bus. */
public final class NeoForge {

    public static final EventBus EVENT_BUS = new EventBus();

    private NeoForge() {
    }

    /** Keeps listeners and posts events to those of the event's class. */
    public static final class EventBus {

        private final List<Listener<?>> listeners = new ArrayList<>();

        public <T> void addListener(Class<T> type, Consumer<T> listener) {
            listeners.add(new Listener<>(type, listener));
        }

        public <T> T post(T event) {
            for (Listener<?> l : listeners) l.accept(event);
            return event;
        }

        private record Listener<T>(Class<T> type, Consumer<T> consumer) {
            void accept(Object event) {
                if (type.isInstance(event)) consumer.accept(type.cast(event));
            }
        }
    }
}
