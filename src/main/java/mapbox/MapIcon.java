/*
 * Holds a bitmap and an icon id. getBitmap converts the bitmap to ARGB_8888, while getScale and
 * toBytes derive the density scale and raw pixel bytes from it.
 */
package mapbox;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

// MapIcon - an icon bitmap together with its id
@Deprecated
public class MapIcon {

    private Bitmap bitmap;
    private String iconId;

    public Bitmap getBitmap() {

        // If the bitmap is not in ARGB_8888, replace it with an ARGB_8888 copy
        if (bitmap != null) {
            Bitmap.Config config = bitmap.getConfig();
            if (config != Bitmap.Config.ARGB_8888) {
                // The copy is immutable and replaces the field, so the conversion happens once and
                // later calls return that same copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
        return bitmap;
    }

    public String getIconId() {
        return iconId;
    }

    public float getScale() {
        if (bitmap == null) {
            throw new IllegalStateException("Required to set a Icon before calling getScale");
        }
        // Scale is density over 160: a 320 dpi bitmap gives 2.0, and a density of 0 counts as 160,
        // giving 1.0.
        float density = bitmap.getDensity();
        if (density == 0) {
            density = DisplayMetrics.DENSITY_DEFAULT;
        }
        return density / DisplayMetrics.DENSITY_DEFAULT;
    }

    public byte[] toBytes() {
        if (bitmap == null) {
            throw new IllegalStateException("Required to set a Icon before calling toBytes");
        }
        // Sizes the buffer as row bytes times height; for example, a 10 by 4 ARGB_8888 bitmap has
        // 40-byte rows and yields 160 bytes. It reads the field directly, so no format conversion
        // happens here.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final MapIcon mapIcon = (MapIcon) o;

        return bitmap.equals(mapIcon.bitmap) && iconId.equals(mapIcon.iconId);
    }

    @Override
    public int hashCode() {
        // A null bitmap hashes as 0, and a null id leaves the bitmap's hash unchanged.
        int result = bitmap != null ? bitmap.hashCode() : 0;
        if (iconId != null) {
            result = 31 * result + iconId.hashCode();
        }
        return result;
    }
}
