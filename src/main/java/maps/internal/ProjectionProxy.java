/*
 * Client-side proxy that fetches the visible map region from a remote projection delegate. It
 * sends one request and rebuilds the returned VisibleRegion from the reply parcel.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

import binding.BaseBinding;
import binding.EditListener;

/**
 * IProjectionDelegate (instance)
 */
public final class ProjectionProxy extends BaseBinding implements ProjectionDelegate {

    ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // Code 3 is sent with no arguments beyond what obtainParcel puts into the request.
        Parcel received = transactForResult(0x03, obtainParcel());
        VisibleRegion region = EditListener.readParcelable(received,
                                                           VisibleRegion.CREATOR);
        // The reply is recycled only after the region has been read from it.
        received.recycle();
        return region;
    }
}
