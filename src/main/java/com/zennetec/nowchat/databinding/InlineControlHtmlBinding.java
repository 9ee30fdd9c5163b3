/*
 * Binds the inline_control_html layout: a LinearLayout root holding a VideoEnabledWebView found by
 * the webview id. Callers either inflate the layout, which then calls bind on the new root, or
 * pass an existing view straight to bind. Either way the result holds the root and the web view as
 * final fields, so a binding stays tied to one view tree.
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

public final class InlineControlHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoEnabledWebView webview;

  @NonNull
  public static InlineControlHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs. Attaching is done
    // by hand, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.inline_control_html, parent, false);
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

  private InlineControlHtmlBinding(@NonNull LinearLayout rootView,
      @NonNull VideoEnabledWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @NonNull
  public static InlineControlHtmlBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.webview;
      VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new InlineControlHtmlBinding((LinearLayout) rootView, webview);
    }
    // id still holds R.id.webview here, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
