/*
 * Abstract data-binding base for a screen of switches, text views, image views and two
 * ComposeViews. It keeps thirty-one fields handed in by the generated subclass, one of them a
 * nested header binding, plus two LiveData variables. After the variable getters come role-named
 * accessors, each returning one stored field, so screen code can ask for a view by what it does.
 * Two setters forward theme colors and dark mode into the abstract status and loading setters.
 * Every field is final and set once in the constructor, so each accessor returns the same instance
 * on every call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of HeaderDetailBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailBindingBase2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ComposeView g1;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout o3;

  @NonNull
  public final ConstraintLayout q3;

  @NonNull
  public final ConstraintLayout x3;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView leftPanel;

  @NonNull
  public final ImageView rightPanel;

  @NonNull
  public final SwitchCompat centerText;

  @NonNull
  public final LinearLayout bodyText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ScrollView q6;

  @NonNull
  public final SwitchCompat leadingText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final SwitchCompat fourthText;

  @NonNull
  public final SwitchCompat fifthText;

  @NonNull
  public final AppCompatImageButton barrier;

  /**
   * A nested binding object rather than a View; its own views are reached through it.
   */
  @NonNull
  public final ScreenHeaderBinding toolbarBinding;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final ComposeView oa;

  @NonNull
  public final SwitchCompat primarySwitch;

  @NonNull
  public final SwitchCompat secondarySwitch;

  @NonNull
  public final EditText footerView;

  @Bindable
  protected LiveData<ThemeColors> statusData;

  /**
   * Read back by getLoading. setIsDark below writes it through setLoading, so whatever the
   * subclass does for loading also runs for dark mode.
   */
  @Bindable
  protected LiveData<Boolean> loadingData;

  /**
   * All thirty-one fields arrive resolved and are stored unchanged. No lookups by id happen here,
   * so none of them is null unless the subclass passes null.
   */
  protected DetailBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      TextView headerTitle,
      TextView headerSubtitle,
      ComposeView g1,
      TextView actionText,
      ConstraintLayout o3,
      ConstraintLayout q3,
      ConstraintLayout x3,
      TextView captionView,
      ImageView leftPanel,
      ImageView rightPanel,
      SwitchCompat centerText,
      LinearLayout bodyText,
      TextView startText,
      TextView endText,
      ScrollView q6,
      SwitchCompat leadingText,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      SwitchCompat fourthText,
      SwitchCompat fifthText,
      AppCompatImageButton barrier,
      ScreenHeaderBinding toolbarBinding,
      TextView sixthText,
      TextView seventhText,
      TextView eighthText,
      ComposeView oa,
      SwitchCompat primarySwitch,
      SwitchCompat secondarySwitch,
      EditText footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.g1 = g1;
    this.actionText = actionText;
    this.o3 = o3;
    this.q3 = q3;
    this.x3 = x3;
    this.captionView = captionView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.centerText = centerText;
    this.bodyText = bodyText;
    this.startText = startText;
    this.endText = endText;
    this.q6 = q6;
    this.leadingText = leadingText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.barrier = barrier;
    this.toolbarBinding = toolbarBinding;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.oa = oa;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.footerView = footerView;
  }

  /**
   * Implemented by the subclass. setThemeColors below calls it, so theme colors and status are one
   * variable held in statusData.
   */
  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return statusData;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> Loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loadingData;
  }
  /*
   * SettingsDebugFragment reads the views of fragment_settings_debug under the names below; each
   * is the slot HeaderDetailBinding passes for that view (the fields above take the Impl's names in
   * the order its constructor clears their tags, which is the order of its super call) (by type and layout order: the five
   * test buttons, the version field, the override cards, the action buttons, the switch rows and
   * the icon rows).
   */
  @NonNull
  public ScreenHeaderBinding getToolbarLayout() {
    // Returns the nested binding rather than a view, so callers reach the header's views through
    // it.
    return toolbarBinding;
  }

  @NonNull
  public TextView getTestTraceButton() {
    return secondText;
  }

  @NonNull
  public TextView getCrashButton() {
    return headerSubtitle;
  }

  @NonNull
  public TextView getNukeButton() {
    return actionText;
  }

  @NonNull
  public TextView getResetEnvironmentButton() {
    return captionView;
  }

  @NonNull
  public EditText getVersionEditText() {
    return footerView;
  }

  @NonNull
  public ComposeView getFirstOverrideComposeView() {
    return oa;
  }

  @NonNull
  public ComposeView getSecondOverrideComposeView() {
    return g1;
  }

  @NonNull
  public TextView getReloadEnvironmentButton() {
    return thirdText;
  }

  @NonNull
  public TextView getExportDatabaseButton() {
    return firstText;
  }

  @NonNull
  public TextView getLocalDbViewerButton() {
    return startText;
  }

  @NonNull
  public TextView getPolarisColorsButton() {
    return endText;
  }

  @NonNull
  public SwitchCompat getDebugSwitch() {
    // Accessors map by slot, not by field name. For example, getNetworkSwitch returns
    // primarySwitch while getDebugSwitch returns secondarySwitch. Reordering the subclass's super
    // arguments would change which view each accessor returns.
    return secondarySwitch;
  }

  @NonNull
  public AppCompatImageButton getDestinationButton() {
    // Typed AppCompatImageButton, the only image button among these fields.
    return barrier;
  }

  @NonNull
  public SwitchCompat getLoggingSwitch() {
    return fifthText;
  }

  @NonNull
  public SwitchCompat getPreferenceSwitch() {
    return fourthText;
  }

  @NonNull
  public SwitchCompat getNetworkSwitch() {
    return primarySwitch;
  }

  @NonNull
  public SwitchCompat getTraceSwitch() {
    return leadingText;
  }

  @NonNull
  public SwitchCompat getLeakCanarySwitch() {
    return centerText;
  }

  @NonNull
  public TextView getClientScriptLoggingText() {
    return eighthText;
  }

  /**
   * Returns a ConstraintLayout, so callers get a container view rather than a text view. The
   * matching text and icon come from separate accessors returning eighthText and iconView.
   */
  @NonNull
  public ConstraintLayout getClientScriptLoggingButton() {
    return x3;
  }

  @NonNull
  public ConstraintLayout getAmbDebugButton() {
    return q3;
  }

  @NonNull
  public ImageView getClientScriptLoggingIcon() {
    return iconView;
  }

  @NonNull
  public TextView getThrowErrorButton() {
    return headerTitle;
  }

  /** The screen's theme colors, bound as the status variable. */
  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    // Forwards to the abstract setStatus so the subclass's handling runs. Afterwards getStatus
    // returns the value, since this class has no separate theme-color field.
    setStatus(themeColors);
  }

  /** Whether the dark theme is on, bound as the loading variable. */
  public void setIsDark(@Nullable LiveData<Boolean> isDark) {
    // Forwards to setLoading, so getLoading returns this LiveData; this class keeps no separate
    // dark-mode field.
    setLoading(isDark);
  }
}
