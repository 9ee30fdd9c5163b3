/*
 * Concrete binding for a single action icon that looks up an ImageView by id and holds five
 * variables set through typed setters. Each setter stores its value, sets the dirty flag under the
 * binding's lock and requests a rebind, just like invalidateAll. executeBindings clears the flag
 * and enables the icon unless enabledData currently holds false. The static inflate and bind
 * methods go through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * The single action icon of a parameter input, enabled from the input's state.
 */
public class ItemInputActionIconBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView actionIcon;

  @Bindable
  protected app.action.ParameterEventHandler handler;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

  /**
   * Read only when bindings execute; no observer is registered, so a value change inside it does
   * not rebind by itself.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> enabledData;

  /**
   * Boxed Boolean, so null means never set, distinct from false.
   */
  @Bindable
  protected Boolean flag;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> statusData;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ItemInputActionIconBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById gives null if the layout lacks actionIcon, so this @NonNull field depends on
    // that id being present.
    this.actionIcon = root.findViewById(R.id.actionIcon);
    setRootTag(root);
    // Schedules the first pass, which enables the icon because enabledData is still null.
    invalidateAll();
  }

  /**
   * The value is stored before the flag is raised, so the next pass sees it.
   */
  public void setHandler(@Nullable app.action.ParameterEventHandler handler) {
    this.handler = handler;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.action.ParameterEventHandler getHandler() {
    return handler;
  }

  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
    this.input = input;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
    return input;
  }

  public void setEnabledData(@Nullable androidx.lifecycle.LiveData<Boolean> enabledData) {
    this.enabledData = enabledData;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<Boolean> getEnabledData() {
    return enabledData;
  }

  public void setFlag(@Nullable Boolean flag) {
    this.flag = flag;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getFlag() {
    return flag;
  }

  public void setStatusData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> statusData) {
    this.statusData = statusData;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatusData() {
    return statusData;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognized; values must come through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a rebind only follows a setter call or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the view is updated, so a change made during this pass still
      // schedules another.
      dirty = false;
    }
    Boolean enabled = enabledData != null ? enabledData.getValue() : null;
    // A missing LiveData or an empty one both give null, which counts as enabled; only a held
    // false disables the icon.
    actionIcon.setEnabled(enabled == null || enabled);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static ItemInputActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputActionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates item_input_action_icon and returns the binding created for it.
    return DataBindingUtil.inflate(inflater, R.layout.item_input_action_icon, root, attachToRoot);
  }

  @NonNull
  public static ItemInputActionIconBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view when there is one, rather than a new
    // instance.
    return DataBindingUtil.bind(view);
  }
}
