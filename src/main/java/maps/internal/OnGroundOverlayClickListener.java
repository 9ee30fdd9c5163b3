/*
 * Remote listener called with the clicked ground overlay, typed as an EndlessScrollListener.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.EndlessScrollListener;

/**
 * IOnGroundOverlayClickListener (instance)
 */
public interface OnGroundOverlayClickListener extends IInterface {

    void onGroundOverlayClick(EndlessScrollListener overlay) throws RemoteException;
}
