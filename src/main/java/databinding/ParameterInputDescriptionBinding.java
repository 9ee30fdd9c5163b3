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
 * The description under a parameter input: plain text, or HTML in a web view.
 */
public class ParameterInputDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFieldDescPlainText;

  @NonNull
  public final android.webkit.WebView webView;

  @Bindable
  protected app.model.ThemeColors themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ParameterInputDescriptionBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvFieldDescPlainText = root.findViewById(R.id.tvFieldDescPlainText);
    this.webView = root.findViewById(R.id.webView);
    // The layout tag only names the layout to the binder; a parent binding must not take
    // it for an include of its own.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public static ParameterInputDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterInputDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.parameter_input_description, root, attachToRoot);
  }

  @NonNull
  public static ParameterInputDescriptionBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
