package binding;

import android.os.IInterface;

/**
 * A map marker, reached through a binder (com.google.android.gms.maps.model.internal.IMarkerDelegate).
 */
public interface FirebaseLogger extends IInterface {
}
