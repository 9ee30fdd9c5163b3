/*
 * Remote listener with two calls: one takes no arguments and the other takes the focused building
 * as an IndoorBuilding.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.IndoorBuilding;

/**
 * IOnIndoorStateChangeListener (instance)
 */
public interface OnIndoorStateChangeListener extends IInterface {

    void onIndoorLevelActivated() throws RemoteException;

    void onIndoorBuildingFocused(IndoorBuilding building) throws RemoteException;
}
