/*
 * Binds a title row made of a section label, coloured from the theme, and a see-all text that
 * disappears while the section is expanded. Each of the four setters stores its value, marks the
 * binding dirty under the instance lock and requests a rebind. executeBindings then clears the
 * flag and pushes the label, the colour and the visibility onto the two views.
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
 * The title row of an ALP section with its see-all link, hidden while the section is expanded.
 */
public class AlpTitleSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView seeAllText;

  @Bindable
  protected com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel sectionModel;

  @Bindable
  protected String label;

  @Bindable
  protected app.model.ThemeColors itemValue;

  @Bindable
  protected Boolean expanded;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * invalidateAll at the end marks the binding dirty and queues the first bindings pass, so the
   * views are filled even if no setter is ever called.
   */
  public AlpTitleSeeAllBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.titleText = root.findViewById(R.id.titleText);
    this.seeAllText = root.findViewById(R.id.seeAllText);
    setRootTag(root);
    invalidateAll();
  }

  public void setSectionModel(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel sectionModel) {
    this.sectionModel = sectionModel;
    // The flag is written under the instance lock, the same lock hasPendingBindings holds, so a
    // reader on another thread sees the latest value.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel getSectionModel() {
    return sectionModel;
  }

  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getLabel() {
    return label;
  }

  public void setItemValue(@Nullable app.model.ThemeColors itemValue) {
    this.itemValue = itemValue;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getItemValue() {
    return itemValue;
  }

  public void setExpanded(@Nullable Boolean expanded) {
    this.expanded = expanded;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }

  /**
   * Returns false for every id, so the variables can only be set through their typed setters; a
   * generic setVariable call has no effect.
   */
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
    // The flag is cleared before the views are updated, so a setter called during this pass marks
    // the binding dirty again and another pass follows.
    synchronized (this) {
      dirty = false;
    }
    titleText.setText(label);
    // With no colours set, the title keeps its previous text colour instead of being reset.
    if (itemValue != null) {
      titleText.setTextColor(itemValue.getPrimaryColor());
    }
    // Null counts as collapsed. Only Boolean.TRUE hides the link with GONE, so expanded set to
    // null or to false both leave it VISIBLE.
    seeAllText.setVisibility(expanded != null && expanded ? View.GONE : View.VISIBLE);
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
  public static AlpTitleSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlpTitleSeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil builds the binding for this layout id. bind below likewise looks up the
    // binding for a view that already exists.
    return DataBindingUtil.inflate(inflater, R.layout.layout_alp_title_see_all, root, attachToRoot);
  }

  @NonNull
  public static AlpTitleSeeAllBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
