/*
 * Inflates or wraps the file type selection dialog's layout and holds typed references to its root
 * and its three choice views. Both inflate overloads end in bind, which finds each required child
 * by id and builds the binding, or throws naming the first id not found. The root view itself
 * doubles as selectionParent, so no lookup is made for it.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * Binding for R.layout.dialog_file_type_selection: the background container (selectionParent, also
 * the root) and the three choices (openCamera, openLibrary, attachFile).
 */
public final class DialogFileTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectionParent;

  @NonNull
  public final TextView openCamera;

  @NonNull
  public final TextView openLibrary;

  @NonNull
  public final TextView attachFile;

  /**
   * Private, so instances come only from bind, once every required view has been found.
   */
  private DialogFileTypeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectionParent, @NonNull TextView openCamera,
      @NonNull TextView openLibrary, @NonNull TextView attachFile) {
    this.rootView = rootView;
    this.selectionParent = selectionParent;
    this.openCamera = openCamera;
    this.openLibrary = openLibrary;
    this.attachFile = attachFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; when attachToParent is true
    // the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the view that was missing: a layout
    // without attach_file breaks with id = R.id.attach_file, and the exception names that
    // resource.
    missingId: {
      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout selectionParent = (LinearLayout) rootView;

      id = R.id.open_camera;
      TextView openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.open_library;
      TextView openLibrary = ViewBindings.findChildViewById(rootView, id);
      if (openLibrary == null) {
        break missingId;
      }

      id = R.id.attach_file;
      TextView attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      return new DialogFileTypeSelectionBinding((LinearLayout) rootView, selectionParent,
          openCamera, openLibrary, attachFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
