/*
 * Parceler wrapper that writes a Tab into an Android Parcel and rebuilds it, keeping object
 * identity through an IdentityCollection. For a Tab already written, write sends only a
 * back-reference key. Otherwise it sends a new key followed by nine fields. read mirrors this and
 * returns the cached instance for a known key. The field order in read must match write exactly,
 * because a Parcel carries no field names.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Holds one wrapped Tab, which getParcel returns unchanged.
 */
public class Tab$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.dynamic_menu.core.Tab>
{

    private com.zennetec.mobilesky.ui.dynamic_menu.core.Tab tab$$0;

    public Tab$$Parcelable(com.zennetec.mobilesky.ui.dynamic_menu.core.Tab tab$$1)
    {
        tab$$0 = tab$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts with an empty identity map, so back-references only span a
        // single write.
        write(tab$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.zennetec.mobilesky.ui.dynamic_menu.core.Tab tab, Parcel parcel, int i, IdentityCollection parcelIdentityMap)
    {
        // getKey gives -1 for a Tab not yet seen; any other value means this same instance was
        // already written to this Parcel.
        int i1 = parcelIdentityMap.getKey(tab);
        if (i1 != -1)
        {
            parcel.writeInt(i1);
            return;
        } else
        {
            // put assigns the new key, and read uses that key to register the instance.
            parcel.writeInt(parcelIdentityMap.put(tab));
            parcel.writeString(tab.iconName);
            parcel.writeParcelable(tab.appScopeInfo, i);
            parcel.writeString(tab.tabType);
            parcel.writeString(tab.id);
            parcel.writeString(tab.analyticsTabSysId);
            parcel.writeInt(tab.currentBadgeCount);
            parcel.writeString(tab.title);
            // uuid is private and final, so it is read by field name through InjectionUtil instead
            // of by direct access.
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, com.zennetec.mobilesky.ui.dynamic_menu.core.Tab.class, tab, "uuid").intValue());
            parcel.writeString(tab.badgeCountId);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.zennetec.mobilesky.ui.dynamic_menu.core.Tab getParcel()
    {
        return tab$$0;
    }

    public static final android.os.Parcelable.Creator<Tab$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Tab$$Parcelable>() {

        @Override
        public com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each Parcel read starts a fresh identity map, matching the write side.
            return new com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable(Tab$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable[] newArray(int i)
        {
            return new com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable[i];
        }

    }
;

    public static com.zennetec.mobilesky.ui.dynamic_menu.core.Tab read(Parcel parcel, IdentityCollection parcelIdentityMap)
    {
        int i = parcel.readInt();
        // A known key is either a reserved slot for an instance still being built, which signals a
        // reference loop, or a finished instance returned as is.
        if (parcelIdentityMap.containsKey(i))
        {
            if (parcelIdentityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.zennetec.mobilesky.ui.dynamic_menu.core.Tab)parcelIdentityMap.get(i);
            }
        } else
        {
            // Reserves a slot and registers the empty Tab before reading fields, so a nested
            // reference to it resolves instead of recursing.
            int j = parcelIdentityMap.reserve();
            com.zennetec.mobilesky.ui.dynamic_menu.core.Tab tab = new com.zennetec.mobilesky.ui.dynamic_menu.core.Tab();
            parcelIdentityMap.put(j, tab);
            tab.iconName = parcel.readString();
            tab.appScopeInfo = (AppScopeInfo)parcel.readParcelable(com.zennetec.mobilesky.ui.dynamic_menu.core.Tab$$Parcelable.class.getClassLoader());
            tab.tabType = parcel.readString();
            tab.id = parcel.readString();
            tab.analyticsTabSysId = parcel.readString();
            tab.currentBadgeCount = parcel.readInt();
            tab.title = parcel.readString();
            // Restores the sender's uuid over the random value the no-arg constructor produced.
            InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.Tab.class, tab, "uuid", Integer.valueOf(parcel.readInt()));
            tab.badgeCountId = parcel.readString();
            // The Tab is also stored under the key read from the stream, so later back-references
            // with that key return this instance.
            parcelIdentityMap.put(i, tab);
            return tab;
        }
    }
}
