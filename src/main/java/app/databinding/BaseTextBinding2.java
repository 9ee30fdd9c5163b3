package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of TextRowBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView rowText;

  protected BaseTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowText = rowText;
  }
}
