/*
 * Binds one filter row: the filter's title, a caller-supplied action label, and theme colours
 * applied to both texts. Each setter stores its value, raises the dirty flag under the binding's
 * lock and schedules a rebind. executeBindings then clears the flag and writes the current values
 * into the two text views. The theme is held as LiveData whose value is read only when the
 * bindings run, so a new theme value shows up on the next rebind after it. Creating and binding go
 * through DataBindingUtil, which resolves this class from the layout id.
 */
package databinding;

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
 * One filter in the filter list: its title and the action label beside it, in the theme's colours.
 */
public class IndividualFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView actionButton;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter filter;

  @Bindable
  protected String actionText;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public IndividualFilterItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.titleText = root.findViewById(R.id.titleText);
    this.actionButton = root.findViewById(R.id.actionButton);
    setRootTag(root);
    // Marks the fresh binding dirty and schedules the first pass, so the views show the variables
    // even if no setter is ever called.
    invalidateAll();
  }

  public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter filter) {
    this.filter = filter;
    // The filter is stored before the flag is raised, so the scheduled pass sees the new value.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter getFilter() {
    return filter;
  }

  public void setActionText(@Nullable String actionText) {
    this.actionText = actionText;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getActionText() {
    return actionText;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The variables are set only through the typed setters; a generic set by id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the views are written: a setter that runs during this pass sets the flag
      // again and gets another pass instead of being lost.
      dirty = false;
    }
    // A null filter clears the title text.
    titleText.setText(filter != null ? filter.getTitle() : null);
    actionButton.setText(actionText);
    app.model.ThemeColors theme = themeColors != null ? themeColors.getValue() : null;
    // With no theme value the colours are left as they were, whether from the layout or from an
    // earlier pass.
    if (theme != null) {
      titleText.setTextColor(theme.getTitleTextColor());
      actionButton.setTextColor(theme.getPositiveButtonColor());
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
  public static IndividualFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.individual_filter_item, root, attachToRoot);
  }

  @NonNull
  public static IndividualFilterItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
