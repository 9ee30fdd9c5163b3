/*
 * Callback interface with two remote entry points, one for a finished operation and one for a
 * cancelled one.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * ICancelableCallback (instance)
 */
public interface CancelableCallback extends IInterface {

    void onFinish() throws RemoteException;

    void onCancel() throws RemoteException;
}
