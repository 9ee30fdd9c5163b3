/*
 * Declares the fields and accessors of an action button binding: two views set once by the
 * constructor, and three bindable variables, which are the loading flag as LiveData, a ThemeColors
 * status and the button model. The setters are abstract and the getters only read the protected
 * fields, so a getter returns a value only after a subclass setter has stored it there.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ActionButtonBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ActionBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout buttonFrame;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView actionButton;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mLoading;

  @Bindable
  protected app.model.ThemeColors mStatus;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel mModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout buttonFrame,
      com.zennetec.sdk.mam.ui.views.TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFrame = buttonFrame;
    this.actionButton = actionButton;
  }

  public abstract void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Loading);

  /**
   * Returns the LiveData itself, not its current Boolean value.
   */
  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getLoading() {
    return mLoading;
  }

  public abstract void setStatus(@Nullable app.model.ThemeColors Status);

  @Nullable
  public app.model.ThemeColors getStatus() {
    return mStatus;
  }

  public abstract void setModel(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel Model);

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel getModel() {
    return mModel;
  }
}
