package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.Parcels;

/**
 * Parcels a tab of any kind: the class name goes first, then the tab wrapped by the Parceler
 * wrapper of its own class, so the right subclass comes back. A null tab is a null name.
 */
public class TabModel$$Parcelable implements Parcelable, ParcelWrapper<TabModel> {
    public static final Parcelable.Creator<TabModel$$Parcelable> CREATOR = new Creator<TabModel$$Parcelable>() {
        public TabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TabModel$$Parcelable(TabModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TabModel$$Parcelable[] newArray(int size) {
            return new TabModel$$Parcelable[size];
        }
    };
    private TabModel tabModel;

    public TabModel$$Parcelable(final TabModel tabModel) {
        this.tabModel = tabModel;
    }

    /**
     * The identity map is not used: each tab's own wrapper keeps identities within that tab.
     */
    public static TabModel read(Parcel parcel, IdentityCollection identityMap) {
        String className = parcel.readString();
        if (className == null) {
            return null;
        }
        return Parcels.unwrap(parcel.readParcelable(TabModel$$Parcelable.class.getClassLoader()));
    }

    public static void write(TabModel tabModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (tabModel == null) {
            parcel.writeString(null);
            return;
        }
        parcel.writeString(tabModel.getClass().getName());
        parcel.writeParcelable(Parcels.wrap(tabModel.getClass(), tabModel), flags);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.tabModel, parcel, flags, new IdentityCollection());
    }

    public TabModel getParcel() {
        return this.tabModel;
    }
}
