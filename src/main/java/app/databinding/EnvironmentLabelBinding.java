package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The included environment label of the web screen (environment_label_layout): a label, hidden
 * until the pre-login screen shows which environment it will sign in to.
 */
public final class EnvironmentLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView environmentLabel;

  private EnvironmentLabelBinding(@NonNull View rootView, @NonNull TextView environmentLabel) {
    this.rootView = rootView;
    this.environmentLabel = environmentLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentLabelBinding bind(@NonNull View view) {
    return new EnvironmentLabelBinding(view, view.findViewById(R.id.environment_label));
  }
}
