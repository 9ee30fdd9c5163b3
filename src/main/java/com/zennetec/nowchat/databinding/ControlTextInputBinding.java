package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * Binding for R.layout.control_text_input, the anchored text input: the field with its autofill
 * suggestion, the attachment, input-mode, password and send buttons, and the notice below.
 */
public final class ControlTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView changeInputModeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView paperClip;

  @NonNull
  public final ToggleButton passwordToggle;

  @NonNull
  public final ImageView sendMessage;

  @NonNull
  public final FrameLayout textLayout;

  @NonNull
  public final TextView textViewAutofill;

  private ControlTextInputBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpacer,
      @NonNull ImageView changeInputModeButton, @NonNull EditText editText,
      @NonNull LinearLayout inputContainer, @NonNull TextView noticeText,
      @NonNull ImageView paperClip, @NonNull ToggleButton passwordToggle,
      @NonNull ImageView sendMessage, @NonNull FrameLayout textLayout,
      @NonNull TextView textViewAutofill) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.changeInputModeButton = changeInputModeButton;
    this.editText = editText;
    this.inputContainer = inputContainer;
    this.noticeText = noticeText;
    this.paperClip = paperClip;
    this.passwordToggle = passwordToggle;
    this.sendMessage = sendMessage;
    this.textLayout = textLayout;
    this.textViewAutofill = textViewAutofill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlTextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.change_input_mode_button;
      ImageView changeInputModeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeInputModeButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.paper_clip;
      ImageView paperClip = ViewBindings.findChildViewById(rootView, id);
      if (paperClip == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ToggleButton passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.send_message;
      ImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.text_layout;
      FrameLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_view_autofill;
      TextView textViewAutofill = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutofill == null) {
        break missingId;
      }

      return new ControlTextInputBinding((LinearLayout) rootView, bottomSpacer,
          changeInputModeButton, editText, inputContainer, noticeText, paperClip, passwordToggle,
          sendMessage, textLayout, textViewAutofill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
