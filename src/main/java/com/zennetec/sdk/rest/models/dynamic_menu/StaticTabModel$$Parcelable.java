/*
 * Moves a StaticTabModel across an Android Parcel with the Parceler runtime: writeToParcel passes
 * the wrapped model to the static write, and CREATOR rebuilds it through the static read. Both
 * methods share an IdentityCollection mapping instances to integer keys, so a model met again in
 * the same pass is written and read back as just its key. read consumes values in the same order
 * write produces them: key, icon, appScopeInfo, id, currentBadgeCount, type name, title,
 * badgeCountId.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class StaticTabModel$$Parcelable implements Parcelable, ParcelWrapper<StaticTabModel> {
    private StaticTabModel staticTabModel$$0;

    /**
     * Each rebuild uses a new IdentityCollection, so keys never carry over between parcels.
     */
    public static final Creator<StaticTabModel$$Parcelable> CREATOR = new Creator<StaticTabModel$$Parcelable>() {
        @Override
        public StaticTabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new StaticTabModel$$Parcelable(StaticTabModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public StaticTabModel$$Parcelable[] newArray(int size) {
            return new StaticTabModel$$Parcelable[size];
        }
    };

    public StaticTabModel$$Parcelable(StaticTabModel staticTabModel$$2) {
        staticTabModel$$0 = staticTabModel$$2;
    }

    /**
     * A known key returns the existing instance; a key that is merely reserved means the model is
     * mid-construction higher up, which is treated as a loop and throws.
     */
    public static StaticTabModel read(Parcel parcel, IdentityCollection baseBinding) {
        int i = parcel.readInt();
        if (baseBinding.containsKey(i)) {
            if (baseBinding.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StaticTabModel) baseBinding.get(i);
        }
        // The blank model occupies a reserved slot while its fields are read and is rebound under
        // the parcel key once complete.
        int g = baseBinding.reserve();
        StaticTabModel staticTabModel = new StaticTabModel();
        baseBinding.put(g, staticTabModel);
        staticTabModel.icon = (IconModel) parcel.readParcelable(StaticTabModel$$Parcelable.class.getClassLoader());
        staticTabModel.appScopeInfo = (AppScopeInfo) parcel.readParcelable(StaticTabModel$$Parcelable.class.getClassLoader());
        staticTabModel.id = parcel.readString();
        staticTabModel.currentBadgeCount = parcel.readInt();
        String readString = parcel.readString();
        // A null name stays null; an unknown constant name makes Enum.valueOf throw
        // IllegalArgumentException.
        staticTabModel.type = readString == null ? null : (TabType) Enum.valueOf(TabType.class, readString);
        staticTabModel.title = parcel.readString();
        staticTabModel.badgeCountId = parcel.readString();
        baseBinding.put(i, staticTabModel);
        return staticTabModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(staticTabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already registered in this pass is written as its key only; otherwise the new key
     * precedes all fields.
     */
    public static void write(StaticTabModel staticTabModel, Parcel parcel, int flags, IdentityCollection baseBinding) {
        int c = baseBinding.getKey(staticTabModel);
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        parcel.writeInt(baseBinding.put(staticTabModel));
        parcel.writeParcelable(staticTabModel.icon, flags);
        parcel.writeParcelable(staticTabModel.appScopeInfo, flags);
        parcel.writeString(staticTabModel.id);
        parcel.writeInt(staticTabModel.currentBadgeCount);
        TabType tabType = staticTabModel.type;
        parcel.writeString(tabType == null ? null : tabType.name());
        parcel.writeString(staticTabModel.title);
        parcel.writeString(staticTabModel.badgeCountId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StaticTabModel getParcel() {
        return staticTabModel$$0;
    }
}
