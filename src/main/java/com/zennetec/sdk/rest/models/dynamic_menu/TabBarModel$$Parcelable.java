/*
 * Moves a TabBarModel and its tab list across an Android Parcel with the Parceler runtime. write
 * emits a key, the two colour strings, then a count and each tab through TabModel$$Parcelable;
 * read consumes them in that order. One IdentityCollection is threaded through the bar and all its
 * tabs, so an instance already written in the pass is stored only as its key.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TabBarModel$$Parcelable implements Parcelable, ParcelWrapper<TabBarModel> {
    private TabBarModel tabBarModel$$0;

    public static final Creator<TabBarModel$$Parcelable> CREATOR = new Creator<TabBarModel$$Parcelable>() {
        @Override
        public TabBarModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TabBarModel$$Parcelable(TabBarModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TabBarModel$$Parcelable[] newArray(int size) {
            return new TabBarModel$$Parcelable[size];
        }
    };

    public TabBarModel$$Parcelable(TabBarModel tabBarModel$$2) {
        tabBarModel$$0 = tabBarModel$$2;
    }

    public static TabBarModel read(Parcel parcel, IdentityCollection baseBinding) {
        int i = parcel.readInt();
        if (baseBinding.containsKey(i)) {
            if (baseBinding.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TabBarModel) baseBinding.get(i);
        }
        // The bar is bound to a reserved slot before its tabs are read and rebound under the
        // parcel key only after the list is complete.
        int g = baseBinding.reserve();
        TabBarModel tabBarModel = new TabBarModel();
        baseBinding.put(g, tabBarModel);
        tabBarModel.quickActionsMenuColor = parcel.readString();
        tabBarModel.color = parcel.readString();
        int readInt = parcel.readInt();
        List<TabModel> list = null;
        // A count of -1 stands for a null list and any negative count leaves tabs null; a count of
        // 3 allocates a list of capacity 3 and reads three tabs.
        if (readInt >= 0) {
            list = new ArrayList<>(readInt);
            for (int index = 0; index < readInt; index++) {
                // Tabs reuse this read's baseBinding, so their keys resolve in the same space as
                // the bar's.
                list.add(TabModel$$Parcelable.read(parcel, baseBinding));
            }
        }
        tabBarModel.tabs = list;
        baseBinding.put(i, tabBarModel);
        return tabBarModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(tabBarModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TabBarModel tabBarModel, Parcel parcel, int flags, IdentityCollection baseBinding) {
        int c = baseBinding.getKey(tabBarModel);
        if (c != -1) {
            parcel.writeInt(c);
            return;
        }
        parcel.writeInt(baseBinding.put(tabBarModel));
        parcel.writeString(tabBarModel.quickActionsMenuColor);
        parcel.writeString(tabBarModel.color);
        List<TabModel> list = tabBarModel.tabs;
        // A null list is written as -1 with no entries, which read turns back into null.
        if (list == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (TabModel tab : tabBarModel.tabs) {
            TabModel$$Parcelable.write(tab, parcel, flags, baseBinding);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TabBarModel getParcel() {
        return tabBarModel$$0;
    }
}
