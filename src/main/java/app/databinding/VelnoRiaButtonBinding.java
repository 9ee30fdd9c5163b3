package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The reservation map's floor selector bar (the "velno ria" view of BaseMapScreenBinding), bound as
 * a plain view binding: the screen shows or hides it and listens to its floor button.
 */
public final class VelnoRiaButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View floorButton;

  private VelnoRiaButtonBinding(@NonNull View rootView, @NonNull View floorButton) {
    this.rootView = rootView;
    this.floorButton = floorButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VelnoRiaButtonBinding bind(@NonNull View view) {
    return new VelnoRiaButtonBinding(view, view.findViewById(R.id.floor_button));
  }
}
