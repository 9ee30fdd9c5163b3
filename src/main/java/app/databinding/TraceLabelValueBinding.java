/*
 * Binds one label/value line of the debug drawer trace. Each setter stores its value, marks one
 * dirty flag and requests a rebind, and executeBindings writes both texts and the label color in
 * one pass. Each text prefers one variable and falls back to another, and the color prefers state
 * over colors. No variable id is mapped and nothing is observed, so only the setters and
 * invalidateAll trigger a rebind.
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
 * One title/value line of a debug drawer trace: the title (or its default text) over the value, coloured by the theme or the trace state.
 */
public class TraceLabelValueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView valueText;

  @Bindable
  protected String defaultText;

  @Bindable
  protected String text;

  @Bindable
  protected app.model.ThemeColors colors;

  @Bindable
  protected String label;

  @Bindable
  protected app.model.ThemeColors state;

  @Bindable
  protected String title;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public TraceLabelValueBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.titleText = root.findViewById(R.id.titleText);
    this.valueText = root.findViewById(R.id.valueText);
    setRootTag(root);
    invalidateAll();
  }

  public void setDefaultText(@Nullable String defaultText) {
    this.defaultText = defaultText;
    synchronized (this) {
      // Each setter marks the same flag, so any one change reapplies both texts and the color.
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getDefaultText() {
    return defaultText;
  }

  public void setText(@Nullable String text) {
    this.text = text;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getText() {
    return text;
  }

  public void setColors(@Nullable app.model.ThemeColors colors) {
    this.colors = colors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getColors() {
    return colors;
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

  public void setState(@Nullable app.model.ThemeColors state) {
    this.state = state;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getState() {
    return state;
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is handled, so values have to come through the typed setters.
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
    // label wins over defaultText. With label null and defaultText "Status" the line shows
    // "Status"; with both null the view shows no text.
    titleText.setText(label != null ? label : defaultText);
    // The value line shows text, or title when text is null, so title serves as the fallback for
    // the value, not the label.
    valueText.setText(text != null ? text : title);
    // state overrides colors, and with both null the label keeps its current color. Only titleText
    // is recolored; valueText never is.
    app.model.ThemeColors textColors = state != null ? state : colors;
    if (textColors != null) {
      titleText.setTextColor(textColors.getPrimaryColor());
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
    // Reads under the same lock the setters and executeBindings use to write the flag.
    return dirty;
  }

  @NonNull
  public static TraceLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceLabelValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.debug_drawer_trace_title_label_value_layout, root, attachToRoot);
  }

  @NonNull
  public static TraceLabelValueBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
