/*
 * Holds the views of one map carousel card and two bindable variables, the item and the theme
 * colours, for code that fills the card itself. Each typed setter stores its value, raises the
 * dirty flag under the instance lock and asks the base class for a rebind. The scheduled pass only
 * clears the flag, since executeBindings writes to no view. The flag therefore reports whether a
 * setter or invalidateAll has run since the last pass.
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
 * One card of the map template's carousel: the card, the container the item's SGV view is added to,
 * and the indicator shown while the item is selected.
 */
public class MapItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

  @NonNull
  public final android.view.View selectionIndicator;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem item;

  @Bindable
  protected app.model.ThemeColors themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * The 0 passed up is the count of observable local fields, which matches onFieldChange tracking
   * none. setRootTag links the root view to this binding so that a later bind on that view finds
   * it. invalidateAll makes hasPendingBindings true until the first pass.
   */
  public MapItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.card = root.findViewById(R.id.card);
    this.contentContainer = root.findViewById(R.id.contentContainer);
    this.selectionIndicator = root.findViewById(R.id.selectionIndicator);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem item) {
    this.item = item;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem getItem() {
    return item;
  }

  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return themeColors;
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
  public static MapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.map_item, root, attachToRoot);
  }

  @NonNull
  public static MapItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
