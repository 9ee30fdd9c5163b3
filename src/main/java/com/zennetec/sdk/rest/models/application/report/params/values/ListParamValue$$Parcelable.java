/*
 * Flattens a ListParamValue into an Android Parcel and rebuilds it, for the Parceler library.
 * write emits an identity int, then displayValue, filterValue, encryptionField, filterCategories,
 * encryptionTable, id, type, value, sortingValue and encryptionContext. read consumes them in
 * exactly that order, so the two methods must always change together. A shared IdentityCollection
 * lets an object already written in the same pass be sent as just its identity int and come back
 * as the same instance. The CREATOR and writeToParcel each start a pass with a fresh collection,
 * and the ItemSortings elements receive that same collection.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ListParamValue$$Parcelable implements Parcelable, ParcelWrapper<ListParamValue> {
    /**
     * Android uses this entry point when unparcelling. It reads with a new, empty
     * IdentityCollection, so identities are shared only within one parcel pass.
     */
    public static final Parcelable.Creator<ListParamValue$$Parcelable> CREATOR = new Creator<ListParamValue$$Parcelable>() {
        public ListParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamValue$$Parcelable(ListParamValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ListParamValue$$Parcelable[] newArray(int size) {
            return new ListParamValue$$Parcelable[size];
        }
    };
    private ListParamValue listParamValue;

    public ListParamValue$$Parcelable(final ListParamValue listParamValue) {
        this.listParamValue = listParamValue;
    }

    /**
     * Returns the instance for the next identity int in the parcel. An identity already finished
     * returns the earlier instance without reading more, one still under construction throws, and
     * a new one has its fields read below.
     */
    public static ListParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry means this identity is still being built further up the call stack.
            // Reading it again would be a cycle that cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ListParamValue) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            ListParamValue listParamValue = new ListParamValue();
            ArrayList filterValue;
            int filterValueSize;
            ListParamFilterValue.ItemSortings sortingValueElement;
            // Registering the new object under the reservation before its fields are read marks it
            // as in progress while the nested reads run.
            identityMap.put(reservation, listParamValue);
            listParamValue.displayValue = parcel.readString();
            // Each list is prefixed by its size, with -1 standing for a null list. For example, -1
            // restores null, 0 gives an empty list and 3 reads three elements.
            filterValueSize = parcel.readInt();
            filterValue = null;
            if (filterValueSize < 0) {
                filterValue = null;
            } else {
                filterValue = new ArrayList(filterValueSize);
                for (int i1 = 0; i1 < filterValueSize; i1++) {
                    // List items are Parcelables of their own and are restored with this class's
                    // class loader.
                    filterValue.add((ParamListItem) parcel.readParcelable(ListParamValue$$Parcelable.class.getClassLoader()));

                }
            }

            listParamValue.filterValue = filterValue;
            listParamValue.encryptionField = parcel.readString();
            int filterCategoriesSize = parcel.readInt();
            ArrayList filterCategories = null;
            if (filterCategoriesSize < 0) {
                filterCategories = null;
            } else {
                filterCategories = new ArrayList(filterCategoriesSize);
                for (int i1 = 0; i1 < filterCategoriesSize; i1++) {
                    filterCategories.add((String) parcel.readString());

                }
            }

            listParamValue.filterCategories = filterCategories;
            listParamValue.encryptionTable = parcel.readString();
            listParamValue.id = parcel.readString();
            listParamValue.type = parcel.readString();
            int valueSize = parcel.readInt();
            ArrayList value = null;
            if (valueSize < 0) {
                value = null;
            } else {
                value = new ArrayList(valueSize);

                for (int i1 = 0; i1 < valueSize; i1++) {
                    value.add((ParamListItem) parcel.readParcelable(ListParamValue$$Parcelable.class.getClassLoader()));
                }
            }

            listParamValue.value = value;
            int sortingValueSize = parcel.readInt();
            ArrayList sortingValue = null;
            if (sortingValueSize < 0) {
                sortingValue = null;
            } else {
                sortingValue = new ArrayList(sortingValueSize);
                for (int i1 = 0; i1 < sortingValueSize; i1++) {
                    // Sorting entries are read with the same identityMap, so an entry written
                    // earlier in this pass comes back as the same object.
                    sortingValueElement = ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap);
                    sortingValue.add(sortingValueElement);

                }
            }

            listParamValue.sortingValue = sortingValue;
            // encryptionContext is read last because write puts it last.
            listParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
            // Recording the object under the identity read at the start lets later references to
            // that identity return this instance.
            identityMap.put(identity, listParamValue);
            return listParamValue;
        }
    }

    /**
     * Writes either a back reference or the full object. getKey returns -1 for an object not yet
     * seen in this pass; otherwise only its identity int is written, and the reader returns the
     * instance it built earlier.
     */
    public static void write(ListParamValue listParamValue, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(listParamValue);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity, which read sees first, before any field.
            parcel.writeInt(identityMap.put(listParamValue));
            parcel.writeString(listParamValue.displayValue);
            if (listParamValue.filterValue == null) {
                // Writing -1 marks a null list so that read can tell it apart from an empty one.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.filterValue.size());
                for (ParamListItem filterValueItem : listParamValue.filterValue) {
                    // flags are passed on to each item's own writeToParcel.
                    parcel.writeParcelable(filterValueItem, flags);
                }
            }
            parcel.writeString(listParamValue.encryptionField);
            if (listParamValue.filterCategories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.filterCategories.size());
                for (String filterCategoriesElement : listParamValue.filterCategories) {
                    parcel.writeString(filterCategoriesElement);
                }
            }
            parcel.writeString(listParamValue.encryptionTable);
            parcel.writeString(listParamValue.id);
            parcel.writeString(listParamValue.type);
            if (listParamValue.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.value.size());
                for (ParamListItem valueItem : listParamValue.value) {
                    parcel.writeParcelable(valueItem, flags);
                }
            }
            if (listParamValue.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.sortingValue.size());
                for (ListParamFilterValue.ItemSortings sortingValueElement : listParamValue.sortingValue) {
                    // Sorting entries share this identityMap, so an entry that appears twice is
                    // written in full once and as an identity int afterwards.
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sortingValueElement, parcel, flags, identityMap);
                }
            }
            new JsonElementParcelConverter().toParcel(listParamValue.encryptionContext, parcel);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, matching the fresh one the CREATOR
        // gives read.
        write(this.listParamValue, parcel, flags, new IdentityCollection());
    }

    /**
     * Returns the wrapped model, as set by the constructor or by the CREATOR after read.
     */
    public ListParamValue getParcel() {
        return this.listParamValue;
    }
}
