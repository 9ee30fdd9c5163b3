/*
 * Binds the inline_control_html_card layout, whose LinearLayout root must contain a
 * VideoEnabledWebView with the webview id. Both inflate overloads end in bind, so a layout missing
 * that view fails at inflation time rather than on first use of the field.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;

public final class InlineControlHtmlCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoEnabledWebView webview;

  @NonNull
  public static InlineControlHtmlCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlHtmlCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.inline_control_html_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private InlineControlHtmlCardBinding(@NonNull LinearLayout rootView,
      @NonNull VideoEnabledWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @NonNull
  public static InlineControlHtmlCardBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.webview;
      VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new InlineControlHtmlCardBinding((LinearLayout) rootView, webview);
    }
    // Reached only when webview was not found. id still holds R.id.webview, so the message names
    // it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
