// Stand-in for Forge's event bus: registers @SubscribeEvent handlers and posts events to them.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private record Handler(Object owner, Method method) {
    }

    private final Set<Object> targets = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    /** A Class gives its static handlers, any other object its instance handlers; a second call is ignored. */
    public void register(Object target) {
        if (!targets.add(target)) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Modifier.isStatic(method.getModifiers()) == isClass) {
                handlers.add(new Handler(isClass ? null : target, method));
            }
        }
    }

    /** Calls every handler whose parameter accepts the event; returns whether it ended cancelled. */
    public boolean post(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.owner(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
