/*
 * Binds the waiting-for-agent layout: a root LinearLayout holding an AgentLoadingDots indicator
 * and two text views for the waiting message and the wait time. bind resolves the three children
 * in a fixed order, and the private constructor stores them in final fields. The references
 * therefore never change after creation.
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
import com.zennetec.nowchat.ui.views.AgentLoadingDots;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlWaitingForAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AgentLoadingDots loadingDotsIndicator;

  @NonNull
  public final TextView waitTimeForAgentTextView;

  @NonNull
  public final TextView waitingForAgentTextView;

  @NonNull
  public static InlineControlWaitingForAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlWaitingForAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.inline_control_waiting_for_agent;
    // Inflating against the parent with attach false lets the root take layout params suited to
    // that parent while bind still gets the root itself. addView then attaches it only when asked.
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InlineControlWaitingForAgentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: loading dots, wait time, then waiting text. The first one that returns
    // null stops the rest, and id is assigned before each lookup so it names that first missing
    // view.
    missingId: {
      id = R.id.loadingDotsIndicator;
      AgentLoadingDots loadingDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotsIndicator == null) {
        break missingId;
      }

      id = R.id.waitTimeForAgentTextView;
      TextView waitTimeForAgentTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeForAgentTextView == null) {
        break missingId;
      }

      id = R.id.waitingForAgentTextView;
      TextView waitingForAgentTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingForAgentTextView == null) {
        break missingId;
      }

      return new InlineControlWaitingForAgentBinding((LinearLayout) rootView, loadingDotsIndicator,
          waitTimeForAgentTextView, waitingForAgentTextView);
    }
    // If both text views are absent, only the wait-time id is reported, because the search stopped
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private InlineControlWaitingForAgentBinding(@NonNull LinearLayout rootView,
      @NonNull AgentLoadingDots loadingDotsIndicator, @NonNull TextView waitTimeForAgentTextView,
      @NonNull TextView waitingForAgentTextView) {
    this.rootView = rootView;
    this.loadingDotsIndicator = loadingDotsIndicator;
    this.waitTimeForAgentTextView = waitTimeForAgentTextView;
    this.waitingForAgentTextView = waitingForAgentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
