package indoor.map;

import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.util.TileServerOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the native parts of MapLibre's file source (its native library does not load
 * under Robolectric): it keeps its activation, API key and tile server options. The cache paths
 * are the Java side's own.
 */
@Implements(value = FileSource.class, isInAndroidSdk = false)
public class ShadowFileSource {
  private boolean activated;
  private String apiKey;
  private String apiBaseUrl;
  private TileServerOptions tileServerOptions;

  @Implementation
  protected void initialize(String apiKey, String cachePath, TileServerOptions options) {
    this.apiKey = apiKey;
    this.tileServerOptions = options;
  }

  @Implementation
  protected void finalize() {
  }

  @Implementation
  protected boolean isActivated() {
    return activated;
  }

  @Implementation
  protected void activate() {
    activated = true;
  }

  @Implementation
  protected void deactivate() {
    activated = false;
  }

  @Implementation
  protected void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  @Implementation
  protected String getApiKey() {
    return apiKey;
  }

  @Implementation
  protected void setApiBaseUrl(String apiBaseUrl) {
    this.apiBaseUrl = apiBaseUrl;
  }

  @Implementation
  protected String getApiBaseUrl() {
    return apiBaseUrl;
  }

  @Implementation
  protected void setTileServerOptions(TileServerOptions options) {
    this.tileServerOptions = options;
  }
}
