/*
 * Holds the views of an editable search layout (a container, a search input and a title) for
 * Android data binding, together with one bindable ParamFormState model. Concrete subclasses get
 * the views from the constructor and implement setModel, while getModel only reads the stored
 * field back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.utils.ActionEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.report.list.StringParamDialogFragment;

public abstract class ActionEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ActionEditText searchInput;

  @NonNull
  public final TextView title;

  @Bindable
  protected StringParamDialogFragment.ParamFormState mModel;

  protected ActionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ActionEditText searchInput, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.searchInput = searchInput;
    this.title = title;
  }

  /**
   * getModel returns mModel, so it reflects a model passed here only if the implementation stores
   * it in that field.
   */
  public abstract void setModel(@Nullable StringParamDialogFragment.ParamFormState model);

  @Nullable
  public StringParamDialogFragment.ParamFormState getModel() {
    return mModel;
  }
}
