/*
 * Binds the closed_conversation_banner layout, whose CardView root holds a ConstraintLayout
 * container, a closed-date label, a title label and a read-only button inside its own FrameLayout.
 * bind resolves five children by id, one after another, and stops at the first that is missing
 * with a NullPointerException naming it. The card field is not looked up: it is the root cast to
 * CardView, so it always equals getRoot().
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ClosedConversationBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout closedBannerContainer;

  @NonNull
  public final CardView closedConversationCard;

  @NonNull
  public final TextView closedDateLabel;

  /**
   * Declared as the custom TextView type, so the view with the button id must be of that class or
   * the lookup's cast fails.
   */
  @NonNull
  public final TextView readOnlyButton;

  @NonNull
  public final FrameLayout readOnlyButtonContainer;

  @NonNull
  public final TextView titleLabel;

  private ClosedConversationBannerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout closedBannerContainer,
      @NonNull CardView closedConversationCard, @NonNull TextView closedDateLabel,
      @NonNull TextView readOnlyButton, @NonNull FrameLayout readOnlyButtonContainer,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.closedBannerContainer = closedBannerContainer;
    this.closedConversationCard = closedConversationCard;
    this.closedDateLabel = closedDateLabel;
    this.readOnlyButton = readOnlyButton;
    this.readOnlyButtonContainer = readOnlyButtonContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosedConversationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosedConversationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached through addView below instead of by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.closed_conversation_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosedConversationBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closed_banner_container;
      ConstraintLayout closedBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (closedBannerContainer == null) {
        break missingId;
      }

      // Placed after the container lookup, so a missing closed_banner_container is reported before
      // a root of the wrong type would cause ClassCastException.
      CardView closedConversationCard = (CardView) rootView;

      id = R.id.closed_date_label;
      TextView closedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (closedDateLabel == null) {
        break missingId;
      }

      id = R.id.read_only_button;
      TextView readOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyButton == null) {
        break missingId;
      }

      // Checked after readOnlyButton: if the button is found but its container is not, id is
      // R.id.read_only_button_container at the break and title_label is never checked.
      id = R.id.read_only_button_container;
      FrameLayout readOnlyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyButtonContainer == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The first and third arguments are the same cast root.
      return new ClosedConversationBannerBinding((CardView) rootView, closedBannerContainer,
          closedConversationCard, closedDateLabel, readOnlyButton, readOnlyButtonContainer,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
