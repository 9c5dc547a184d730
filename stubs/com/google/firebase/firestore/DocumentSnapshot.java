// Stand-in for com.google.firebase:firebase-firestore (not served here): an immutable copy of one
// document of the in-process store, or a missing document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
  @Nullable
  private final Map<String, Object> data;

  DocumentSnapshot(@Nullable Map<String, Object> data) {
    this.data = data == null ? null : Collections.unmodifiableMap(new HashMap<>(data));
  }

  public boolean exists() {
    return data != null;
  }

  /** Null when the document or the field is missing. */
  @Nullable
  public Boolean getBoolean(@NonNull String field) {
    return data == null ? null : (Boolean) data.get(field);
  }

  /** Null when the document or the field is missing. */
  @Nullable
  public String getString(@NonNull String field) {
    return data == null ? null : (String) data.get(field);
  }
}
