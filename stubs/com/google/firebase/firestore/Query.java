// Stand-in for Firestore queries (see FirebaseFirestore): ordering and a limit over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A later orderBy replaces the earlier one instead of adding a tie-break. A limit of 0 or below
 * means no limit, where Firestore throws. Without orderBy, documents come in stored order rather
 * than by document id as in Firestore.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String collection;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore store, String collection, String orderField, Direction direction, long limit) {
        this.store = store;
        this.collection = collection;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(store, collection, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(store, collection, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        return store.result(() -> {
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<String, Map<String, Object>> e : store.documents(collection).entrySet()) {
                    docs.add(new QueryDocumentSnapshot(e.getKey(), new java.util.LinkedHashMap<>(e.getValue())));
                }
            }
            if (orderField != null) {
                // Firestore leaves out documents that lack the ordering field.
                docs.removeIf(d -> !(d.get(orderField) instanceof Comparable));
                Comparator<QueryDocumentSnapshot> byField = (a, b) -> compare(a.get(orderField), b.get(orderField));
                docs.sort(direction == Direction.DESCENDING ? byField.reversed() : byField);
            }
            if (limit > 0 && docs.size() > limit) docs = new ArrayList<>(docs.subList(0, (int) limit));
            return new QuerySnapshot(docs);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
