/** Stand-in for AndroidEventBus (org.simple:androideventbus, not on Maven Central): only what this app uses. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Event bus: register finds the subscriber's @Subscriber methods (in its class and superclasses);
 * post(event, tag) calls every registered method whose tag equals the tag and whose parameter type
 * accepts the event, on the thread its ThreadMode names. post(event) uses the default tag.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static EventBus sDefaultBus;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static synchronized EventBus getDefault() {
        if (sDefaultBus == null) {
            sDefaultBus = new EventBus();
        }
        return sDefaultBus;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1 || overridden(subscriber, method)) {
                    continue;
                }
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (final Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !wrap(s.method.getParameterTypes()[0]).isInstance(event)) {
                continue;
            }
            switch (s.mode) {
                case POST:
                    s.invoke(event);
                    break;
                case ASYNC:
                    asyncExecutor.execute(() -> s.invoke(event));
                    break;
                case MAIN:
                default:
                    // Always through the main looper, also from the main thread: the poster goes
                    // on first (MainActivity sets fromLoginFlow right after its EVENT_USER_LOGIN).
                    mainHandler.post(() -> s.invoke(event));
                    break;
            }
        }
    }

    /**
     * A method a subclass overrides with its own @Subscriber is registered once, from the subclass;
     * an override without the annotation is reached through the base method (the call dispatches to it).
     */
    private static boolean overridden(Object subscriber, Method method) {
        try {
            Method most = findMethod(subscriber.getClass(), method.getName(), method.getParameterTypes());
            return most != null && !most.equals(method) && most.getAnnotation(Subscriber.class) != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    private static Method findMethod(Class<?> c, String name, Class<?>[] params) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, params);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** One subscriber method. */
    private final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        /** Calls the method, unless the subscriber was unregistered before a queued delivery ran. */
        void invoke(Object event) {
            if (!subscriptions.contains(this)) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            }
        }
    }
}
