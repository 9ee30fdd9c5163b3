package injection;

import com.zennetec.adaptive_auth.ui.DeviceRegistrationActivity;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for {@link DeviceRegistrationActivity}.
 */
public interface DeviceRegistrationSubcomponent extends AndroidInjector<DeviceRegistrationActivity> {

  /** Subcomponent factory for DeviceRegistrationActivity. */
  interface Factory extends AndroidInjector.Factory<DeviceRegistrationActivity> {}
}
