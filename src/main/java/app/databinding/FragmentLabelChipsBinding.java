/*
 * Declares the typed view fields and the theme colour variable of the label chips layout, and
 * leaves the variable's setter to a subclass that decides how a colour change reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.model.ThemeColors;

/**
 * Binding base of fragment_label_chips: the labels layout with its chip group, and the primary
 * and secondary action buttons, themed by the bound ThemeColors.
 */
public abstract class FragmentLabelChipsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout labelsLayout;

  @NonNull
  public final ChipGroup chipGroupLabels;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  protected ThemeColors mThemeColors;

  /**
   * The subclass passes views it has already found in the inflated layout, and the fields are
   * final, so they stay fixed for the life of the binding.
   */
  protected FragmentLabelChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout labelsLayout, ChipGroup chipGroupLabels, Button primaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelsLayout = labelsLayout;
    this.chipGroupLabels = chipGroupLabels;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * FragmentLabelChipsBindingImpl stores the value in mThemeColors, sets the theme bit and
   * schedules a rebind; null is allowed.
   */
  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }
}
