/*
 * Moves an AlpTabModel across an Android Parcel with the Parceler runtime: writeToParcel hands the
 * wrapped model to the static write, and CREATOR rebuilds it through the static read. Both static
 * methods share an IdentityCollection that maps instances to integer keys, so a model already
 * written in the same pass is emitted only as its key. read must consume values in exactly the
 * order write produces them: key, alp, icon, appScopeInfo, id, currentBadgeCount, type name,
 * title, badgeCountId.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AlpTabModel$$Parcelable implements Parcelable, ParcelWrapper<AlpTabModel> {
    private AlpTabModel alpTabModel$$0;

    /**
     * Each rebuild starts with a fresh IdentityCollection, so keys from one parcel never resolve
     * against another.
     */
    public static final Creator<AlpTabModel$$Parcelable> CREATOR = new Creator<AlpTabModel$$Parcelable>() {
        @Override
        public AlpTabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AlpTabModel$$Parcelable(AlpTabModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AlpTabModel$$Parcelable[] newArray(int size) {
            return new AlpTabModel$$Parcelable[size];
        }
    };

    public AlpTabModel$$Parcelable(AlpTabModel alpTabModel$$2) {
        alpTabModel$$0 = alpTabModel$$2;
    }

    /**
     * A known key returns the instance already built; a key that is only reserved means this model
     * is still being read further up, which is treated as a loop and throws.
     */
    public static AlpTabModel read(Parcel parcel, IdentityCollection baseBinding) {
        int i = parcel.readInt();
        if (baseBinding.containsKey(i)) {
            if (baseBinding.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlpTabModel) baseBinding.get(i);
        }
        // The empty model is bound to a reserved slot before its fields are read, then rebound
        // under the parcel key once complete.
        int g = baseBinding.reserve();
        AlpTabModel alpTabModel = new AlpTabModel();
        baseBinding.put(g, alpTabModel);
        alpTabModel.alp = (AlpModel) parcel.readParcelable(AlpTabModel$$Parcelable.class.getClassLoader());
        alpTabModel.icon = (IconModel) parcel.readParcelable(AlpTabModel$$Parcelable.class.getClassLoader());
        alpTabModel.appScopeInfo = (AppScopeInfo) parcel.readParcelable(AlpTabModel$$Parcelable.class.getClassLoader());
        alpTabModel.id = parcel.readString();
        alpTabModel.currentBadgeCount = parcel.readInt();
        String readString = parcel.readString();
        // A null name stays null, and a name that is not a TabType constant makes Enum.valueOf
        // throw IllegalArgumentException.
        alpTabModel.type = readString == null ? null : (TabType) Enum.valueOf(TabType.class, readString);
        alpTabModel.title = parcel.readString();
        alpTabModel.badgeCountId = parcel.readString();
        baseBinding.put(i, alpTabModel);
        return alpTabModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alpTabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model seen earlier in this pass gets only its existing key; otherwise it is registered and
     * the new key precedes every field.
     */
    public static void write(AlpTabModel alpTabModel, Parcel parcel, int flags, IdentityCollection baseBinding) {
        int c = baseBinding.getKey(alpTabModel);
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        parcel.writeInt(baseBinding.put(alpTabModel));
        parcel.writeParcelable(alpTabModel.alp, flags);
        parcel.writeParcelable(alpTabModel.icon, flags);
        parcel.writeParcelable(alpTabModel.appScopeInfo, flags);
        parcel.writeString(alpTabModel.id);
        parcel.writeInt(alpTabModel.currentBadgeCount);
        TabType tabType = alpTabModel.type;
        parcel.writeString(tabType == null ? null : tabType.name());
        parcel.writeString(alpTabModel.title);
        parcel.writeString(alpTabModel.badgeCountId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlpTabModel getParcel() {
        return alpTabModel$$0;
    }
}
