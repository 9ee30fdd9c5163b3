/*
 * Gson-serialized form of a report parameter value sent to the server, generic over the value
 * payload. Some constructors set a typed value: id, type string and enum, plus optional encryption
 * and display fields. Another sets list-filter data: conditions, categories and sortings. Each
 * constructor leaves the other group null. Equality compares every serialized field plus the
 * transient enum, and treats a null enum and UNSUPPORTED as equal so that Gson-built copies can
 * still match.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServerParamValue<T>
{
    /**
     * Public so other code can refer to the JSON key of the type field.
     */
    public static final String KEY_TYPE = "Type";

    @SerializedName("Id")
    String id;

    @SerializedName(KEY_TYPE)
    String type;

    /**
     * Transient, so Gson neither writes nor reads it; an instance built by Gson has only the type
     * string and a null paramType.
     */
    transient ParamFieldModel.ParamType paramType;

    @SerializedName("Value")
    T value;

    @SerializedName("DisplayValue")
    String displayValue;

    @SerializedName("EncryptionTable")
    String encryptionTable;

    @SerializedName("EncryptionField")
    String encryptionField;

    @SerializedName("EncryptionContext")
    JsonElement encryptionContext;

    @SerializedName("FilterConditions")
    ArrayList<ListParamFilterValue.FilterConditions> filterValue;

    @SerializedName("Categories")
    List<String> filterCategories;

    @SerializedName("ItemSortings")
    ArrayList<ListParamFilterValue.ItemSortings> itemSorting;

    public ServerParamValue(String paramId, ParamFieldModel.ParamType type)
    {
        this.id = paramId;
        // Stores both the wire string from getValue and the enum for local comparisons; a null
        // type throws here.
        this.type = type.getValue();
        this.paramType = type;
    }

    public ServerParamValue(String id, ParamFieldModel.ParamType type, T value)
    {
        this(id, type);
        this.value = value;
    }

    public ServerParamValue(
        String id,
        ParamFieldModel.ParamType type,
        String encryptionTable,
        String encryptionField,
        JsonElement encryptionContext,
        T value)
    {
        // Delegates with displayValue left null.
        this(id, type, encryptionTable, encryptionField, encryptionContext, value, null);
    }

    public ServerParamValue(String id, ParamFieldModel.ParamType type, String encryptionTable, String encryptionField, JsonElement encryptionContext, T value, String displayValue)
    {
        this(id, type, value);
        this.displayValue = displayValue;
        this.encryptionTable = encryptionTable;
        this.encryptionField = encryptionField;
        this.encryptionContext = encryptionContext;
    }

    /**
     * Filter-only constructor: type, paramType and value stay null.
     */
    public ServerParamValue(String id, ArrayList<ListParamFilterValue.FilterConditions> filterValue, List<String> filterCategories, ArrayList<ListParamFilterValue.ItemSortings> itemSorting)
    {
        this.id = id;
        this.filterValue = filterValue;
        this.filterCategories = filterCategories;
        this.itemSorting = itemSorting;
    }

    private boolean isParamTypeEquals(ParamFieldModel.ParamType paramType)
    {
        // Example: a Gson-built copy with a null paramType equals an original whose paramType is
        // UNSUPPORTED; every other pairing must match exactly.
        return this.paramType == paramType ||
            this.paramType == null && paramType == ParamFieldModel.ParamType.UNSUPPORTED ||
            this.paramType == ParamFieldModel.ParamType.UNSUPPORTED && paramType == null;
    }

    @Override public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // instanceof rather than getClass lets two different subclasses with equal fields compare
        // equal.
        if(!(obj instanceof ServerParamValue))
            return false;
        ServerParamValue<?> serverParamValue = (ServerParamValue<?>)obj;
        return Objects.equals(id, serverParamValue.id) &&
            Objects.equals(type, serverParamValue.type) &&
            Objects.equals(encryptionTable, serverParamValue.encryptionTable) &&
            Objects.equals(encryptionField, serverParamValue.encryptionField) &&
            Objects.equals(encryptionContext, serverParamValue.encryptionContext) &&
            Objects.equals(value, serverParamValue.value) &&
            Objects.equals(displayValue, serverParamValue.displayValue) &&
            Objects.equals(filterValue, serverParamValue.filterValue) &&
            Objects.equals(itemSorting, serverParamValue.itemSorting) &&
            Objects.equals(filterCategories, serverParamValue.filterCategories) &&
            isParamTypeEquals(serverParamValue.paramType);
    }

    public List<String> getFilterCategories()
    {
        return filterCategories;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ListParamFilterValue.FilterConditions> getFilterValue()
    {
        return filterValue;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Always a one-element list rebuilt from this object's id and filter fields; value and type
     * are not carried over.
     */
    public ArrayList<ListParamFilterValue> getListParamFilterValueArrayList()
    {
        ArrayList<ListParamFilterValue> listParamFilterValues = new ArrayList<>();
        ListParamFilterValue listParamFilterValue =
            new ListParamFilterValue(id, filterValue, filterCategories, itemSorting);
        listParamFilterValues.add(listParamFilterValue);
        return listParamFilterValues;
    }

    public ParamFieldModel.ParamType getParamType()
    {
        return paramType;
    }

    public T getValue()
    {
        return value;
    }

    @Override public int hashCode()
    {
        return Objects.hash(
            id,
            type,
            encryptionTable,
            encryptionField,
            encryptionContext,
            value,
            displayValue,
            filterValue,
            itemSorting,
            filterCategories,
            paramType);
    }
}
