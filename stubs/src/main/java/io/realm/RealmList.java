package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList, written from this app's calls: created with new RealmList<>()
 * and used as an ordinary list (add, get, size, iteration), also for types that are not Realm
 * models. Such a list is not stored in a Realm by itself.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
