package com.zennetec.sdk.rest.models.application.report.params;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * One page of a param's list: the items sent, how many exist in all, and how many the user may
 * not see.
 */
@Parcel
public class ParamList {

    @SerializedName(value = "Items")
    List<ParamListItem> items = new ArrayList<>();

    @SerializedName(value = "Message")
    String message;

    @SerializedName(value = "TotalCount")
    int totalCount;

    @SerializedName(value = "CountSent")
    int countSent;

    @SerializedName(value = "InaccessibleCount")
    int inaccessibleCount;

    public ParamList() {
    }

    public ParamList(List<ParamListItem> items) {
        this.items = items;
    }

    /**
     * A copy with its own item list, so items set on the copy leave the original as it was.
     */
    public ParamList(ParamList other) {
        this.items = other.items != null ? new ArrayList<>(other.items) : null;
        this.message = other.message;
        this.totalCount = other.totalCount;
        this.countSent = other.countSent;
        this.inaccessibleCount = other.inaccessibleCount;
    }

    public List<ParamListItem> getItems() {
        return items;
    }

    public void setItems(List<ParamListItem> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCountSent() {
        return countSent;
    }

    public int getInaccessibleCount() {
        return inaccessibleCount;
    }
}
