// Stand-in for a Firestore document reference (see FirebaseFirestore): get, set, update, delete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each call runs at once and returns a finished task, unlike Firestore's asynchronous ones. update
 * keeps a dotted name as one literal key instead of a nested path. It also drops an unpaired
 * trailing value, where Firestore throws IllegalArgumentException.
 */
public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return store.result(() -> {
            synchronized (store) {
                Map<String, Object> fields = store.documents(collection).get(id);
                return new DocumentSnapshot(id, fields == null ? null : new LinkedHashMap<>(fields));
            }
        });
    }

    public Task<Void> set(Map<String, ?> data) {
        return store.result(() -> {
            synchronized (store) {
                Map<String, Object> fields = new LinkedHashMap<>();
                for (Map.Entry<String, ?> e : data.entrySet()) fields.put(e.getKey(), apply(null, e.getValue()));
                store.documents(collection).put(id, fields);
                store.save();
            }
            return null;
        });
    }

    /** Pairs of field name and value; fails when the document does not exist, as Firestore does. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return store.result(() -> {
            synchronized (store) {
                Map<String, Object> fields = store.documents(collection).get(id);
                if (fields == null) throw new FirebaseFirestoreException("NOT_FOUND: " + collection + "/" + id);
                fields.put(field, apply(fields.get(field), value));
                for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                    String name = (String) moreFieldsAndValues[i];
                    fields.put(name, apply(fields.get(name), moreFieldsAndValues[i + 1]));
                }
                store.save();
            }
            return null;
        });
    }

    public Task<Void> delete() {
        return store.result(() -> {
            synchronized (store) {
                store.documents(collection).remove(id);
                store.save();
            }
            return null;
        });
    }

    private static Object apply(Object current, Object value) {
        return value instanceof FieldValue ? ((FieldValue) value).applyTo(current) : value;
    }
}
