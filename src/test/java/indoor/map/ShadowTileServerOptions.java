package indoor.map;

import com.mapbox.mapboxsdk.util.DefaultStyle;
import com.mapbox.mapboxsdk.util.TileServerOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for MapLibre's native tile server configuration (its native library does not
 * load under Robolectric): the Mapbox server that MapboxOfflineStorage names, by its base URL,
 * mapbox:// scheme and access-token parameter. The app reads none of it here; the file source
 * only keeps it.
 */
@Implements(value = TileServerOptions.class, isInAndroidSdk = false)
public class ShadowTileServerOptions {
  @Implementation
  protected static TileServerOptions mapboxConfiguration() {
    // The URL templates and default styles are the native library's; none is used here.
    return new TileServerOptions("https://api.mapbox.com", "mapbox",
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        "access_token", true, null, new DefaultStyle[0]);
  }
}
