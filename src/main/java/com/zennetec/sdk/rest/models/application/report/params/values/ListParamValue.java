/*
 * Holds a list-type report parameter value as an ArrayList of ParamListItem, kept in the inherited
 * value field and built from a display value or a ParamFieldModel. The constructors copy the given
 * items into a new list, so later changes to the caller's list do not show here. The @Parcel
 * annotation and the package-private no-arg constructor let the generated parceler create the
 * object and fill its fields directly. The helpers mostly read the first item: its id as a
 * default, its comma-joined ids and titles, and an empty id as a "none" choice that isEmpty counts
 * as empty.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ListParamValue extends ParamValue<ArrayList<ParamListItem>> {
    ListParamValue() {
    }

    public ListParamValue(String displayValue, List<ParamListItem> items) {
        super(displayValue);
        this.value = new ArrayList<>(items);
    }

    // Returns null when the first item has no param id.
    @Override
    public ParamValue clone() {
        if (this.value != null && !this.value.isEmpty()) {
            if (this.value.get(0) != null && (!this.value.isEmpty() && (this.value.get(0)).getParamId() == null)) {
                return null;
            }
        }
        return new ListParamValue(this);
    }

    public ListParamValue(ParamFieldModel fieldModel) {
        super(fieldModel);
    }

    public ListParamValue(ParamFieldModel fieldModel, List<ParamListItem> items) {
        super(fieldModel);
        this.value = new ArrayList<>(items);
    }

    protected ListParamValue(ListParamValue other) {
        super(other);
        this.value = new ArrayList<>(other.value);
    }

    /**
     * True only for a list of exactly one non-null item whose id is the empty string. isEmpty
     * counts that case as no selection.
     */
    private boolean isParamsContainsOnlyNoneValue() {
        return this.value != null && this.value.size() == 1 && (this.value.get(0) != null && (this.value.get(0)).getId().isEmpty());
    }

    /**
     * Splits the first item's paramId and title on commas and pairs the pieces by position. For
     * example, "4,7" with "Red,Blue" gives items (4, Red) and (7, Blue). A missing value, first
     * item, id or title gives an empty list, and so do unequal piece counts such as "4,7" with
     * "Red".
     */
    public List<ParamListItem> getCommaSeparatedParamValues() {
        ArrayList<ParamListItem> paramValues = new ArrayList<>();
        if (getValue() == null || getValue().isEmpty() || getValue().get(0).getParamId() == null || getValue().get(0).getTitle() == null) {
            return paramValues;
        }

        String[] values = getValue().get(0).getParamId().split(",");
        String[] titles = getValue().get(0).getTitle().split(",");
        if (values.length != titles.length) {
            return paramValues;
        }
        for (int i = 0; i < values.length; i++) {
            paramValues.add(new ParamListItem(values[i], titles[i]));
        }
        return paramValues;
    }

    /**
     * Returns the first item's id, or null when the list is null, is empty or starts with a null
     * item.
     */
    public String getDefaultValueId() {
        List<ParamListItem> items = getValue();
        if (items != null && !items.isEmpty()) {
            ParamListItem item = items.get(0);
            if (item != null) {
                return item.getId();
            }
        }
        return null;
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.LIST;
    }

    @Override
    public boolean isEmpty() {
        return this.value == null || (this.value.isEmpty() || isParamsContainsOnlyNoneValue());
    }

    @Override
    public String toString() {
        // Joins the titles that are not null with ", ". For example, titles Red, null and Blue
        // give "Red, Blue".
        StringBuilder stringBuilder = new StringBuilder();
        for (ParamListItem listItem : this.value) {
            if (listItem.getTitle() != null) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(listItem.getTitle());
            }
        }
        return stringBuilder.toString();
    }
}
