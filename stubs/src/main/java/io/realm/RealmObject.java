package io.realm;

/**
 * Stand-in for Realm's RealmObject, written from this app's calls: the base class of its Realm
 * models (realmDB.*, auto_complete.EmailModel), and deleteFromRealm() inside a write transaction.
 * See Realm for how objects are kept.
 */
public abstract class RealmObject {

    /** Removes this object from the Realm; needs an open write transaction. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
