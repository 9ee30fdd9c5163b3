/*
 * Writes a MultiEntryParamValue into an Android Parcel one field at a time and rebuilds it by
 * reading the same fields in the same order, wrapping it as a Parcelable for Parceler. write and
 * read share an IdentityCollection, so an object met twice in one pass is written once and
 * afterwards appears only as its key. Each list is written as a count followed by its items, and
 * -1 stands for null. Nested ParamValueWrapper and ItemSortings entries go to their own write and
 * read methods with the same identity map.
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

public class MultiEntryParamValue$$Parcelable implements Parcelable, ParcelWrapper<MultiEntryParamValue> {

    /**
     * The wrapped model that writeToParcel writes and getParcel returns.
     */
    private MultiEntryParamValue multiEntryParamValue;

    public static void write(MultiEntryParamValue value, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in this pass, so only that
        // key goes into the parcel and read hands back the earlier object.
        int identity = identityMap.getKey(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // On the first sighting the instance is registered and its new key written, then its
            // fields follow. The parcel carries no field names, so the order below must match read
            // exactly.
            parcel.writeInt(identityMap.put(value));
            parcel.writeString(value.displayValue);
            if(value.filterValue == null) {
                parcel.writeInt(-1);
            } else {
                // Each list becomes a count and then its items. For a list of two wrappers this
                // writes 2 followed by two wrapper records; a null list writes -1 and an empty
                // list writes 0.
                parcel.writeInt(((ArrayList) value.filterValue).size());
                Iterator filterValueIterator = ((ArrayList) value.filterValue).iterator();
                while(filterValueIterator.hasNext()) {
                    ParamValueWrapper$$Parcelable.write((ParamValueWrapper) filterValueIterator.next(), parcel, flags, identityMap);
                }
            }

            parcel.writeString(value.encryptionField);
            if(value.filterCategories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.filterCategories.size());
                Iterator categoryIterator = value.filterCategories.iterator();
                while(categoryIterator.hasNext()) {
                    parcel.writeString((String) categoryIterator.next());
                }
            }

            parcel.writeString(value.encryptionTable);
            parcel.writeString(value.id);
            parcel.writeString(value.type);
            if(value.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((ArrayList) value.value).size());
                Iterator valueIterator = ((ArrayList) value.value).iterator();
                while(valueIterator.hasNext()) {
                    ParamValueWrapper$$Parcelable.write((ParamValueWrapper) valueIterator.next(), parcel, flags, identityMap);
                }
            }

            if(value.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.sortingValue.size());
                Iterator sortingIterator = value.sortingValue.iterator();
                while(sortingIterator.hasNext()) {
                    ListParamFilterValue$ItemSortings$$Parcelable.write((ListParamFilterValue.ItemSortings) sortingIterator.next(), parcel, flags, identityMap);
                }
            }

            // The encryption context JSON goes last through the converter, and read takes it last
            // as well.
            new JsonElementParcelConverter().toParcel(value.encryptionContext, parcel);
        }
    }

    public static MultiEntryParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int assignedId = parcel.readInt();
        // A known key points to an object already built in this pass. If its slot is still only
        // reserved, that object is still being assembled further up the call stack and cannot be
        // returned, so reading stops.
        if(identityMap.containsKey(assignedId)) {
            if(identityMap.isReserved(assignedId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (MultiEntryParamValue) identityMap.get(assignedId);
            }
        } else {
            // The instance is created and registered under a reserved key before its nested lists
            // are read. It is stored under the parcel key only after all its fields are filled.
            int reservedId = identityMap.reserve();
            MultiEntryParamValue value = new MultiEntryParamValue();
            identityMap.put(reservedId, value);
            value.displayValue = parcel.readString();
            int filterValueSize = parcel.readInt();
            ArrayList filterValues;
            // A negative count is the null marker that write produces, so the field comes back as
            // null rather than as an empty list.
            if(filterValueSize < 0) {
                filterValues = null;
            } else {
                filterValues = new ArrayList(filterValueSize);

                for(int i = 0; i < filterValueSize; ++i) {
                    filterValues.add(ParamValueWrapper$$Parcelable.read(parcel, identityMap));
                }
            }

            value.filterValue = filterValues;
            value.encryptionField = parcel.readString();
            int categorySize = parcel.readInt();
            ArrayList categories;
            if(categorySize < 0) {
                categories = null;
            } else {
                categories = new ArrayList(categorySize);

                for(int i = 0; i < categorySize; ++i) {
                    categories.add(parcel.readString());
                }
            }

            value.filterCategories = categories;
            value.encryptionTable = parcel.readString();
            value.id = parcel.readString();
            value.type = parcel.readString();
            int valueSize = parcel.readInt();
            ArrayList values;
            if(valueSize < 0) {
                values = null;
            } else {
                values = new ArrayList(valueSize);

                for(int i = 0; i < valueSize; ++i) {
                    values.add(ParamValueWrapper$$Parcelable.read(parcel, identityMap));
                }
            }

            value.value = values;
            int sortingSize = parcel.readInt();
            ArrayList sortings;
            if(sortingSize < 0) {
                sortings = null;
            } else {
                sortings = new ArrayList(sortingSize);

                for(int i = 0; i < sortingSize; ++i) {
                    sortings.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
                }
            }

            value.sortingValue = sortings;
            value.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
            // With every field now read, the instance is stored under the key from the parcel, so
            // later references to that key resolve to this object.
            identityMap.put(assignedId, value);
            return value;
        }
    }

    /**
     * Android rebuilds the wrapper through CREATOR. Each top-level read starts from an empty
     * identity map, mirroring writeToParcel.
     */
    public static final android.os.Parcelable.Creator<MultiEntryParamValue$$Parcelable> CREATOR = new Creator();

    public MultiEntryParamValue$$Parcelable(MultiEntryParamValue value) {
        this.multiEntryParamValue = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write keeps keys local to this parcel and
        // in step with the fresh map used by createFromParcel.
        write(this.multiEntryParamValue, parcel, flags, new IdentityCollection());
    }

    @Override
    public MultiEntryParamValue getParcel() {
        return this.multiEntryParamValue;
    }

    private static class Creator implements android.os.Parcelable.Creator<MultiEntryParamValue$$Parcelable> {

        private Creator() {
        }

        @Override
        public MultiEntryParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new MultiEntryParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MultiEntryParamValue$$Parcelable[] newArray(int size) {
            return new MultiEntryParamValue$$Parcelable[size];
        }
    }
}
