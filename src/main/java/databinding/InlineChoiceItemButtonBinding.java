/*
 * Binds one single-select choice drawn as a button, using a SingleChoiceState for the label,
 * selected and read-only state, and theme colours for the text. Each setter stores its value and
 * goes through markDirty, which sets the flag under the lock and schedules a rebind.
 * executeBindings clears the flag and writes the state onto the one label view. While model is
 * null the label is left untouched, and the theme affects colour only when its LiveData holds a
 * value at binding time.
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
 * One single-select choice of an inline choice list, drawn as a button (layout inline_choice_item_button).
 */
public class InlineChoiceItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView choiceLabel;

  @Bindable
  protected app.choice.ChoiceModels.SingleChoiceState model;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> liveModel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public InlineChoiceItemButtonBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.choiceLabel = root.findViewById(R.id.choiceLabel);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static InlineChoiceItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Built directly, with a null binding component, around the view the inflater returns rather
    // than through DataBindingUtil.
    return new InlineChoiceItemButtonBinding(null, inflater.inflate(R.layout.inline_choice_item_button, root, attachToRoot));
  }

  public void setModel(@Nullable app.choice.ChoiceModels.SingleChoiceState model) {
    this.model = model;
    markDirty();
  }

  @Nullable
  public app.choice.ChoiceModels.SingleChoiceState getModel() {
    return model;
  }

  public void setLiveModel(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> liveModel) {
    this.liveModel = liveModel;
    markDirty();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getLiveModel() {
    return liveModel;
  }

  private void markDirty() {
    // The flag is set under the same monitor that hasPendingBindings uses, so the pending state is
    // read consistently from another thread.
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
      // Clearing first means a setter racing with this pass raises the flag again and schedules
      // another pass.
      dirty = false;
    }
    app.model.ThemeColors theme = liveModel != null ? liveModel.getValue() : null;
    if (model != null) {
      // The chip shows its choice's label, marked when selected and disabled when read-only.
      choiceLabel.setText(model.getOption().getLabel());
      choiceLabel.setSelected(model.isSelected());
      choiceLabel.setEnabled(!model.getReadOnly());
      if (theme != null) {
        // For example, isSelected true gives the positive button colour and false the title text
        // colour; the enabled state above is set separately, so a read-only chip can still show
        // the selected colour.
        choiceLabel.setTextColor(model.isSelected() ? theme.getPositiveButtonColor() : theme.getTitleTextColor());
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
