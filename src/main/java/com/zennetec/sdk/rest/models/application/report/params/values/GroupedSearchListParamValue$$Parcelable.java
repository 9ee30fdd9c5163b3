/*
 * Moves a GroupedSearchListParamValue into and out of an Android Parcel by writing each field in a
 * fixed sequence and reading the same sequence back. The static write and read pass one
 * IdentityCollection down to SearchListValue$$Parcelable and the ItemSortings wrapper. Within one
 * pass, an instance is written out in full only the first time; later it is written as just its
 * key, and on reading it resolves to the same object. Any field added, removed or reordered must
 * change write and read together.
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

public class GroupedSearchListParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<GroupedSearchListParamValue>
{


    /**
     * The value being wrapped, which getParcel returns unchanged.
     */
    private GroupedSearchListParamValue groupedSearchListParamValue$$0;

    /**
     * Each createFromParcel uses its own new IdentityCollection, so keys start over for every
     * parcel.
     */
    public static final Parcelable.Creator<GroupedSearchListParamValue$$Parcelable> CREATOR = new Parcelable.Creator<GroupedSearchListParamValue$$Parcelable>() {


        @Override
        public GroupedSearchListParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupedSearchListParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GroupedSearchListParamValue$$Parcelable[] newArray(int size) {
            return new GroupedSearchListParamValue$$Parcelable[size] ;
        }

    };

    @Override
    public GroupedSearchListParamValue getParcel() {
        return groupedSearchListParamValue$$0;
    }

    public GroupedSearchListParamValue$$Parcelable(GroupedSearchListParamValue groupedSearchListParamValue$$2) {
        groupedSearchListParamValue$$0 = groupedSearchListParamValue$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The top-level write starts an empty collection, just as CREATOR does for reading.
        write(groupedSearchListParamValue$$0, parcel, i, new IdentityCollection());
    }

    public static void write(GroupedSearchListParamValue groupedSearchListParamValue, Parcel parcel, int i, IdentityCollection identityCollection) {
        int i2;
        // A result of -1 means this instance has not yet been written in this pass.
        int i3 = identityCollection.getKey(groupedSearchListParamValue);
        // A repeat writes only its key, and the reader returns the instance it already built for
        // that key.
        if (i3 != -1) {
            parcel.writeInt(i3);
            return;
        }
        // The key comes before the fields; read uses it to decide between building a new object
        // and returning a known one.
        i2 = identityCollection.put(groupedSearchListParamValue);
        parcel.writeInt(i2);
        parcel.writeString(groupedSearchListParamValue.displayValue);
        // A null filterValue is written as -1, so the reader can tell it apart from an empty list,
        // which is written as 0.
        if (groupedSearchListParamValue.filterValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedSearchListParamValue.filterValue.size());
            for (SearchListValue searchListValue : groupedSearchListParamValue.filterValue) {
                // Every SearchListValue is written through its own wrapper with the shared
                // collection, so an entry that appears in both filterValue and value is written
                // once and then referenced.
                SearchListValue$$Parcelable.write(searchListValue, parcel, i, identityCollection);
            }
        }
        parcel.writeString(groupedSearchListParamValue.encryptionField);
        // filterCategories is written as a count followed by one string per entry, with -1 for
        // null.
        if (groupedSearchListParamValue.filterCategories == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedSearchListParamValue.filterCategories.size());
            Iterator<String> it = groupedSearchListParamValue.filterCategories.iterator();
            while (it.hasNext()) {
                parcel.writeString(it.next());
            }
        }
        parcel.writeString(groupedSearchListParamValue.encryptionTable);
        parcel.writeString(groupedSearchListParamValue.id);
        parcel.writeString(groupedSearchListParamValue.type);
        if (groupedSearchListParamValue.value == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedSearchListParamValue.value.size());
            for (SearchListValue searchListValue2 : groupedSearchListParamValue.value) {
                SearchListValue$$Parcelable.write(searchListValue2, parcel, i, identityCollection);
            }
        }
        // The sorting entries use the same count-then-items layout, written by the ItemSortings
        // wrapper.
        if (groupedSearchListParamValue.sortingValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(groupedSearchListParamValue.sortingValue.size());
            Iterator<ListParamFilterValue.ItemSortings> it2 = groupedSearchListParamValue.sortingValue.iterator();
            while (it2.hasNext()) {
                ListParamFilterValue$ItemSortings$$Parcelable.write(it2.next(), parcel, i, identityCollection);
            }
        }
        // The JSON encryption context comes last and must stay last to match read.
        new JsonElementParcelConverter().toParcel(groupedSearchListParamValue.encryptionContext, parcel);
    }

    public static GroupedSearchListParamValue read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        ArrayList<String> stringList;
        int i = parcel.readInt();
        // This key was seen earlier in the stream.
        if (identityCollection.containsKey(i)) {
            // Reserved but not yet filled means this object is still being built, so the data
            // points back into itself and reading stops with an exception.
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GroupedSearchListParamValue) identityCollection.get(i);
        }
        // The slot is reserved and filled with the empty instance before any field is read, so
        // nested references to this same key resolve to it.
        int g = identityCollection.reserve();
        GroupedSearchListParamValue groupedSearchListParamValue = new GroupedSearchListParamValue();
        identityCollection.put(g, groupedSearchListParamValue);
        groupedSearchListParamValue.displayValue = parcel.readString();
        int readInt = parcel.readInt();
        ArrayList arrayList2 = null;
        // A negative count gives null. For example, -1 leaves filterValue null, while 0 gives an
        // empty list.
        if (readInt < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(readInt);
            for (int i2 = 0; i2 < readInt; i2++) {
                arrayList.add(SearchListValue$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedSearchListParamValue.filterValue = arrayList;
        groupedSearchListParamValue.encryptionField = parcel.readString();
        int readInt2 = parcel.readInt();
        if (readInt2 < 0) {
            stringList = null;
        } else {
            stringList = new ArrayList<>(readInt2);
            for (int i3 = 0; i3 < readInt2; i3++) {
                stringList.add(parcel.readString());
            }
        }
        groupedSearchListParamValue.filterCategories = stringList;
        groupedSearchListParamValue.encryptionTable = parcel.readString();
        groupedSearchListParamValue.id = parcel.readString();
        groupedSearchListParamValue.type = parcel.readString();
        int readInt3 = parcel.readInt();
        if (readInt3 < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(readInt3);
            for (int i4 = 0; i4 < readInt3; i4++) {
                arrayList.add(SearchListValue$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedSearchListParamValue.value = arrayList;
        int readInt4 = parcel.readInt();
        // arrayList2 stays null unless the count is zero or more.
        if (readInt4 >= 0) {
            arrayList2 = new ArrayList(readInt4);
            for (int i5 = 0; i5 < readInt4; i5++) {
                arrayList2.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityCollection));
            }
        }
        groupedSearchListParamValue.sortingValue = arrayList2;
        groupedSearchListParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // The instance is stored under the key from the stream, so later references with that key
        // return it.
        identityCollection.put(i, groupedSearchListParamValue);
        return groupedSearchListParamValue;
    }
}
