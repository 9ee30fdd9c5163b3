/*
 * Client-side proxy that asks a remote camera-update factory, over a binder, for camera updates
 * built from bounds, a camera position or a single coordinate. Each method writes its arguments
 * into a parcel from obtainParcel and sends it with a fixed transaction code. It then reads one
 * strong binder back, wraps it as an IObjectWrapper and recycles the reply. No state is kept
 * beyond what the base class holds.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;
import binding.BaseBinding;
import binding.EditListener;

/**
 * ICameraUpdateFactoryDelegate (instance)
 */
public final class CameraUpdateFactoryProxy extends BaseBinding implements CameraUpdateFactoryDelegate {

    /**
     * Package-private, so only code inside maps.internal can build this proxy around a binder.
     */
    CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel obtained = obtainParcel();
        EditListener.writeParcelable(obtained, bounds);
        // The padding int goes after the bounds, so the remote side reads them in that order;
        // swapping these two writes changes the request layout.
        obtained.writeInt(padding);
        // Code 10 is sent for this call, while newCameraPosition sends 7 and newLatLng sends 8;
        // the remote side tells the three factories apart only by this number.
        Parcel anotherRecieved = transactForResult(10, obtained);
        // The reply carries a binder, not data; it is wrapped as an IObjectWrapper proxy before the
        // reply parcel is recycled.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(anotherRecieved.readStrongBinder());
        anotherRecieved.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException {
        Parcel obtained = obtainParcel();
        EditListener.writeParcelable(obtained, position);
        // Same reply handling as newLatLngBounds: one binder is read, wrapped, and the reply is
        // recycled before returning.
        Parcel received = transactForResult(7, obtained);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(received.readStrongBinder());
        received.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel obtained = obtainParcel();
        EditListener.writeParcelable(obtained, latLng);
        // Code 8 carries only the parcelled LatLng, with no padding or extra arguments.
        Parcel received = transactForResult(8, obtained);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(received.readStrongBinder());
        received.recycle();
        return result;
    }
}
