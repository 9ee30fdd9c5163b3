/*
 * Declares the abstract base binding for the environment_advanced_settings layout. It holds nine
 * view references handed in by a subclass constructor and three bindable LiveData variables for
 * settings, theme colors and an enabled flag. The inflate overloads inflate that layout and cast
 * the result to this type. A subclass must implement the three setters, and the getters return the
 * stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.EnvironmentAdvancedSettings;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class EnvironmentSettingsBinding2 extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText nameEdit;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enabledSwitch;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView valueText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat advancedSwitch;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView hintText;
    /**
     * These bindable fields are protected and nothing in this class assigns them, so each getter
     * returns null until a subclass stores a value.
     */
    @Bindable
    protected LiveData<EnvironmentAdvancedSettings> mSettings;
    @Bindable
    protected LiveData<ThemeColors> mSummaryData;
    @Bindable
    protected LiveData<Boolean> mEnabled;

    protected EnvironmentSettingsBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull Button saveButton
            , @NonNull View divider
            , @NonNull EditText nameEdit
            , @NonNull TextView titleText
            , @NonNull TextView subtitleText
            , @NonNull SwitchCompat enabledSwitch
            , @NonNull TextView valueText
            , @NonNull SwitchCompat advancedSwitch
            , @NonNull TextView hintText
    ) {
        // Called by a subclass with views it has already looked up; _localFieldCount is the number
        // of observable slots the subclass registers, and it goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.divider = divider;
        this.nameEdit = nameEdit;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.enabledSwitch = enabledSwitch;
        this.valueText = valueText;
        this.advancedSwitch = advancedSwitch;
        this.hintText = hintText;
    }

    @NonNull
    public static EnvironmentSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; with attachToRoot true, the
        // inflated layout is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EnvironmentSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given component, and the result is cast, so
        // the layout resource must map to a subclass of this type.
        return (EnvironmentSettingsBinding2) inflateInternal(inflater, ResourceIdsMain.environment_advanced_settings, root, attachToRoot, component);
    }

    /**
     * The three setters are left to the subclass, which decides how each variable is observed and
     * bound.
     */
    public abstract void setSettings(@Nullable LiveData<EnvironmentAdvancedSettings> Settings);

    public abstract void setSummaryData(@Nullable LiveData<ThemeColors> summaryData);

    public abstract void setEnabled(@Nullable LiveData<Boolean> enabled);

  @Nullable
  public LiveData<EnvironmentAdvancedSettings> getSettings() {
    return mSettings;
  }

  @Nullable
  public LiveData<ThemeColors> getSummaryData() {
    return mSummaryData;
  }

  @Nullable
  public LiveData<Boolean> getEnabled() {
    return mEnabled;
  }
}
