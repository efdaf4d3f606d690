// Stand-in for a Firestore document snapshot (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * get and getData turn strings starting with content/ into URLs and whole doubles into longs;
 * Firestore returns the values as stored.
 */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return fields != null;
    }

    public Object get(String field) {
        return fields == null ? null : FirebaseFirestore.resolve(fields.get(field));
    }

    public Map<String, Object> getData() {
        if (fields == null) return null;
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : fields.keySet()) data.put(key, get(key));
        return data;
    }
}
