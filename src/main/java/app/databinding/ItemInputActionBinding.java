/*
 * Concrete binding for the action row of a parameter input that looks up an anchor view, three
 * MaterialButtons and an ImageButton by id. It holds five variables, set through typed setters.
 * Each setter stores its value, sets the dirty flag under the binding's lock and requests a
 * rebind, the same steps as invalidateAll. executeBindings clears the flag and turns all four
 * action controls on or off together from the current value of enabledData. The static inflate and
 * bind methods go through DataBindingUtil.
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
 * The action row of a parameter input (also included as the actions of input, section and attachment rows): primary and secondary actions, the custom action and the more-custom-actions button, enabled from the input's state.
 */
public class ItemInputActionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View actionAnchor;

  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryAction;

  @NonNull
  public final com.google.android.material.button.MaterialButton primaryAction;

  @NonNull
  public final com.google.android.material.button.MaterialButton customActionButton;

  @NonNull
  public final android.widget.ImageButton moreCustomActionsButton;

  @Bindable
  protected app.action.ParameterEventHandler handler;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

  /**
   * The enabled state arrives as LiveData, but its value is read only when bindings execute,
   * because no observer is registered for it.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> enabledData;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> statusData;

  @Bindable
  protected Boolean highlighted;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ItemInputActionBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById returns null for an id absent from the layout, so these @NonNull fields depend
    // on the layout containing all five ids.
    this.actionAnchor = root.findViewById(R.id.actionAnchor);
    this.secondaryAction = root.findViewById(R.id.secondaryAction);
    this.primaryAction = root.findViewById(R.id.primaryAction);
    this.customActionButton = root.findViewById(R.id.customActionButton);
    this.moreCustomActionsButton = root.findViewById(R.id.moreCustomActionsButton);
    // Tags the root so DataBindingUtil.bind can return this binding again for the same view.
    setRootTag(root);
    // Sets the dirty flag and schedules the first pass, which applies the default enabled state to
    // the buttons.
    invalidateAll();
  }

  /**
   * The field is written before the flag is raised, so the pass that follows sees the new handler.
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

  public void setHighlighted(@Nullable Boolean highlighted) {
    this.highlighted = highlighted;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }

  /**
   * No variable id is recognized, so generic setVariable calls change nothing; values go through
   * the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * No observable fields or LiveData are registered, so a new value inside enabledData only
   * reaches the buttons after a setter or invalidateAll schedules another pass.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag before reading the state means a setter running during this pass raises it
    // again, so its change still gets a rebind.
    synchronized (this) {
      dirty = false;
    }
    // Both a null enabledData and a LiveData with no value yet give null here.
    Boolean enabled = enabledData != null ? enabledData.getValue() : null;
    // Only an explicit false disables: null becomes true, true stays true and false gives false,
    // so a LiveData holding false disables all four controls.
    boolean isEnabled = enabled == null || enabled;
    // The four controls always share one state; actionAnchor is left as the layout set it.
    primaryAction.setEnabled(isEnabled);
    secondaryAction.setEnabled(isEnabled);
    customActionButton.setEnabled(isEnabled);
    moreCustomActionsButton.setEnabled(isEnabled);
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
  public static ItemInputActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates item_input_action and returns the binding it creates for that
    // layout, typed by the declared return.
    return DataBindingUtil.inflate(inflater, R.layout.item_input_action, root, attachToRoot);
  }

  @NonNull
  public static ItemInputActionBinding bind(@NonNull View view) {
    // For a view already tagged by a binding, DataBindingUtil returns that binding instead of
    // making a new one.
    return DataBindingUtil.bind(view);
  }
}
