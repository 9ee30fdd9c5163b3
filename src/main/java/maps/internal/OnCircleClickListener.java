/*
 * Remote listener called with the clicked circle, passed as a Clock.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.Clock;

/**
 * IOnCircleClickListener (instance)
 */
public interface OnCircleClickListener extends IInterface {

    void onCircleClick(Clock circle) throws RemoteException;
}
