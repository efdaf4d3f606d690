// Stand-in for Firestore's FieldValue (see FirebaseFirestore): the array union that the app uses.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only arrayUnion exists here; Firestore also offers arrayRemove, increment, delete and
 * serverTimestamp.
 */
public abstract class FieldValue {
    abstract Object applyTo(Object current);

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : Arrays.asList(elements)) {
                    if (!list.contains(element)) list.add(element);
                }
                return list;
            }
        };
    }
}
