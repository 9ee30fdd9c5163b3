/*
 * Client-side proxy that switches remote map UI settings on or off. Every setter writes its flag
 * as a single int into a parcel from obtainParcel. It then sends the parcel with its own
 * transaction code through transactWithoutResult, so no reply is read. Each setter's number
 * matches its transaction code, and the codes are written in hex.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binding.BaseBinding;
import binding.EditListener;

/**
 * IUiSettingsDelegate (instance)
 */
public final class UiSettingsProxy extends BaseBinding implements UiSettingsDelegate {

    UiSettingsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setUiSetting6(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        // The flag is sent as an int, not a boolean: true becomes 1 and false becomes 0.
        obtained.writeInt(enable ? 1 : 0);
        // One-way style call: nothing is returned or read back, so the caller gets no confirmation
        // of the new setting.
        transactWithoutResult(0x06, obtained);
    }

    @Override
    public final void setUiSetting2(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x02, obtained);
    }

    @Override
    public final void setUiSetting5(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x05, obtained);
    }

    @Override
    public final void setUiSetting18(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        // 0x12 is 18, matching the setter's number.
        transactWithoutResult(0x12, obtained);
    }

    @Override
    public final void setUiSetting8(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x08, obtained);
    }

    @Override
    public final void setUiSetting1(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        // Code 1 is the lowest code these setters send; the others in use are 2 through 8, 16, 18
        // and 20.
        transactWithoutResult(0x01, obtained);
    }

    @Override
    public final void setUiSetting3(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x03, obtained);
    }

    @Override
    public final void setUiSetting7(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x07, obtained);
    }

    @Override
    public final void setUiSetting16(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        // 0x10 is 16, matching the setter's number.
        transactWithoutResult(0x10, obtained);
    }

    @Override
    public final void setUiSetting4(boolean enable) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        obtained.writeInt(enable ? 1 : 0);
        transactWithoutResult(0x04, obtained);
    }

    @Override
    public final void setUiSetting20(boolean enableRotate) throws RemoteException {
        Parcel obtained = obtainParcel();
        int marker = EditListener.initMarker;
        // The same 1/0 encoding is used here, even though the parameter has a different name from
        // the other setters.
        obtained.writeInt(enableRotate ? 1 : 0);
        // 0x14 is 20, the highest code sent by this proxy.
        transactWithoutResult(0x14, obtained);
    }
}
