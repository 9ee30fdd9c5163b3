/*
 * Binder interface that switches the map's UI settings on or off; each setter takes one flag and
 * can throw RemoteException, and its number is the setting's wire code, not an index.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IUiSettingsDelegate (instance): each setter is named by its wire code.
 */
public interface UiSettingsDelegate extends IInterface {

    void setUiSetting1(boolean enable) throws RemoteException;

    void setUiSetting2(boolean enable) throws RemoteException;

    void setUiSetting3(boolean enable) throws RemoteException;

    void setUiSetting4(boolean enable) throws RemoteException;

    void setUiSetting5(boolean enable) throws RemoteException;

    void setUiSetting6(boolean enable) throws RemoteException;

    void setUiSetting7(boolean enable) throws RemoteException;

    void setUiSetting8(boolean enable) throws RemoteException;

    /**
     * The codes skip from 8 to 16, 18 and 20; only these codes have setters here.
     */
    void setUiSetting16(boolean enable) throws RemoteException;

    void setUiSetting18(boolean enable) throws RemoteException;

    void setUiSetting20(boolean enable) throws RemoteException;
}
