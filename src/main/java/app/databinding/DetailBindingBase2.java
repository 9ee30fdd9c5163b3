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
  public final ImageView clientScriptLoggingIcon;

  @NonNull
  public final TextView throwErrorButton;

  @NonNull
  public final TextView iconView;

  @NonNull
  public final ComposeView leftPanel;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout fifthText;

  @NonNull
  public final ConstraintLayout barrier;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView view33;

  @NonNull
  public final ImageView footerView;

  @NonNull
  public final SwitchCompat captionView;

  @NonNull
  public final LinearLayout view0;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ScrollView q6;

  @NonNull
  public final SwitchCompat sixthText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final SwitchCompat seventhText;

  @NonNull
  public final SwitchCompat eighthText;

  @NonNull
  public final AppCompatImageButton leadingText;

  @NonNull
  public final ScreenHeaderBinding toolbarBinding;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ComposeView oa;

  @NonNull
  public final SwitchCompat primarySwitch;

  @NonNull
  public final SwitchCompat secondarySwitch;

  @NonNull
  public final EditText fourthText;

  @Bindable
  protected LiveData<ThemeColors> statusData;

  @Bindable
  protected LiveData<Boolean> loadingData;

  protected DetailBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clientScriptLoggingIcon,
      TextView throwErrorButton,
      TextView iconView,
      ComposeView leftPanel,
      TextView headerTitle,
      ConstraintLayout rightPanel,
      ConstraintLayout fifthText,
      ConstraintLayout barrier,
      TextView headerSubtitle,
      ImageView view33,
      ImageView footerView,
      SwitchCompat captionView,
      LinearLayout view0,
      TextView actionText,
      TextView centerText,
      ScrollView q6,
      SwitchCompat sixthText,
      TextView bodyText,
      TextView startText,
      TextView endText,
      SwitchCompat seventhText,
      SwitchCompat eighthText,
      AppCompatImageButton leadingText,
      ScreenHeaderBinding toolbarBinding,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      ComposeView oa,
      SwitchCompat primarySwitch,
      SwitchCompat secondarySwitch,
      EditText fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientScriptLoggingIcon = clientScriptLoggingIcon;
    this.throwErrorButton = throwErrorButton;
    this.iconView = iconView;
    this.leftPanel = leftPanel;
    this.headerTitle = headerTitle;
    this.rightPanel = rightPanel;
    this.fifthText = fifthText;
    this.barrier = barrier;
    this.headerSubtitle = headerSubtitle;
    this.view33 = view33;
    this.footerView = footerView;
    this.captionView = captionView;
    this.view0 = view0;
    this.actionText = actionText;
    this.centerText = centerText;
    this.q6 = q6;
    this.sixthText = sixthText;
    this.bodyText = bodyText;
    this.startText = startText;
    this.endText = endText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.leadingText = leadingText;
    this.toolbarBinding = toolbarBinding;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.oa = oa;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.fourthText = fourthText;
  }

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
   * is the slot HeaderDetailBinding passes for that view (by type and layout order: the five
   * test buttons, the version field, the override cards, the action buttons, the switch rows and
   * the icon rows).
   */
  @NonNull
  public ScreenHeaderBinding getToolbarLayout() {
    return toolbarBinding;
  }

  @NonNull
  public TextView getTestTraceButton() {
    return startText;
  }

  @NonNull
  public TextView getCrashButton() {
    return iconView;
  }

  @NonNull
  public TextView getNukeButton() {
    return headerTitle;
  }

  @NonNull
  public TextView getResetEnvironmentButton() {
    return headerSubtitle;
  }

  @NonNull
  public EditText getVersionEditText() {
    return fourthText;
  }

  @NonNull
  public ComposeView getFirstOverrideComposeView() {
    return oa;
  }

  @NonNull
  public ComposeView getSecondOverrideComposeView() {
    return leftPanel;
  }

  @NonNull
  public TextView getReloadEnvironmentButton() {
    return endText;
  }

  @NonNull
  public TextView getExportDatabaseButton() {
    return bodyText;
  }

  @NonNull
  public TextView getLocalDbViewerButton() {
    return actionText;
  }

  @NonNull
  public TextView getPolarisColorsButton() {
    return centerText;
  }

  @NonNull
  public SwitchCompat getDebugSwitch() {
    return secondarySwitch;
  }

  @NonNull
  public AppCompatImageButton getDestinationButton() {
    return leadingText;
  }

  @NonNull
  public SwitchCompat getLoggingSwitch() {
    return eighthText;
  }

  @NonNull
  public SwitchCompat getPreferenceSwitch() {
    return seventhText;
  }

  @NonNull
  public SwitchCompat getNetworkSwitch() {
    return primarySwitch;
  }

  @NonNull
  public SwitchCompat getTraceSwitch() {
    return sixthText;
  }

  @NonNull
  public SwitchCompat getLeakCanarySwitch() {
    return captionView;
  }

  @NonNull
  public TextView getClientScriptLoggingText() {
    return thirdText;
  }

  @NonNull
  public ConstraintLayout getClientScriptLoggingButton() {
    return barrier;
  }

  @NonNull
  public ConstraintLayout getAmbDebugButton() {
    return fifthText;
  }

  /** The screen's theme colors, bound as the status variable. */
  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    setStatus(themeColors);
  }

  /** Whether the dark theme is on, bound as the loading variable. */
  public void setIsDark(@Nullable LiveData<Boolean> isDark) {
    setLoading(isDark);
  }
}
