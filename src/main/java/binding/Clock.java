package binding;

import android.os.IInterface;

/**
 * A map circle, reached through a binder (com.google.android.gms.maps.model.internal.ICircleDelegate).
 */
public interface Clock extends IInterface {
}
