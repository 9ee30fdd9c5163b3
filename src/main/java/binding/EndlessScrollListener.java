package binding;

import android.os.IInterface;

/**
 * A map ground overlay, reached through a binder (com.google.android.gms.maps.model.internal.IGroundOverlayDelegate).
 */
public interface EndlessScrollListener extends IInterface {
}
