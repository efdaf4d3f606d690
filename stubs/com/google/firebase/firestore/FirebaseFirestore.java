// Stand-in for Cloud Firestore (com.google.firebase.firestore): a small document store in this
// process with the members the app calls. It is seeded from stubs/firestore-seed.json (system
// property firestore.seed), and each change is written back to the file named by the system
// property firestore.data, when set. Relative image paths in the seed ("content/...") are served
// by localcontent.ContentServer and resolved against the system property content.base.url.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** collection name -> document id -> fields */
    final Map<String, Map<String, Map<String, Object>>> collections;
    /** Set to make every call fail as when the server cannot be reached. */
    public static volatile boolean offline = false;

    private FirebaseFirestore(Map<String, Map<String, Map<String, Object>>> collections) {
        this.collections = collections;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore(load());
        return instance;
    }

    /** Drops the in-memory store; the next getInstance() reads the seed again. */
    public static synchronized void reset() {
        instance = null;
        offline = false;
    }

    private static Map<String, Map<String, Map<String, Object>>> load() {
        String data = System.getProperty("firestore.data");
        File file = data != null && new File(data).exists() ? new File(data)
                : new File(System.getProperty("firestore.seed", "stubs/firestore-seed.json"));
        try (Reader reader = new FileReader(file)) {
            Map<String, Map<String, Map<String, Object>>> read = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Object>>>>() {}.getType());
            return read != null ? read : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new IllegalStateException("Firestore stand-in: cannot read " + file, e);
        }
    }

    synchronized void save() {
        String data = System.getProperty("firestore.data");
        if (data == null) return;
        try (Writer writer = new FileWriter(data)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(collections, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Firestore stand-in: cannot write " + data, e);
        }
    }

    synchronized Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    <T> Task<T> result(java.util.concurrent.Callable<T> work) {
        if (offline) return Tasks.forException(new FirebaseFirestoreException("UNAVAILABLE: offline"));
        try {
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    static Object resolve(Object value) {
        if (value instanceof String && ((String) value).startsWith("content/")) {
            String base = System.getProperty("content.base.url", "http://localhost:8089/");
            return base + value;
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof java.util.List) {
            java.util.ArrayList<Object> list = new java.util.ArrayList<>();
            for (Object item : (java.util.List<?>) value) list.add(resolve(item));
            return list;
        }
        return value;
    }
}
