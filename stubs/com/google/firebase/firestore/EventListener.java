// Stand-in for com.google.firebase:firebase-firestore (not served here): the snapshot callback.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
  void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
