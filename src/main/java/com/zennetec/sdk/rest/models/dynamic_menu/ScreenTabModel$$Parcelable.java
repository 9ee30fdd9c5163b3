/*
 * Moves a ScreenTabModel across an Android Parcel with the Parceler runtime: writeToParcel passes
 * the wrapped model to the static write, and CREATOR rebuilds it through the static read. An
 * IdentityCollection shared by both calls maps instances to integer keys, so a model written twice
 * in one pass is stored once and read back as one object. The read order must mirror the write
 * order exactly: key, redirection, offline flag, icon, appScopeInfo, id, currentBadgeCount, type
 * name, title, badgeCountId.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ScreenTabModel$$Parcelable implements Parcelable, ParcelWrapper<ScreenTabModel> {
    private ScreenTabModel screenTabModel$$0;

    /**
     * A fresh IdentityCollection per rebuild keeps keys from separate parcels apart.
     */
    public static final Creator<ScreenTabModel$$Parcelable> CREATOR = new Creator<ScreenTabModel$$Parcelable>() {
        @Override
        public ScreenTabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ScreenTabModel$$Parcelable(ScreenTabModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ScreenTabModel$$Parcelable[] newArray(int size) {
            return new ScreenTabModel$$Parcelable[size];
        }
    };

    public ScreenTabModel$$Parcelable(ScreenTabModel screenTabModel$$2) {
        screenTabModel$$0 = screenTabModel$$2;
    }

    /**
     * A known key returns the finished instance; a key that is only reserved means this model is
     * still being built higher up, which is treated as a loop and throws.
     */
    public static ScreenTabModel read(Parcel parcel, IdentityCollection baseBinding) {
        int i = parcel.readInt();
        if (baseBinding.containsKey(i)) {
            if (baseBinding.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ScreenTabModel) baseBinding.get(i);
        }
        // The model is bound to a reserved slot before its fields are read and rebound under the
        // parcel key at the end.
        int g = baseBinding.reserve();
        ScreenTabModel screenTabModel = new ScreenTabModel();
        baseBinding.put(g, screenTabModel);
        // Redirection is loaded with its own class loader, while icon and appScopeInfo use this
        // wrapper's loader.
        screenTabModel.redirection = parcel.readParcelable(Redirection.class.getClassLoader());
        boolean offlineSupported = true;
        // The flag travels as an int: write emits 1 for true and 0 for false, and any value other
        // than 1 reads back as false.
        if (parcel.readInt() != 1) {
            offlineSupported = false;
        }
        screenTabModel.isOfflineSupported = offlineSupported;
        screenTabModel.icon = (IconModel) parcel.readParcelable(ScreenTabModel$$Parcelable.class.getClassLoader());
        screenTabModel.appScopeInfo = (AppScopeInfo) parcel.readParcelable(ScreenTabModel$$Parcelable.class.getClassLoader());
        screenTabModel.id = parcel.readString();
        screenTabModel.currentBadgeCount = parcel.readInt();
        String readString = parcel.readString();
        // A null name stays null; a name that is not a TabType constant makes Enum.valueOf throw
        // IllegalArgumentException.
        screenTabModel.type = readString == null ? null : (TabType) Enum.valueOf(TabType.class, readString);
        screenTabModel.title = parcel.readString();
        screenTabModel.badgeCountId = parcel.readString();
        baseBinding.put(i, screenTabModel);
        return screenTabModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(screenTabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already registered in this pass is written as its key alone; otherwise the new key
     * precedes every field.
     */
    public static void write(ScreenTabModel screenTabModel, Parcel parcel, int flags, IdentityCollection baseBinding) {
        int c = baseBinding.getKey(screenTabModel);
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        parcel.writeInt(baseBinding.put(screenTabModel));
        parcel.writeParcelable(screenTabModel.redirection, flags);
        parcel.writeInt(screenTabModel.isOfflineSupported ? 1 : 0);
        parcel.writeParcelable(screenTabModel.icon, flags);
        parcel.writeParcelable(screenTabModel.appScopeInfo, flags);
        parcel.writeString(screenTabModel.id);
        parcel.writeInt(screenTabModel.currentBadgeCount);
        TabType tabType = screenTabModel.type;
        parcel.writeString(tabType == null ? null : tabType.name());
        parcel.writeString(screenTabModel.title);
        parcel.writeString(screenTabModel.badgeCountId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ScreenTabModel getParcel() {
        return screenTabModel$$0;
    }
}
