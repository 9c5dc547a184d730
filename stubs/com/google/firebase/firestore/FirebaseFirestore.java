// Stand-in for com.google.firebase:firebase-firestore, which no registry here serves: an in-process
// document store keyed by path. Each snapshot listener gets the current snapshot at once and one
// more after each change of its document, on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  private final Map<String, Map<String, Object>> documents = new HashMap<>();
  private final Map<String, List<Registration>> listeners = new HashMap<>();

  private FirebaseFirestore() {}

  @NonNull
  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  @NonNull
  public CollectionReference collection(@NonNull String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  /** Merges fields into the document; false, changing nothing, when mustExist and it is missing. */
  synchronized boolean write(String path, Map<String, Object> fields, boolean mustExist) {
    Map<String, Object> old = documents.get(path);
    if (old == null && mustExist) {
      return false;
    }
    Map<String, Object> data = old == null ? new HashMap<>() : new HashMap<>(old);
    data.putAll(fields);
    if (!data.equals(old)) {
      documents.put(path, data);
      List<Registration> registered = listeners.get(path);
      if (registered != null) {
        for (Registration registration : registered) {
          deliver(registration, snapshot(path));
        }
      }
    }
    return true;
  }

  synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
    Registration registration = new Registration(path, listener);
    List<Registration> registered = listeners.get(path);
    if (registered == null) {
      registered = new ArrayList<>();
      listeners.put(path, registered);
    }
    registered.add(registration);
    deliver(registration, snapshot(path));
    return registration;
  }

  private synchronized void unlisten(Registration registration) {
    registration.active = false;
    List<Registration> registered = listeners.get(registration.path);
    if (registered != null) {
      registered.remove(registration);
    }
  }

  private DocumentSnapshot snapshot(String path) {
    return new DocumentSnapshot(documents.get(path));
  }

  private void deliver(Registration registration, DocumentSnapshot snapshot) {
    new Handler(Looper.getMainLooper()).post(() -> {
      // A listener removed after the post was queued gets nothing more.
      if (registration.active) {
        registration.listener.onEvent(snapshot, null);
      }
    });
  }

  private final class Registration implements ListenerRegistration {
    final String path;
    final EventListener<DocumentSnapshot> listener;
    volatile boolean active = true;

    Registration(String path, EventListener<DocumentSnapshot> listener) {
      this.path = path;
      this.listener = listener;
    }

    @Override
    public void remove() {
      unlisten(this);
    }
  }
}
