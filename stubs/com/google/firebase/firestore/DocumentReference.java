// Stand-in for com.google.firebase:firebase-firestore (not served here): a document path whose
// writes and listeners go to the in-process store of FirebaseFirestore. Writes apply at once and
// their tasks (the real play-services-tasks ones) are already complete.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String path;

  DocumentReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  /** SetOptions.merge() is the only option there is, so the fields are merged into the document. */
  @NonNull
  public Task<Void> set(@NonNull Map<String, Object> data, @NonNull SetOptions options) {
    firestore.write(path, data, false);
    return Tasks.forResult(null);
  }

  /** Fails the task, changing nothing, when the document does not exist. */
  @NonNull
  public Task<Void> update(@NonNull String field, Object value) {
    if (firestore.write(path, Collections.singletonMap(field, value), true)) {
      return Tasks.forResult(null);
    }
    return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
  }

  @NonNull
  public ListenerRegistration addSnapshotListener(
      @NonNull EventListener<DocumentSnapshot> listener) {
    return firestore.listen(path, listener);
  }
}
