// Stand-in for CameraX (androidx.camera), which no registry here serves: picks a video resolution for a quality; the one camera here records up to FHD.
package androidx.camera.video;

import android.util.Size;
import androidx.camera.core.CameraInfo;
import java.util.Arrays;
import java.util.List;

public final class QualitySelector {
    private static final List<Quality> SUPPORTED = Arrays.asList(Quality.SD, Quality.HD, Quality.FHD);

    private QualitySelector() {}

    public static List<Quality> getSupportedQualities(CameraInfo cameraInfo) { return SUPPORTED; }

    public static boolean isQualitySupported(CameraInfo cameraInfo, Quality quality) {
        return quality == Quality.HIGHEST || quality == Quality.LOWEST || SUPPORTED.contains(quality);
    }

    public static Size getResolution(CameraInfo cameraInfo, Quality quality) {
        if (cameraInfo == null) return null;
        if (quality == Quality.HIGHEST) return SUPPORTED.get(SUPPORTED.size() - 1).size;
        if (quality == Quality.LOWEST) return SUPPORTED.get(0).size;
        return SUPPORTED.contains(quality) ? quality.size : null;
    }
}
