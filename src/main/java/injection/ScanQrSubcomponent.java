package injection;

import com.zennetec.adaptive_auth.ui.ScanQrActivity;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for {@link ScanQrActivity}.
 */
public interface ScanQrSubcomponent extends AndroidInjector<ScanQrActivity> {

  /** Subcomponent factory for ScanQrActivity. */
  interface Factory extends AndroidInjector.Factory<ScanQrActivity> {}
}
