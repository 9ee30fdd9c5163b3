package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of chart_error, the error box the score chart shows in place of its chart
 * (errorContainer holding errorText); no variables are declared.
 */
public abstract class ChartErrorBinding extends ViewDataBinding {
  @NonNull
  public final View errorContainer;

  @NonNull
  public final TextView errorText;

  protected ChartErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorContainer, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.errorText = errorText;
  }
}
