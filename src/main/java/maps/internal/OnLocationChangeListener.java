package maps.internal;

import android.os.IInterface;

/**
 * IOnLocationChangeListener (instance)
 */
public interface OnLocationChangeListener extends IInterface {
}
