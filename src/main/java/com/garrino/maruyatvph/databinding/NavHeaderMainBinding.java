/*
 * Binds the nav_header_main layout, the drawer header with an image, a title and a version line.
 * inflate builds the tree and bind resolves the three children by id once, keeping them with the
 * root LinearLayout in final fields. If any child is missing, bind throws a NullPointerException
 * that names the first absent id.
 */
package com.garrino.maruyatvph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrino.maruyatvph.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerVersion;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerImage,
      @NonNull TextView headerTitle, @NonNull TextView headerVersion) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.headerVersion = headerVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind expects.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order image, title, version and stop at the first missing one; with the title
    // absent, the version is never searched and the error names header_title.
    missingId: {
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_version;
      TextView headerVersion = ViewBindings.findChildViewById(rootView, id);
      if (headerVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, headerImage, headerTitle,
          headerVersion);
    }
    // getResourceName gives the "package:type/entry" form, so the message carries the full id name
    // rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
