/*
 * Binds one choice chip: the label of the wrapped option, its selected and enabled states, and a
 * text colour taken from the theme. Setters store a value and call markDirty, which raises the
 * dirty flag under the binding's lock and schedules a rebind. executeBindings clears the flag and
 * then copies the option and theme onto the single label view. Nothing is written while the option
 * is null, so a reused chip keeps whatever it showed before until an option is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * One multi-select choice chip of an inline choice list (layout inline_choice_item).
 */
public class InlineChoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView choiceLabel;

  @Bindable
  protected app.choice.ChoiceModels.ChoiceState option;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> status;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public InlineChoiceItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.choiceLabel = root.findViewById(R.id.choiceLabel);
    setRootTag(root);
    // Schedules the first pass even before any setter runs.
    invalidateAll();
  }

  @NonNull
  public static InlineChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // No binding component is passed and DataBindingUtil is not involved; the binding is created
    // directly around the view the inflater returns.
    return new InlineChoiceItemBinding(null, inflater.inflate(R.layout.inline_choice_item, root, attachToRoot));
  }

  public void setOption(@Nullable app.choice.ChoiceModels.ChoiceState option) {
    this.option = option;
    markDirty();
  }

  @Nullable
  public app.choice.ChoiceModels.ChoiceState getOption() {
    return option;
  }

  public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> status) {
    this.status = status;
    markDirty();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return status;
  }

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
    // The theme LiveData is only read here, not observed, so its value at the moment of binding is
    // the one used.
    app.model.ThemeColors theme = status != null ? status.getValue() : null;
    if (option != null) {
      // The chip shows its choice's label, marked when selected and disabled when read-only.
      choiceLabel.setText(option.getOption().getLabel());
      choiceLabel.setSelected(option.isSelected());
      choiceLabel.setEnabled(!option.getReadOnly());
      if (theme != null) {
        // For example, a selected chip gets the positive button colour and an unselected one the
        // title text colour; without a theme value the colour is left unchanged.
        choiceLabel.setTextColor(option.isSelected() ? theme.getPositiveButtonColor() : theme.getTitleTextColor());
      }
    }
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
