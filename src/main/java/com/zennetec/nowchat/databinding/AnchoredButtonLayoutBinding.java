/*
 * Gives typed access to the single MaterialButton of the anchored_button_layout layout, whose root
 * must be a RelativeLayout. Both inflate methods inflate detached and then call bind, which either
 * returns the binding or throws NullPointerException naming the missing button id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;

public final class AnchoredButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton anchoredButton;

  private AnchoredButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton anchoredButton) {
    this.rootView = rootView;
    this.anchoredButton = anchoredButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchoredButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchoredButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent by hand
    // afterwards, so parent must be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.anchored_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchoredButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchored_button;
      MaterialButton anchoredButton = ViewBindings.findChildViewById(rootView, id);
      if (anchoredButton == null) {
        break missingId;
      }

      // The cast happens only after the button is found, so a missing button is reported before a
      // wrong root type would raise ClassCastException.
      return new AnchoredButtonLayoutBinding((RelativeLayout) rootView, anchoredButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
