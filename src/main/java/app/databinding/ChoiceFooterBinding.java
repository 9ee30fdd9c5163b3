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
 * The footer of the choice screen: one button, coloured through its three colour variables.
 */
public class ChoiceFooterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  @Bindable
  protected Integer textColor;

  @Bindable
  protected Integer backgroundColor;

  @Bindable
  protected Integer strokeColor;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ChoiceFooterBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.button = root.findViewById(R.id.button);
    setRootTag(root);
    invalidateAll();
  }

  public void setTextColor(@Nullable Integer textColor) {
    this.textColor = textColor;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Integer getTextColor() {
    return textColor;
  }

  public void setBackgroundColor(@Nullable Integer backgroundColor) {
    this.backgroundColor = backgroundColor;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Integer getBackgroundColor() {
    return backgroundColor;
  }

  public void setStrokeColor(@Nullable Integer strokeColor) {
    this.strokeColor = strokeColor;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Integer getStrokeColor() {
    return strokeColor;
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
    if (textColor != null) {
      button.setTextColor(textColor);
    }
    if (backgroundColor != null) {
      button.setBackgroundColor(backgroundColor);
    }
    if (strokeColor != null) {
      button.setStrokeColor(android.content.res.ColorStateList.valueOf(strokeColor));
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
  public static ChoiceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.choice_footer, root, attachToRoot);
  }

  @NonNull
  public static ChoiceFooterBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
