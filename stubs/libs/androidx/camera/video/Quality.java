// Stand-in for CameraX (androidx.camera), which no registry here serves: video quality levels.
package androidx.camera.video;

import android.util.Size;

public class Quality {
    public static final Quality SD = new Quality("SD", new Size(720, 480));
    public static final Quality HD = new Quality("HD", new Size(1280, 720));
    public static final Quality FHD = new Quality("FHD", new Size(1920, 1080));
    public static final Quality UHD = new Quality("UHD", new Size(3840, 2160));
    public static final Quality LOWEST = new Quality("LOWEST", null);
    public static final Quality HIGHEST = new Quality("HIGHEST", null);

    private final String name;
    final Size size;

    Quality(String name, Size size) {
        this.name = name;
        this.size = size;
    }

    @Override
    public String toString() { return name; }
}
