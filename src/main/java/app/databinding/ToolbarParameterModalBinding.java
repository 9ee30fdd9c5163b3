/*
 * Binds the parameter modal toolbar with one dirty flag. The constructor finds its seven views by
 * id, and each setter stores a value, marks the flag and requests a rebind. executeBindings then
 * applies every value in one pass. Visibility flags that are null count as visible, so a screen
 * only has to set the parts it hides. No variable id is mapped and no field is observed, so values
 * come only through the typed setters.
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
 * The toolbar of a parameter modal: back and close buttons around the title, its actions and a finish button; which of them show is set by the including screen.
 */
public class ToolbarParameterModalBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.LinearLayout actionsContainer;

  @NonNull
  public final com.google.android.material.button.MaterialButton finishButton;

  @NonNull
  public final android.widget.FrameLayout closeArea;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> theme;

  @Bindable
  protected Boolean closeVisible;

  @Bindable
  protected Boolean backVisible;

  @Bindable
  protected Boolean showActions;

  @Bindable
  protected String titleText;

  @Bindable
  protected Boolean visible;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ToolbarParameterModalBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.backButton = root.findViewById(R.id.backButton);
    this.title = root.findViewById(R.id.title);
    this.closeButton = root.findViewById(R.id.closeButton);
    this.actionsContainer = root.findViewById(R.id.actionsContainer);
    this.finishButton = root.findViewById(R.id.finishButton);
    this.closeArea = root.findViewById(R.id.closeArea);
    setRootTag(root);
    // Marks dirty after the views are found, so the first bind sets every visibility, including
    // the defaults for null flags.
    invalidateAll();
  }

  public void setTheme(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> theme) {
    this.theme = theme;
    synchronized (this) {
      // Every setter marks the same flag, so any change reapplies all the values, not just the one
      // that changed.
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getTheme() {
    return theme;
  }

  public void setCloseVisible(@Nullable Boolean closeVisible) {
    this.closeVisible = closeVisible;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getCloseVisible() {
    return closeVisible;
  }

  public void setBackVisible(@Nullable Boolean backVisible) {
    this.backVisible = backVisible;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getBackVisible() {
    return backVisible;
  }

  public void setShowActions(@Nullable Boolean showActions) {
    this.showActions = showActions;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getShowActions() {
    return showActions;
  }

  public void setTitleText(@Nullable String titleText) {
    this.titleText = titleText;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getTitleText() {
    return titleText;
  }

  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false for every id means setting variables by id has no effect here; the typed
    // setters are the only way in.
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
    // Null or true shows the button, and only an explicit false hides it. For example,
    // setCloseVisible(false) with backVisible never set gives close GONE and back VISIBLE.
    closeButton.setVisibility(closeVisible == null || closeVisible ? View.VISIBLE : View.GONE);
    backButton.setVisibility(backVisible == null || backVisible ? View.VISIBLE : View.GONE);
    actionsContainer.setVisibility(showActions == null || showActions ? View.VISIBLE : View.GONE);
    // The theme LiveData is not observed, so the title color follows the value it holds when the
    // bindings run. A later value change alone marks nothing dirty.
    app.model.ThemeColors colors = theme != null ? theme.getValue() : null;
    if (colors != null) {
      title.setTextColor(colors.getPrimaryColor());
    }
    // A null title leaves the text the view already has instead of clearing it.
    if (titleText != null) {
      title.setText(titleText);
    }
    // The visible flag drives only the finish button.
    finishButton.setVisibility(visible == null || visible ? View.VISIBLE : View.GONE);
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
  public static ToolbarParameterModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarParameterModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.toolbar_parameter_modal, root, attachToRoot);
  }

  @NonNull
  public static ToolbarParameterModalBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
