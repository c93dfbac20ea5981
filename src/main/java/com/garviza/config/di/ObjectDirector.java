/*
 * Providers are tried in registration order, and within one provider its public methods are tried
 * in the order getMethods lists them, an order the JDK leaves unspecified. The first method that
 * fits wins, so when two methods match, whichever comes first is used.
 */
package com.garviza.config.di;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import core.base.app.di.director.DependencyHost;
import core.base.app.di.director.ObjectRegistry;
import core.di.base.object.provider.BaseObjectProvider;

/**
 * Builds objects through the registered providers: the first provider method whose return type
 * is the requested type and whose parameters take the given arguments builds it.
 */
public class ObjectDirector implements ObjectRegistry {
    private final DependencyHost host;
    /**
     * Only grows; a provider registered twice is tried twice.
     */
    private final List<BaseObjectProvider> providers = new ArrayList<>();

    public ObjectDirector(DependencyHost host) {
        this.host = host;
    }

    public void registerProvider(BaseObjectProvider provider) {
        providers.add(provider);
    }

    @Override
    public <T> T create(Class<T> type, Object... args) {
        for (BaseObjectProvider provider : providers) {
            for (Method method : provider.getClass().getMethods()) {
                // The return type may be the requested type or any subtype of it.
                if (type.isAssignableFrom(method.getReturnType()) && accepts(method.getParameterTypes(), args)) {
                    try {
                        return type.cast(method.invoke(provider, args));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A provider method that throws surfaces here as an IllegalStateException,
                        // with the reflective exception as its cause.
                        throw new IllegalStateException("provider failed for " + type.getName(), e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no provider for " + type.getName() + " in " + host.getContext());
    }

    /**
     * Counts must be equal, and a null argument fits any parameter, so (ctx, null) matches both
     * (Context, String) and (Context, Integer).
     */
    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && !params[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
