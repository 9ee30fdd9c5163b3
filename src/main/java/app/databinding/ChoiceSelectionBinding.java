/*
 * Binds the choice screen layout: three RecyclerViews, three included sub-layouts that each get
 * their own binding, and five variables kept for readers. Each setter stores its value, raises the
 * dirty flag under the object's lock and calls requestRebind. The scheduled executeBindings clears
 * the flag, then shows or hides the select-all row and the footer according to multiSelect.
 * hasPendingBindings reports the flag between a setter call and that pass.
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
 * The choice screen: header, select-all row, the choice lists (text, image, selected) and the footer.
 */
public class ChoiceSelectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imageList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectedList;

  @NonNull
  public final ChoiceHeaderBinding header;

  @NonNull
  public final ChoiceSelectAllRowBinding selectAllRow;

  @NonNull
  public final ButtonStyleBinding footer;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

  @Bindable
  protected Boolean multiSelect;

  @Bindable
  protected Boolean allSelected;

  @Bindable
  protected Integer selectedCount;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ChoiceSelectionBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.list = root.findViewById(R.id.list);
    this.imageList = root.findViewById(R.id.imageList);
    this.selectedList = root.findViewById(R.id.selectedList);
    this.header = ChoiceHeaderBinding.bind(root.findViewById(R.id.header));
    // ChoiceSelectAllRowBinding.bind goes through DataBindingUtil and the mapper's
    // choice_select_all_row case, so the included root must carry that layout's own tag or the
    // mapper throws.
    this.selectAllRow = ChoiceSelectAllRowBinding.bind(root.findViewById(R.id.selectAllRow));
    // DataBindingUtil.bind picks the binding class from the view's tag; the assignment then casts
    // the result to ButtonStyleBinding.
    this.footer = DataBindingUtil.bind(root.findViewById(R.id.footer));
    setRootTag(root);
    // Queues a first pass even if no setter is ever called; with multiSelect still null, that pass
    // hides both the select-all row and the footer.
    invalidateAll();
  }

  /**
   * There is no equality check, so setting the same value again still schedules a rebind.
   */
  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    // The flag is written under the same lock that hasPendingBindings holds, so a reader on
    // another thread sees the change.
    synchronized (this) {
      dirty = true;
    }
    // requestRebind schedules executeBindings for a later frame rather than running it now, so
    // several setters called in a row lead to a single pass.
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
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

  public void setMultiSelect(@Nullable Boolean multiSelect) {
    this.multiSelect = multiSelect;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getMultiSelect() {
    return multiSelect;
  }

  public void setAllSelected(@Nullable Boolean allSelected) {
    this.allSelected = allSelected;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getAllSelected() {
    return allSelected;
  }

  public void setSelectedCount(@Nullable Integer selectedCount) {
    this.selectedCount = selectedCount;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Integer getSelectedCount() {
    return selectedCount;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id returns false; values reach this binding only through the typed setters above.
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
    // Null counts as false. Only Boolean.TRUE shows the two views; null or FALSE gives GONE.
    boolean multi = multiSelect != null && multiSelect;
    // Both views follow the same flag. For example, setMultiSelect(true) followed by the next
    // frame shows the select-all row and the footer together.
    selectAllRow.getRoot().setVisibility(multi ? View.VISIBLE : View.GONE);
    footer.getRoot().setVisibility(multi ? View.VISIBLE : View.GONE);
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
  public static ChoiceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.choice_selection, root, attachToRoot);
  }

  @NonNull
  public static ChoiceSelectionBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
