package binding;

import android.os.IInterface;

/**
 * A map polyline, reached through a binder (com.google.android.gms.maps.model.internal.IPolylineDelegate).
 */
public interface AppComponent extends IInterface {
}
