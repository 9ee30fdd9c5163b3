/*
 * Binds a text choice row by looking up its views by id and wrapping the included form in its own
 * InputFieldBinding. Each setter stores its value, marks the binding dirty and requests a rebind.
 * executeBindings then pushes the input, the current theme colours and a visibility into the form,
 * and runs the form's bindings straight away. The LiveData variables are not observed, so a later
 * change in them shows only after another setter call or invalidateAll.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.zennetec.mobilesky.R;

/**
 * A choice row that shows its value as text (layout item_choice_text), with the input's
 * comment/attachment form (layout signature_input_layout) included as inputFormContainer.
 */
public class ChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final InputFieldBinding inputFormContainer;

  @Bindable
  protected app.action.ParameterEventHandler eventHandler;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

  @Bindable
  protected LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected LiveData<Boolean> isDark;

  @Bindable
  protected Boolean hasInputActions;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ChoiceBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.valueTextView = root.findViewById(R.id.valueTextView);
    // The component is cast to DataBindingComponent, so a non-null component of another type
    // throws; inflate passes null.
    this.inputFormContainer = new InputFieldBinding((androidx.databinding.DataBindingComponent) bindingComponent, root.findViewById(R.id.inputFormContainer));
    setRootTag(root);
    // The first pass is only requested here; the form stays unset until that pass runs.
    invalidateAll();
  }

  /** Inflates item_choice_text and binds it. */
  @NonNull
  public static ChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds the binding directly from the inflated view, with no binding component.
    return new ChoiceBinding(null, inflater.inflate(R.layout.item_choice_text, root, attachToRoot));
  }

  public void setEventHandler(@Nullable app.action.ParameterEventHandler eventHandler) {
    this.eventHandler = eventHandler;
    markDirty();
  }

  @Nullable
  public app.action.ParameterEventHandler getEventHandler() {
    return eventHandler;
  }

  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
    this.input = input;
    markDirty();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
    return input;
  }

  public void setThemeColors(@Nullable LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    markDirty();
  }

  @Nullable
  public LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setIsDark(@Nullable LiveData<Boolean> isDark) {
    this.isDark = isDark;
    markDirty();
  }

  @Nullable
  public LiveData<Boolean> getIsDark() {
    return isDark;
  }

  public void setHasInputActions(@Nullable Boolean hasInputActions) {
    this.hasInputActions = hasInputActions;
    markDirty();
  }

  @Nullable
  public Boolean getHasInputActions() {
    return hasInputActions;
  }

  /**
   * Every setter uses this: the flag is set under the lock, and the rebind is requested outside
   * it.
   */
  private void markDirty() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // The input's comment/attachment form gets the row's input and theme; it shows only when the
    // input has actions (ParameterActionUtils binds the actions themselves).
    inputFormContainer.setInput(input);
    // The theme LiveData is read once per pass. A null LiveData or an unset value gives the form
    // null.
    inputFormContainer.setItem(themeColors != null ? themeColors.getValue() : null);
    // Only Boolean.TRUE shows the form. Null or false hides it and frees its space.
    inputFormContainer.getRoot().setVisibility(Boolean.TRUE.equals(hasInputActions) ? View.VISIBLE : View.GONE);
    // Runs the form's bindings now, so the form is up to date in the same pass as this row.
    inputFormContainer.executePendingBindings();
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
}
