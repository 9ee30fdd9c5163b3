/*
 * Parcelable wrapper that turns a SearchListValue into an Android Parcel and rebuilds it. write
 * emits an int identity id. Only the first time the IdentityCollection sees an instance does it
 * also emit the item-id count and each string. read consumes the same order and uses the
 * collection to hand back an already-built instance when an id repeats. The Parcel carries no
 * field names, so both methods must keep the same field order.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchListValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListValue>
{
    /**
     * Wrapped instance returned by getParcel and written by writeToParcel.
     */
    private SearchListValue searchListValue;

    /**
     * Android rebuilds the wrapper through this Creator; each call starts a fresh
     * IdentityCollection, so instance sharing only spans one top-level parcel.
     */
    public static final Parcelable.Creator<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable>()
    {
        public com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable[] newArray(int size)
        {
            return new com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue$$Parcelable[size];
        }
    };

    public SearchListValue$$Parcelable(SearchListValue value)
    {
        searchListValue = value;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override public SearchListValue getParcel()
    {
        return searchListValue;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(searchListValue, parcel, flags, new IdentityCollection());
    }

    public static SearchListValue read(android.os.Parcel parcel, IdentityCollection identityMap)
    {
        int searchListValueId = parcel.readInt();
        SearchListValue searchListValue = null;
        // An id already in the map means this instance was read earlier in the same parcel, and
        // the writer put nothing after its id.
        if(identityMap.containsKey(searchListValueId))
        {
            // A reserved id belongs to an instance still being built further up the call chain, so
            // returning it would hand out a half-built object.
            if(identityMap.isReserved(searchListValueId))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchListValue)identityMap.get(searchListValueId);
        }
        // The instance is registered under a reserved id while it is being built
        int reservedId = identityMap.reserve();
        searchListValue = new SearchListValue();
        identityMap.put(reservedId, searchListValue);
        // A count of -1 restores a null set and 0 restores an empty one; for example the stream 2,
        // "a", "b" yields {a, b}.
        int numOfItemIds = parcel.readInt();
        Set<String> itemIdsSet = numOfItemIds < 0 ? null : new HashSet<>(numOfItemIds);
        if(numOfItemIds >= 0)
        {
            for(int _cur = 0; _cur < numOfItemIds; _cur++)
            {
                String itemId = parcel.readString();
                itemIdsSet.add(itemId);
            }
        }
        searchListValue.itemIds = itemIdsSet;
        // Registers the finished instance under the writer's id so later references to that id
        // resolve to this same object.
        identityMap.put(searchListValueId, searchListValue);
        return searchListValue;
    }

    public static void write(SearchListValue searchListValue, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int searchListValueId = identityMap.getKey(searchListValue);
        // An instance already written in this parcel is sent as its id alone, and read resolves it
        // from the map.
        if(searchListValueId != -1)
        {
            parcel.writeInt(searchListValueId);
        }
        else
        {
            searchListValueId = identityMap.put(searchListValue);
            parcel.writeInt(searchListValueId);
            Set<String> itemIdsSet = searchListValue.itemIds;
            if(itemIdsSet == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                // The strings follow the set's iteration order, which does not matter because read
                // collects them back into a set.
                parcel.writeInt(itemIdsSet.size());
                for(java.util.Iterator<String> itemIdsIt = searchListValue.itemIds
                        .iterator(); itemIdsIt.hasNext();)
                {
                    String itemIdsIter = itemIdsIt.next();
                    parcel.writeString(itemIdsIter);
                }
            }
        }
    }
}
