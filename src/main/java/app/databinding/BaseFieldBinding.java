/*
 * Holds the views and bindable variables of a form field row that shows a label, a hint, online
 * and required icons, and an optional value text. Instances come from inflate, which has the data
 * binding library inflate parameter_reference_summary and build the binding for it. The
 * constructor stores the six views passed in and looks up valueText from the root itself. Four
 * variables have abstract setters left to the concrete binding, while the theme colours have a
 * concrete setter here. Every getter returns its field as it stands, so any of them may return
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.action.ParameterEventHandler;
import app.res.OfflineModeManager;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Base of RequiredFieldBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseFieldBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clickView;

  @NonNull
  public final android.view.View background;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView onlineIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView requiredIcon;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView hintView;

  /**
   * LiveData of theme colours with the same type as mThemeColors, but a separate variable with its
   * own abstract setter, setItemData.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mItemData;

  @Bindable
  protected Input mInput;

  @Bindable
  protected app.res.OfflineModeManager mValidationState;

  @Bindable
  protected app.action.ParameterEventHandler mActionHandler;

  // The reference summary holder's value and theme (ReferenceListViewHolder).
  public final com.zennetec.sdk.mam.ui.views.TextView valueText;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

  protected BaseFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clickView,
      android.view.View background,
      androidx.appcompat.widget.AppCompatImageView onlineIcon,
      androidx.appcompat.widget.AppCompatImageView requiredIcon,
      com.zennetec.sdk.mam.ui.views.TextView labelView,
      com.zennetec.sdk.mam.ui.views.TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    // valueText is not passed in but found by id under the root, so it is null when the inflated
    // layout has no value_text view.
    this.valueText = _root.findViewById(com.zennetec.mobilesky.R.id.value_text);
    this.clickView = clickView;
    this.background = background;
    this.onlineIcon = onlineIcon;
    this.requiredIcon = requiredIcon;
    this.labelView = labelView;
    this.hintView = hintView;
  }

  /**
   * The concrete binding implements each abstract setter. The getter that follows it only returns
   * the protected field.
   */
  public abstract void setItemData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ItemData);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getItemData() {
    return mItemData;
  }

  public abstract void setInput(@Nullable Input Input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  public abstract void setValidationState(@Nullable app.res.OfflineModeManager ValidationState);

  @Nullable
  public app.res.OfflineModeManager getValidationState() {
    return mValidationState;
  }

  public abstract void setActionHandler(@Nullable app.action.ParameterEventHandler ActionHandler);

  @Nullable
  public app.action.ParameterEventHandler getActionHandler() {
    return mActionHandler;
  }

  /**
   * Inflates with the library's default binding component. When attachToRoot is false, the parent
   * only supplies layout parameters.
   */
  @NonNull
  public static BaseFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseFieldBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_reference_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the abstract setters, this one is concrete and only assigns the field. Nothing in this
   * class asks for a rebind when it changes.
   */
  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
