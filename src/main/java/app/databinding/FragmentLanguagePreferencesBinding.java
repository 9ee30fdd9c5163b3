/*
 * Holds the language preferences screen's views and its LiveData theme-colour variable, and leaves
 * the setter to a subclass that decides how theme changes reach the views. Inflation goes through
 * ViewDataBinding.inflateInternal, which creates the concrete binding the data binding library
 * maps to this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of the language preferences screen (layout fragment_language_preferences): the
 * toolbar, the info header, the app language row and the instance language row.
 */
public abstract class FragmentLanguagePreferencesBinding extends ViewDataBinding {
  /**
   * The toolbar is an included layout held as its own binding, so the subclass reaches its toolbar
   * and title views through this field.
   */
  @NonNull
  public final TitleTextToolbarBinding toolbarLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ConstraintLayout instanceLanguage;

  @NonNull
  public final TextView instanceLanguageText;

  @Bindable
  protected LiveData<ThemeColors> mThemeColors;

  /**
   * _localFieldCount is the number of observable slots the subclass registers;
   * FragmentLanguagePreferencesBindingImpl passes 1, for the theme LiveData it observes.
   */
  protected FragmentLanguagePreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleTextToolbarBinding toolbarLayout, TextView headerText,
      ConstraintLayout language, TextView languageText, ConstraintLayout instanceLanguage,
      TextView instanceLanguageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.headerText = headerText;
    this.language = language;
    this.languageText = languageText;
    this.instanceLanguage = instanceLanguage;
    this.instanceLanguageText = instanceLanguageText;
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @NonNull
  public static FragmentLanguagePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app's default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguagePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout resource is fixed here, so callers choose only the parent, whether to attach, and
    // the component.
    return ViewDataBinding.<FragmentLanguagePreferencesBinding>inflateInternal(inflater,
        R.layout.fragment_language_preferences, parent, attachToParent, component);
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
