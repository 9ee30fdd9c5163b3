/*
 * View binding for a retry block: bind wraps an existing root view and looks up its refresh button
 * once, and getRoot returns that same root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The retry block of the map document screen: its refresh button (DocumentMapBinding.retryLayout).
 */
public final class RetryLayoutBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View refreshButton;

  private RetryLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.refreshButton = rootView.findViewById(R.id.refreshButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryLayoutBinding bind(@NonNull View rootView) {
    // Each call builds a new wrapper around the view.
    return new RetryLayoutBinding(rootView);
  }
}
