package indoor.map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the MapLibre map engine's native connectivity listener: the engine's native
 * library (libmapbox-gl) does not load under Robolectric, so there is no native core to tell about
 * connectivity changes.
 */
@Implements(className = "com.mapbox.mapboxsdk.net.NativeConnectivityListener", isInAndroidSdk = false)
public class ShadowNativeConnectivityListener {
  @Implementation
  protected void initialize() {
  }

  @Implementation
  protected void nativeOnConnectivityStateChanged(boolean connected) {
  }

  @Implementation
  protected void finalize() {
  }
}
