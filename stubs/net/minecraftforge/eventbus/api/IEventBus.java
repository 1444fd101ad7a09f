// Stand-in for Forge's IEventBus: listeners registered from annotated methods, and posting.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class registers its static listener methods, an object its instance ones. */
    void register(Object target);

    /** Runs the listeners by priority; says whether the event was cancelled. */
    boolean post(Event event);
}
