package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm's RealmResults, written from this app's calls: the answer of
 * RealmQuery.findAll(), read with size() and get(i), and emptied from the Realm with
 * deleteAllFromRealm() inside a write transaction. It holds the objects found when the query ran.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }

    /** Removes every object of these results from the Realm; needs an open write transaction. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E object : this) {
            Realm.remove(object);
        }
        clear();
        return any;
    }
}
