/*
 * Holds typed references to the views of the activity_chat layout, and instances are built only
 * through bind, which both inflate methods call after inflating. bind checks eight required child
 * views in a fixed order and returns an instance only when all are found. Otherwise it throws
 * NullPointerException naming the first missing id. The root must be a CoordinatorLayout, because
 * bind casts it.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennetec.nowchat.R;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final FrameLayout fullScreenVideoLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ThemedToolbar toolbar;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private, so every instance has passed bind's checks; the fields are final and set once here.
   */
  private ActivityChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ComposeView composeView,
      @NonNull FragmentContainerView fragmentHolder,
      @NonNull FrameLayout fullScreenVideoLayout, @NonNull ImageView logoImageView,
      @NonNull TextView titleTextView, @NonNull ThemedToolbar toolbar,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.fragmentHolder = fragmentHolder;
    this.fullScreenVideoLayout = fullScreenVideoLayout;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not derived from any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's layout params, and attaching is done by the
    // addView call below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so after a break, id names the view that was
    // not found.
    int id;
    // Lookups stop at the first miss: if app_bar_layout is found but compose_view is not, id is
    // R.id.compose_view at the break and the other six ids are never checked.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.full_screen_video_layout;
      FrameLayout fullScreenVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoLayout == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails with ClassCastException for a
      // root that is not a CoordinatorLayout.
      return new ActivityChatBinding((CoordinatorLayout) rootView, appBarLayout, composeView,
          fragmentHolder, fullScreenVideoLayout, logoImageView, titleTextView, toolbar,
          viewContainer);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
