package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote listener with a single argument-free camera-idle call.
 */
public interface OnCameraIdleListener extends IInterface {

    void onCameraIdle() throws RemoteException;
}
