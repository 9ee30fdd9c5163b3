/*
 * Binds the chat_banners layout, giving typed fields for a sub-header banner with avatar, name and
 * message, a divider, and a network status banner with image and text. Whether it comes from
 * inflate or from a caller's own view, the root goes through bind, which casts it to
 * RelativeLayout and then resolves eight children by id in a fixed order. The first child that is
 * absent stops the search and produces a NullPointerException naming its id; the private
 * constructor runs only when all are present.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ChatBannersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout chatBannerContainer;

  @NonNull
  public final LinearLayout chatSubHeaderBanner;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView liveAgentAvatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayoutCompat networkStatusBanner;

  @NonNull
  public final ImageView networkStatusImage;

  @NonNull
  public final TextView networkStatusText;

  /**
   * Private so that every instance has passed bind's checks; all fields are final and set once.
   */
  private ChatBannersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatBannerContainer, @NonNull LinearLayout chatSubHeaderBanner,
      @NonNull View divider, @NonNull ImageView liveAgentAvatar, @NonNull TextView message,
      @NonNull TextView name, @NonNull LinearLayoutCompat networkStatusBanner,
      @NonNull ImageView networkStatusImage, @NonNull TextView networkStatusText) {
    this.rootView = rootView;
    this.chatBannerContainer = chatBannerContainer;
    this.chatSubHeaderBanner = chatSubHeaderBanner;
    this.divider = divider;
    this.liveAgentAvatar = liveAgentAvatar;
    this.message = message;
    this.name = name;
    this.networkStatusBanner = networkStatusBanner;
    this.networkStatusImage = networkStatusImage;
    this.networkStatusText = networkStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, and requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.chat_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBannersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the container: the root is cast directly, so a root that is not a
      // RelativeLayout fails with ClassCastException before any child is checked.
      RelativeLayout chatBannerContainer = (RelativeLayout) rootView;

      id = R.id.chat_sub_header_banner;
      // Lookups below run in field order; for example, with the sub-header, divider and avatar
      // present but message absent, id ends as R.id.message and name and the three network status
      // views are not checked.
      LinearLayout chatSubHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (chatSubHeaderBanner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.live_agent_avatar;
      ImageView liveAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveAgentAvatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.network_status_banner;
      LinearLayoutCompat networkStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBanner == null) {
        break missingId;
      }

      id = R.id.network_status_image;
      ImageView networkStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusImage == null) {
        break missingId;
      }

      id = R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }

      return new ChatBannersBinding((RelativeLayout) rootView, chatBannerContainer,
          chatSubHeaderBanner, divider, liveAgentAvatar, message, name, networkStatusBanner,
          networkStatusImage, networkStatusText);
    }
    // Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
