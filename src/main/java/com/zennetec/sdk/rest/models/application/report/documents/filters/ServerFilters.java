package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The filters, sortings and categories the server offers for a document's list, under the id of
 * the filter set.
 */
public class ServerFilters {

    @SerializedName("Id")
    String id;

    @SerializedName("Filters")
    List<FiltersModel> filtersModel;

    @SerializedName("ItemSorting")
    List<ItemSorting> itemSorting;

    @SerializedName("Categories")
    List<Category> categories;

    public ServerFilters() {
    }

    public String getId() {
        return id;
    }

    /** Null when the server sent no filters. */
    public List<FiltersModel> getFiltersModel() {
        return filtersModel;
    }

    /** Null when the server sent no sortings. */
    public List<ItemSorting> getItemSorting() {
        return itemSorting;
    }

    /** Null when the server sent no categories. */
    public List<Category> getCategories() {
        return categories;
    }
}
