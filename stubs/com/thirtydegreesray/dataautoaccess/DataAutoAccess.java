/*
 * Stand-in for the DataAutoAccess library (com.thirtydegreesray.dataautoaccess): its runtime part,
 * which runs the generated <Class>$$DataAccessor classes. Written from the app's callers.
 */
package com.thirtydegreesray.dataautoaccess;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fills a target's @AutoAccess fields from a Bundle and saves them into one, through the class
 * named {@code <class name>$$DataAccessor} that exists for the target's class and for each of its
 * superclasses. Superclasses are handled before subclasses. A class without such an accessor is
 * skipped, and a null bundle does nothing.
 */
public final class DataAutoAccess {

    /** Accessor per class, or NONE when the class has none; each class is looked up once. */
    private static final Map<Class<?>, DataAccessor<Object>> ACCESSORS = new ConcurrentHashMap<>();

    private static final DataAccessor<Object> NONE = new DataAccessor<Object>() {
        @Override
        public void getData(Object target, Bundle bundle) {
        }

        @Override
        public void saveData(Object target, Bundle bundle) {
        }
    };

    private DataAutoAccess() {
    }

    public static void getData(Object target, Bundle bundle) {
        if (bundle == null) return;
        for (DataAccessor<Object> accessor : accessorsOf(target.getClass())) {
            accessor.getData(target, bundle);
        }
    }

    public static void saveData(Object target, Bundle bundle) {
        if (bundle == null) return;
        for (DataAccessor<Object> accessor : accessorsOf(target.getClass())) {
            accessor.saveData(target, bundle);
        }
    }

    /** The value stored under the key, cast to the type the caller assigns it to. */
    @SuppressWarnings("unchecked")
    public static <T> T getCastData(String key, Bundle bundle) {
        return (T) bundle.get(key);
    }

    /** The accessors of the class and its superclasses, the topmost superclass first. */
    private static List<DataAccessor<Object>> accessorsOf(Class<?> type) {
        List<DataAccessor<Object>> accessors = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            DataAccessor<Object> accessor = ACCESSORS.get(c);
            if (accessor == null) {
                accessor = findAccessor(c);
                ACCESSORS.put(c, accessor);
            }
            if (accessor != NONE) accessors.add(0, accessor);
        }
        return accessors;
    }

    @SuppressWarnings("unchecked")
    private static DataAccessor<Object> findAccessor(Class<?> c) {
        Class<?> accessorClass;
        try {
            accessorClass = Class.forName(c.getName() + "$$DataAccessor", true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            return NONE;
        }
        try {
            return (DataAccessor<Object>) accessorClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + accessorClass.getName(), e);
        }
    }

    /** Implemented by each generated {@code <class name>$$DataAccessor}. */
    public interface DataAccessor<T> {

        void getData(T target, Bundle bundle);

        void saveData(T target, Bundle bundle);
    }
}
