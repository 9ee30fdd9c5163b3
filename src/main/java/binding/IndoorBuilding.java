package binding;

import android.os.IInterface;

/**
 * An indoor building, reached through a binder (com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate).
 */
public interface IndoorBuilding extends IInterface {
}
