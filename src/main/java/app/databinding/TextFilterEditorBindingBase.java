/*
 * Base for a text filter editor binding: five views fixed at construction and three variables,
 * namely theme colours under the name mResult, a TextFilter and a hint string. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * view in a final field. Each variable has an abstract setter, which leaves storing it and
 * scheduling a rebind to the subclass, and a concrete getter that returns the protected field as
 * stored.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of TextFilterEditorBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class TextFilterEditorBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.view.View background;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.EditText editText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout filterInputLayout;

  @Bindable
  protected app.model.ThemeColors mResult;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter mFilter;

  /**
   * May be null; getHintText returns the stored string as it is, with no fallback text.
   */
  @Bindable
  protected java.lang.String mHintText;

  /**
   * rootLayout and filterInputLayout are both ConstraintLayouts, so swapping them compiles but
   * binds each field to the other view.
   */
  protected TextFilterEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.view.View background,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.zennetec.sdk.mam.ui.views.EditText editText,
      androidx.constraintlayout.widget.ConstraintLayout filterInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.background = background;
    this.titleView = titleView;
    this.editText = editText;
    this.filterInputLayout = filterInputLayout;
  }

  public abstract void setResult(@Nullable app.model.ThemeColors Result);

  @Nullable
  public app.model.ThemeColors getResult() {
    return mResult;
  }

  public abstract void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter Filter);

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter getFilter() {
    return mFilter;
  }

  public abstract void setHintText(@Nullable java.lang.String HintText);

  @Nullable
  public java.lang.String getHintText() {
    return mHintText;
  }
}
