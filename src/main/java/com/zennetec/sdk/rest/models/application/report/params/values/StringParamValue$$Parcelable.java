/*
 * Parcelable wrapper that writes a StringParamValue into an Android Parcel and reads it back.
 * write emits an identity id and, for a first-seen instance, every field in a fixed order, with
 * each list prefixed by its size or -1 for null. read consumes exactly that order, so adding or
 * moving a field means changing both methods together. Nested ItemSortings entries go through
 * their own wrapper with the same IdentityCollection, and encryptionContext goes through
 * JsonElementParcelConverter.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class StringParamValue$$Parcelable implements Parcelable, ParcelWrapper<StringParamValue>
{
    private StringParamValue stringParamValue;

    /**
     * Android rebuilds the wrapper through this Creator, and each parcel starts its own
     * IdentityCollection.
     */
    public static final Parcelable.Creator<StringParamValue$$Parcelable> CREATOR = new Parcelable.Creator<StringParamValue$$Parcelable>()
    {
        public StringParamValue$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new StringParamValue$$Parcelable(StringParamValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StringParamValue$$Parcelable[] newArray(int size)
        {
            return new StringParamValue$$Parcelable[size];
        }
    };

    public StringParamValue$$Parcelable(StringParamValue value)
    {
        stringParamValue = value;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override public StringParamValue getParcel()
    {
        return stringParamValue;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(stringParamValue, parcel, flags, new IdentityCollection());
    }

    public static StringParamValue read(android.os.Parcel parcel, IdentityCollection identityMap)
    {
        int paramValueId = parcel.readInt();
        // A known id means the instance was already read in this parcel, so the writer sent only
        // its id.
        if(identityMap.containsKey(paramValueId))
        {
            // Reserved means the object is still being filled in higher up the stack, so this
            // reference forms a cycle that cannot be resolved here.
            if(identityMap.isReserved(paramValueId))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StringParamValue)identityMap.get(paramValueId);
        }
        // The instance is registered under a reserved id while it is being built
        int reservedId = identityMap.reserve();
        StringParamValue stringParamValue = new StringParamValue();
        identityMap.put(reservedId, stringParamValue);
        // The order from here through encryptionContext must match write exactly; any mismatch
        // shifts every later read.
        stringParamValue.displayValue = parcel.readString();
        stringParamValue.filterValue = parcel.readString();
        stringParamValue.encryptionField = parcel.readString();
        int filterCategoriesSize = parcel.readInt();
        // A size of -1 restores null and 0 restores an empty list, so null and empty stay distinct
        // across the parcel.
        List<String> _filterCategories = filterCategoriesSize < 0 ? null : new ArrayList<>(filterCategoriesSize);
        if(filterCategoriesSize >= 0)
        {
            for(int _cur = 0; _cur < filterCategoriesSize; _cur++)
            {
                String filterCategoriesItem = parcel.readString();
                _filterCategories.add(filterCategoriesItem);
            }
        }
        stringParamValue.filterCategories = _filterCategories;
        stringParamValue.encryptionTable = parcel.readString();
        stringParamValue.id = parcel.readString();
        stringParamValue.type = parcel.readString();
        stringParamValue.value = parcel.readString();
        int sortingValueSize = parcel.readInt();
        ArrayList<ListParamFilterValue.ItemSortings> _sortingValue = sortingValueSize < 0 ? null : new ArrayList<ListParamFilterValue.ItemSortings>(sortingValueSize);
        if(sortingValueSize >= 0)
        {
            for(int _cur = 0; _cur < sortingValueSize; _cur++)
            {
                // Passing the shared identityMap lets an ItemSortings written twice come back as
                // one shared object.
                _sortingValue.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
            }
        }
        stringParamValue.sortingValue = _sortingValue;
        // A new converter reads the JsonElement in the layout its toParcel wrote.
        stringParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // Re-keys the finished object under the writer's id so later references find it.
        identityMap.put(paramValueId, stringParamValue);
        return stringParamValue;
    }

    public static void write(StringParamValue stringParamValue, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this instance has not yet been written in the current parcel.
        int paramValueId = identityMap.getKey(stringParamValue);
        if(paramValueId != -1)
        {
            parcel.writeInt(paramValueId);
        }
        else
        {
            // The object is registered before its fields are written, so a nested reference back
            // to it writes only its id.
            paramValueId = identityMap.put(stringParamValue);
            parcel.writeInt(paramValueId);
            parcel.writeString(stringParamValue.displayValue);
            parcel.writeString(stringParamValue.filterValue);
            parcel.writeString(stringParamValue.encryptionField);
            List<String> filterCategoriesValue = stringParamValue.filterCategories;
            if(filterCategoriesValue == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(filterCategoriesValue.size());
                for(java.util.Iterator<String> filterCategoriesItemIterator = stringParamValue.filterCategories
                        .iterator(); filterCategoriesItemIterator.hasNext();)
                {
                    String filterCategoriesItemValue = filterCategoriesItemIterator.next();
                    parcel.writeString(filterCategoriesItemValue);
                }
            }
            parcel.writeString(stringParamValue.encryptionTable);
            parcel.writeString(stringParamValue.id);
            parcel.writeString(stringParamValue.type);
            parcel.writeString(stringParamValue.value);
            ArrayList<ListParamFilterValue.ItemSortings> sortingValueValue = stringParamValue.sortingValue;
            if(sortingValueValue == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(sortingValueValue.size());
                for(java.util.Iterator<ListParamFilterValue.ItemSortings> sortingValueItemIterator = stringParamValue.sortingValue
                        .iterator(); sortingValueItemIterator.hasNext();)
                {
                    ListParamFilterValue.ItemSortings sortingValueItemValue = sortingValueItemIterator.next();
                    // Each sorting writes its own id first and is written in full only on its
                    // first appearance.
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sortingValueItemValue, parcel, flags, identityMap);
                }
            }
            // Written last, matching the final read step.
            new JsonElementParcelConverter().toParcel(stringParamValue.encryptionContext, parcel);
        }
    }
}
