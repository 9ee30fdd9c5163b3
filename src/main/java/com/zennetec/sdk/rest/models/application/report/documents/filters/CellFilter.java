package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A filter over the items of a list: its values (pairs of a display text and a value, such as a
 * title and a sys id) and the values the user selected. A value without a second part is a plain
 * text value.
 */
public class CellFilter implements Parcelable {

    @SerializedName("Id")
    protected String id;

    @SerializedName("Title")
    protected String title;

    @SerializedName("Ordinal")
    protected int ordinal;

    /** Every value, in the order added; values are kept once. */
    protected List<Pair> allValues = new ArrayList<>();

    /** The selected values, in the order selected; a range keeps its from value first. */
    protected List<Pair> selectedValues = new ArrayList<>();

    public CellFilter() {
    }

    public CellFilter(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /** A copy whose value lists are its own, so changing the copy leaves this filter alone. */
    protected CellFilter(CellFilter source) {
        id = source.id;
        title = source.title;
        ordinal = source.ordinal;
        allValues = new ArrayList<>(source.allValues);
        selectedValues = new ArrayList<>(source.selectedValues);
    }

    protected CellFilter(Parcel source) {
        id = source.readString();
        title = source.readString();
        ordinal = source.readInt();
        allValues = source.createTypedArrayList(Pair.CREATOR);
        selectedValues = source.createTypedArrayList(Pair.CREATOR);
    }

    @Override
    public CellFilter clone() {
        return new CellFilter(this);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    /** Every value, ordered by display text ignoring case. */
    public List<Pair> getAllValues() {
        List<Pair> sorted = new ArrayList<>(allValues);
        Collections.sort(sorted);
        return sorted;
    }

    /** Every value in the order added, which for a sorting is the server's order of the sorts. */
    public List<Pair> getSortingAllValues() {
        return allValues;
    }

    public List<Pair> getSelectedValues() {
        return selectedValues;
    }

    /** Adds a plain text value; a value already present is not added again. */
    public void addValue(String first) {
        addValue(first, "");
    }

    /** Adds a value with its display text and value; a value already present is not added again. */
    public void addValue(String first, String second) {
        addValue(new Pair(first == null ? "" : first, second == null ? "" : second));
    }

    public void addValue(Pair value) {
        if (value != null && !allValues.contains(value)) {
            allValues.add(value);
        }
    }

    public void addValue(List<Pair> values) {
        if (values == null) {
            return;
        }
        for (Pair value : values) {
            addValue(value);
        }
    }

    /** Removes the value with this display text; its selection, if any, stays. */
    public void removeValueFromAllValues(String first) {
        for (int i = 0; i < allValues.size(); i++) {
            if (allValues.get(i).getFirst().equalsIgnoreCase(first)) {
                allValues.remove(i);
                return;
            }
        }
    }

    /**
     * Selects the value with this display text, after those already selected; a text that is not
     * a value of the filter is selected as a plain text value. Selecting a text twice selects it
     * twice, as a range from a value to the same value does.
     */
    public void selectValue(String first) {
        selectedValues.add(findValue(first));
    }

    /** Selects the value unless it is selected already. */
    public void selectValue(Pair value) {
        if (value != null && !selectedValues.contains(value)) {
            selectedValues.add(value);
        }
    }

    /** Selects the value with this display text at the position, or last when past the end. */
    public void selectValueAtPosition(String first, int position) {
        Pair value = findValue(first);
        if (position < 0 || position > selectedValues.size()) {
            selectedValues.add(value);
        } else {
            selectedValues.add(position, value);
        }
    }

    /**
     * Selects a reference value: a record picked from a reference list, which need not be among
     * the values the filter offers, so it is added to them too.
     */
    public void selectReferenceValue(Pair value) {
        addValue(value);
        selectValue(value);
    }

    /** Selects one sort option as it is given. */
    public void selectSortingValue(Pair value) {
        selectValue(value);
    }

    public void unselectValue(Pair value) {
        selectedValues.remove(value);
    }

    /** Removes the selection at the position; a position out of range removes nothing. */
    public void removeSelectedItem(int position) {
        if (position >= 0 && position < selectedValues.size()) {
            selectedValues.remove(position);
        }
    }

    /** Replaces the selection with the values. */
    public void setSelection(List<Pair> values) {
        selectedValues = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    /** Selects each of the values that is not selected yet, keeping the current selection. */
    public void setSelectionList(List<Pair> values) {
        if (values == null) {
            return;
        }
        for (Pair value : values) {
            selectValue(value);
        }
    }

    public void clearSelection() {
        selectedValues.clear();
    }

    /** Removes every value and every selection. */
    public void clear() {
        allValues.clear();
        selectedValues.clear();
    }

    public boolean isSelected() {
        return !selectedValues.isEmpty();
    }

    /** The display text selected at the position, or an empty text when there is none. */
    public String getSelectedItemPosition(int position) {
        if (position < 0 || position >= selectedValues.size() || selectedValues.get(position) == null) {
            return "";
        }
        return selectedValues.get(position).getFirst();
    }

    /** The selected display texts joined by commas; the hint when nothing is selected. */
    public String getSelectedItemsString(String hint) {
        if (selectedValues.isEmpty()) {
            return hint;
        }
        StringBuilder builder = new StringBuilder();
        for (Pair value : selectedValues) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(value.getFirst());
        }
        return builder.toString();
    }

    private Pair findValue(String first) {
        String text = first == null ? "" : first;
        for (Pair value : allValues) {
            if (value.getFirst().equalsIgnoreCase(text)) {
                return value;
            }
        }
        return new Pair(text, "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CellFilter that = (CellFilter) o;
        return ordinal == that.ordinal && Objects.equals(id, that.id) && Objects.equals(title, that.title)
            && Objects.equals(allValues, that.allValues) && Objects.equals(selectedValues, that.selectedValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, ordinal, allValues, selectedValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order here must match the Parcel constructor: id, title, ordinal, values, selection. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(ordinal);
        dest.writeTypedList(allValues);
        dest.writeTypedList(selectedValues);
    }

    public static final Creator<CellFilter> CREATOR = new Creator<CellFilter>() {
        @Override
        public CellFilter createFromParcel(Parcel source) {
            return new CellFilter(source);
        }

        @Override
        public CellFilter[] newArray(int size) {
            return new CellFilter[size];
        }
    };
}
