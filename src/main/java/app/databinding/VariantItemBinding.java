/*
 * Abstract data binding for a theme variant row. It exposes the row container, the name text, the
 * check box and one LiveData of theme colours, whose setter a subclass implements together with
 * the binding logic. Both inflate overloads go through the data binding library for layout
 * variant_item, which creates the concrete subclass; the three-argument form passes the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of a theme variant row (layout variant_item): the row, the variant's name and the
 * check box marking the active variant.
 */
public abstract class VariantItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout selectButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @Bindable
  protected LiveData<ThemeColors> mThemeColors;

  /**
   * The views arrive already looked up by the subclass, so this base never searches the view tree
   * itself.
   */
  protected VariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout selectButton, TextView nameText, AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectButton = selectButton;
    this.nameText = nameText;
    this.checkBox = checkBox;
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @NonNull
  public static VariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This overload takes an explicit binding component. The cast inside inflateInternal is
    // unchecked, so variant_item must map to a VariantItemBinding subclass.
    return ViewDataBinding.<VariantItemBinding>inflateInternal(inflater, R.layout.variant_item,
        parent, attachToParent, component);
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
