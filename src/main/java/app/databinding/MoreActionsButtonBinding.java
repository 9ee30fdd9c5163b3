/*
 * Binding for the floating more-actions button. It looks up the card and the button by id and
 * keeps a theme LiveData for other code to read. A dirty flag is set by setTheme and invalidateAll
 * and cleared by executeBindings, which updates no view. Inflation and binding go through
 * DataBindingUtil, which builds the instance through the data binding mapper registered for
 * include_more_actions_button.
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
 * The more-actions button floating over the indoor map, in its card.
 */
public class MoreActionsButtonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvMoreActions;

  @NonNull
  public final android.widget.ImageButton moreButton;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> theme;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public MoreActionsButtonBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.cvMoreActions = root.findViewById(R.id.cvMoreActions);
    this.moreButton = root.findViewById(R.id.moreButton);
    setRootTag(root);
    // The binding starts dirty and schedules a first pass, so hasPendingBindings stays true until
    // that pass runs.
    invalidateAll();
  }

  /**
   * Marks the flag dirty under the lock before scheduling, so hasPendingBindings already reports
   * true when the rebind is queued.
   */
  public void setTheme(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> theme) {
    this.theme = theme;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getTheme() {
    return theme;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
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

  @NonNull
  public static MoreActionsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActionsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the mapper's binding as this type, so the layout must map to this
    // class.
    return DataBindingUtil.inflate(inflater, R.layout.include_more_actions_button, root, attachToRoot);
  }

  @NonNull
  public static MoreActionsButtonBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
