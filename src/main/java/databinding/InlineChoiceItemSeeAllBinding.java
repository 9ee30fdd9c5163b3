/*
 * Binds the see-all row that closes an inline choice list; its only bound effect is colouring the
 * see-all text from the theme. setThemeColors stores the LiveData and calls markDirty, which
 * raises the dirty flag under the lock and schedules a rebind. executeBindings clears the flag and
 * reads the LiveData's current value. The text itself comes from the layout and is never set here.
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
 * The closing see-all row of an inline choice list (layout inline_choice_item_see_all).
 */
public class InlineChoiceItemSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSeeAll;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public InlineChoiceItemSeeAllBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvSeeAll = root.findViewById(R.id.tvSeeAll);
    setRootTag(root);
    // Schedules a first pass even when no theme has been set; that pass then changes nothing.
    invalidateAll();
  }

  @NonNull
  public static InlineChoiceItemSeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding is constructed directly with no binding component instead of through
    // DataBindingUtil.
    return new InlineChoiceItemSeeAllBinding(null, inflater.inflate(R.layout.inline_choice_item_see_all, root, attachToRoot));
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    markDirty();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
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
    app.model.ThemeColors theme = themeColors != null ? themeColors.getValue() : null;
    // When the LiveData is null or holds no value yet, the text keeps its layout colour or the
    // colour from an earlier pass.
    if (theme != null) {
      tvSeeAll.setTextColor(theme.getPositiveButtonColor());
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
