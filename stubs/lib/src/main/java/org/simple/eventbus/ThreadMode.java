/** Stand-in for AndroidEventBus (org.simple:androideventbus, not on Maven Central): only what this app uses. */
package org.simple.eventbus;

/** The thread a subscriber method is called on. */
public enum ThreadMode {
    /** The main thread: directly when posted from it, otherwise through the main looper. */
    MAIN,
    /** The posting thread. */
    POST,
    /** A background thread. */
    ASYNC
}
