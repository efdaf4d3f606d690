// Stand-in for a Firestore collection (see FirebaseFirestore).
package com.google.firebase.firestore;

/**
 * document(id) accepts any id, skipping the path checks that Firestore makes.
 */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String collection) {
        super(store, collection, null, Direction.ASCENDING, 0);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, collection, id);
    }
}
