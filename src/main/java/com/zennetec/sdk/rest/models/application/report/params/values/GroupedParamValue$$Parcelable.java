/*
 * Carries a GroupedParamValue through an Android Parcel by writing its fields in one fixed order
 * and reading them back in the same order. The static write and read share an IdentityCollection
 * with the nested ParamValue and ItemSortings wrappers. An object already seen in the same pass is
 * written only as its integer key, and on reading it resolves to the instance built earlier. Any
 * change to the sequence of writes must be matched by the same change to the sequence of reads.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GroupedParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<GroupedParamValue>
{


    /**
     * The wrapped value, set by the constructor and handed back by getParcel.
     */
    private GroupedParamValue groupedParamValue$$0;

    /**
     * Android calls this to rebuild the wrapper, and each call starts a fresh IdentityCollection
     * so that keys from one parcel are never reused in another.
     */
    public static final Parcelable.Creator<GroupedParamValue$$Parcelable> CREATOR = new Parcelable.Creator<GroupedParamValue$$Parcelable>() {


        @Override
        public GroupedParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupedParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GroupedParamValue$$Parcelable[] newArray(int size) {
            return new GroupedParamValue$$Parcelable[size] ;
        }

    };

    @Override
    public GroupedParamValue getParcel() {
        return groupedParamValue$$0;
    }

    public GroupedParamValue$$Parcelable(GroupedParamValue groupedParamValue$$2) {
        groupedParamValue$$0 = groupedParamValue$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new IdentityCollection per top-level write matches the new one that CREATOR starts on
        // the read side.
        write(groupedParamValue$$0, parcel, i, new IdentityCollection());
    }

    public static void write(GroupedParamValue groupedParamValue, Parcel parcel, int i, IdentityCollection identityCollection) {
        int i2;
        // getKey gives -1 when this instance has not been written yet in this pass.
        int i3 = identityCollection.getKey(groupedParamValue);
        // For a repeat, only its key is written, so the reader hands back the same instance
        // instead of a copy.
        if (i3 != -1) {
            parcel.writeInt(i3);
            return;
        }
        // The new key is written ahead of the fields so the reader can tell a new object from a
        // repeat.
        i2 = identityCollection.put(groupedParamValue);
        parcel.writeInt(i2);
        parcel.writeString(groupedParamValue.displayValue);
        // A null list is written as the count -1, while an empty list is written as 0. For
        // example, a list of two entries becomes 2 followed by both entries.
        if (groupedParamValue.filterValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedParamValue.filterValue.size());
            // Each entry goes through ParamValue$$Parcelable with the same collection, so an entry
            // shared with another list is written once.
            for (ParamValue<?> paramValue : groupedParamValue.filterValue) {
                ParamValue$$Parcelable.write(paramValue, parcel, i, identityCollection);
            }
        }
        parcel.writeString(groupedParamValue.encryptionField);
        if (groupedParamValue.filterCategories == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedParamValue.filterCategories.size());
            Iterator<String> it = groupedParamValue.filterCategories.iterator();
            while (it.hasNext()) {
                parcel.writeString(it.next());
            }
        }
        parcel.writeString(groupedParamValue.encryptionTable);
        parcel.writeString(groupedParamValue.id);
        parcel.writeString(groupedParamValue.type);
        if (groupedParamValue.value == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedParamValue.value.size());
            for (ParamValue<?> paramValue2 : groupedParamValue.value) {
                ParamValue$$Parcelable.write(paramValue2, parcel, i, identityCollection);
            }
        }
        if (groupedParamValue.sortingValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedParamValue.sortingValue.size());
            Iterator<ListParamFilterValue.ItemSortings> it2 = groupedParamValue.sortingValue.iterator();
            while (it2.hasNext()) {
                ListParamFilterValue$ItemSortings$$Parcelable.write(it2.next(), parcel, i, identityCollection);
            }
        }
        // encryptionContext is written last through the JSON converter, which matches the final
        // read.
        new JsonElementParcelConverter().toParcel(groupedParamValue.encryptionContext, parcel);
    }

    public static GroupedParamValue read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        ArrayList<String> stringList;
        int i = parcel.readInt();
        // The key was met before in this pass, either as a finished object or as one that is still
        // being built.
        if (identityCollection.containsKey(i)) {
            // A key that is reserved but not yet filled belongs to an object still being read, so
            // the data refers to itself during construction.
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GroupedParamValue) identityCollection.get(i);
        }
        // The slot is reserved and the empty instance is stored before any field is read, so
        // nested reads of this same key get this instance.
        int g = identityCollection.reserve();
        GroupedParamValue groupedParamValue = new GroupedParamValue();
        identityCollection.put(g, groupedParamValue);
        groupedParamValue.displayValue = parcel.readString();
        int readInt = parcel.readInt();
        ArrayList arrayList2 = null;
        // Any negative count, such as the -1 that write uses, restores the list as null rather
        // than as an empty list.
        if (readInt < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(readInt);
            for (int i2 = 0; i2 < readInt; i2++) {
                arrayList.add(ParamValue$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedParamValue.filterValue = arrayList;
        groupedParamValue.encryptionField = parcel.readString();
        int readInt2 = parcel.readInt();
        if (readInt2 < 0) {
            stringList = null;
        } else {
            stringList = new ArrayList<>(readInt2);
            for (int i3 = 0; i3 < readInt2; i3++) {
                stringList.add(parcel.readString());
            }
        }
        groupedParamValue.filterCategories = stringList;
        groupedParamValue.encryptionTable = parcel.readString();
        groupedParamValue.id = parcel.readString();
        groupedParamValue.type = parcel.readString();
        int readInt3 = parcel.readInt();
        if (readInt3 < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(readInt3);
            for (int i4 = 0; i4 < readInt3; i4++) {
                arrayList.add(ParamValue$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedParamValue.value = arrayList;
        int readInt4 = parcel.readInt();
        // This check is the reverse of the others: arrayList2 starts as null and only becomes a
        // list when the count is zero or more.
        if (readInt4 >= 0) {
            arrayList2 = new ArrayList(readInt4);
            for (int i5 = 0; i5 < readInt4; i5++) {
                arrayList2.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedParamValue.sortingValue = arrayList2;
        groupedParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // The instance is also stored under the key read from the stream, so later occurrences of
        // that key return it.
        identityCollection.put(i, groupedParamValue);
        return groupedParamValue;
    }
}
