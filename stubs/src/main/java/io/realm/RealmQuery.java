package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's RealmQuery, written from this app's calls:
 * realm.where(X.class).equalTo("field", value)...sort("field", Sort.ASCENDING).findAll() or
 * .findFirst(). Conditions are and-ed; fields are read by name from the model objects.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private interface Condition<E> {
        boolean test(E object);
    }

    private final List<Condition<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(clazz, fieldName);
        conditions.add(object -> Objects.equals(read(field, object), value));
        return this;
    }

    /** Sorts by a field; objects whose field is null come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(clazz, fieldName);
        int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
        order = (a, b) -> {
            Comparable x = (Comparable) read(field, a);
            Comparable y = (Comparable) read(field, b);
            if (x == null || y == null) {
                return direction * (x == y ? 0 : x == null ? -1 : 1);
            }
            return direction * x.compareTo(y);
        };
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.all(clazz)) {
            boolean matches = true;
            for (Condition<E> condition : conditions) {
                matches &= condition.test(object);
            }
            if (matches) {
                found.add(object);
            }
        }
        if (order != null) {
            Collections.sort(found, order);
        }
        return new RealmResults<>(found);
    }

    /** The first object found, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
