/*
 * Binds the menu icon layout, whose FrameLayout root holds the history_button image and the
 * badge_count text view. bind resolves the badge first, then the history button, and builds the
 * instance only when both exist. getRoot returns the FrameLayout for the caller to place.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class MacMenuIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public static MacMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.mac_menu_icon;
    // Attach is always false here. A true attachToParent is honoured by the addView below, which
    // needs a non-null parent.
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MacMenuIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_count;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots used elsewhere, so the
      // layout's top view must stay a FrameLayout or this throws ClassCastException.
      return new MacMenuIconBinding((FrameLayout) rootView, badgeCount, historyButton);
    }
    // If the badge is missing, the history button is never looked up and the message names
    // badge_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MacMenuIconBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeCount,
      @NonNull ImageView historyButton) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.historyButton = historyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
