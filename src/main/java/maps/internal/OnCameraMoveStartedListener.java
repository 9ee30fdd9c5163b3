/*
 * Remote listener told when camera movement starts, given an int reason.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IOnCameraMoveStartedListener (instance)
 */
public interface OnCameraMoveStartedListener extends IInterface {

    void onCameraMoveStarted(int reason) throws RemoteException;
}
