package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm's Realm class. The served Realm ships Android-only native code that cannot
 * load under Robolectric, so this one keeps the objects in memory for the life of the process
 * (the application): Realm.init(context) once at start, Realm.getDefaultInstance(), and, written
 * from this app's calls, where(X.class) queries, beginTransaction() / commitTransaction(),
 * createObject(X.class, primaryKey) and copyToRealm(object).
 *
 * Stored objects are the objects themselves: what a query returns is the stored instance, so
 * setters called on it inside a transaction change the stored data. Changes are made as they are
 * called, so a commit has nothing left to write; as in Realm, creating, copying and deleting
 * objects needs an open write transaction on the calling thread, and a primary key value may be
 * used once per class.
 */
public class Realm {

    private static final Object LOCK = new Object();
    private static Context application;
    private static Map<Class<?>, List<Object>> store = new HashMap<>();
    private static final ThreadLocal<Boolean> IN_TRANSACTION = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    private Realm() {
    }

    /**
     * Makes Realm ready for this application. A new application (process) starts with an empty
     * store; a repeated call from the same application keeps the data.
     */
    public static void init(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != application) {
                application = app;
                store = new HashMap<>();
            }
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (application == null) {
                throw new IllegalStateException("Call Realm.init(Context) before using Realm");
            }
        }
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> clazz) {
        synchronized (LOCK) {
            List<Object> objects = store.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    public void beginTransaction() {
        if (IN_TRANSACTION.get()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        IN_TRANSACTION.set(true);
    }

    public void commitTransaction() {
        if (!IN_TRANSACTION.get()) {
            throw new IllegalStateException("Changes can only be committed inside a write transaction");
        }
        IN_TRANSACTION.set(false);
    }

    private static void checkInTransaction() {
        if (!IN_TRANSACTION.get()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /** Makes and stores a new object of clazz whose @PrimaryKey field holds primaryKeyValue. */
    public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
        }
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
            key.set(object, primaryKeyValue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create a " + clazz.getSimpleName(), e);
        }
        return add(object, key);
    }

    /**
     * Stores object (the same instance) and returns it; an object already stored is returned as
     * it is.
     */
    public <E> E copyToRealm(E object) {
        checkInTransaction();
        return add(object, primaryKey(object.getClass()));
    }

    private static <E> E add(E object, Field key) {
        synchronized (LOCK) {
            List<Object> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            for (Object stored : objects) {
                if (stored == object) {
                    return object;
                }
            }
            if (key != null) {
                Object value = RealmQuery.read(key, object);
                for (Object stored : objects) {
                    if (Objects.equals(RealmQuery.read(key, stored), value)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
            }
            objects.add(object);
            return object;
        }
    }

    static void remove(Object object) {
        checkInTransaction();
        synchronized (LOCK) {
            List<Object> objects = store.get(object.getClass());
            if (objects != null) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i) == object) {
                        objects.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /** The @PrimaryKey field of clazz, or null when it has none. */
    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
