package indoor.map;

import android.content.Context;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.storage.FileSource;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the native parts of MapLibre's offline manager (its native library does not
 * load under Robolectric). No offline regions are kept, so clearing the ambient cache empties the
 * resources cache folder, which is what the cache size is measured on.
 */
@Implements(value = OfflineManager.class, isInAndroidSdk = false)
public class ShadowOfflineManager {
  @Implementation
  protected void initialize(FileSource fileSource) {
  }

  @Implementation
  protected void finalize() {
  }

  @Implementation
  protected void nativeClearAmbientCache(OfflineManager.FileSourceCallback callback) {
    Context context = RuntimeEnvironment.getApplication();
    File[] files = new File(FileSource.getResourcesCachePath(context)).listFiles();
    if (files != null) {
      for (File file : files) {
        delete(file);
      }
    }
    callback.onSuccess();
  }

  private static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }
}
