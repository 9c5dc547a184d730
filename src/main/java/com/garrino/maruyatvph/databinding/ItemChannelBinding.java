/*
 * Binds the item_channel layout to typed fields. inflate creates the view tree, and bind looks up
 * the channel logo and channel name by id once and keeps them, with the root FrameLayout, in final
 * fields. Callers then reach those views through the fields instead of searching again. If either
 * child is absent, bind throws before any object is built.
 */
package com.garrino.maruyatvph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrino.maruyatvph.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelName;

  private ItemChannelBinding(@NonNull FrameLayout rootView, @NonNull ImageView channelLogo,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that the returned view is the layout root;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets both lookups share one error path; id holds whichever lookup failed
    // first, the logo before the name.
    missingId: {
      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout.
      return new ItemChannelBinding((FrameLayout) rootView, channelLogo, channelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
