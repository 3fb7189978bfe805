package io.realm;

/**
 * Stand-in for Realm's Sort, written from this app's calls (RealmQuery.sort("time",
 * Sort.ASCENDING)).
 */
public enum Sort {
    ASCENDING, DESCENDING
}
