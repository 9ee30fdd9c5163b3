package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * An included empty-state view (a list's "nothing here" view), bound as a plain view binding:
 * its holders only show or hide it as a whole.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View view) {
    return new EmptyStateBinding(view);
  }
}
