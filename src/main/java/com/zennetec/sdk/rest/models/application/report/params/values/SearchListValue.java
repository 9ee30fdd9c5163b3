/*
 * Model holding a set of selected item ids, serialized by Gson and parcelled by its wrapper;
 * equality and hashing depend on that set alone.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class SearchListValue
{
    /**
     * Public and mutable so the parcel wrapper can assign it directly; may be null.
     */
    @SerializedName("ItemIds")
    public Set<String> itemIds;

    public SearchListValue()
    {

    }

    public SearchListValue(Set<String> itemIds)
    {
        this.itemIds = itemIds;
    }

    public static SearchListValue create(Set<String> itemIds)
    {
        return new SearchListValue(itemIds);
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(null == o || this.getClass() != o.getClass()) return false;
        SearchListValue that = (SearchListValue)o;
        return Objects.equals(itemIds, that.itemIds);
    }

    @Override public int hashCode()
    {
        return Objects.hash(itemIds);
    }
}
