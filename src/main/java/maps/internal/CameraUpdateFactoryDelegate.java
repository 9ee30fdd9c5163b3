/*
 * Binder interface whose calls each build a camera update and return it wrapped in an
 * IObjectWrapper; any call can throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * ICameraUpdateFactoryDelegate (instance): each call returns the wrapped camera update.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {

    /**
     * Padding is the margin, in pixels, kept around the bounds.
     */
    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;
}
