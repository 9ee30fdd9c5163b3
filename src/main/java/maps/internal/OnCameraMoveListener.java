/*
 * Remote listener with a single argument-free camera-move call.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IOnCameraMoveListener (instance)
 */
public interface OnCameraMoveListener extends IInterface {

    void onCameraMove() throws RemoteException;
}
