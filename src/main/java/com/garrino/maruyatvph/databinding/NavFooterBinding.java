/*
 * Binds the nav_footer layout: inflate builds the view tree and passes its root to bind, which
 * finds the version text by id once and stores it with the root LinearLayout in final fields. A
 * layout lacking that child makes bind throw a NullPointerException naming the id instead of
 * returning a partial binding.
 */
package com.garrino.maruyatvph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrino.maruyatvph.R;

public final class NavFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionText;

  private NavFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersionText) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that the layout root is returned.
    View root = inflater.inflate(R.layout.nav_footer, parent, false);
    // parent cannot be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id set to the missing view, which the throw after the
    // block turns into a resource name.
    missingId: {
      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NavFooterBinding((LinearLayout) rootView, appVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
