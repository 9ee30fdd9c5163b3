package binding;

import android.os.IInterface;

/**
 * A map polygon, reached through a binder (com.google.android.gms.maps.model.internal.IPolygonDelegate).
 */
public interface ActivityComponent extends IInterface {
}
