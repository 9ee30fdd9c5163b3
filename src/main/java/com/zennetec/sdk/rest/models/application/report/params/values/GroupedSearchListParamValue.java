/*
 * A parameter value holding a list of SearchListValue entries, marked @Parcel for its wrapper. The
 * constructor copies the given list, and null becomes an empty list. clone rebuilds each entry
 * from its item ids. A list whose only entry has no ids counts as empty.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GroupedSearchListParamValue extends ParamValue<ArrayList<SearchListValue>> {

    public GroupedSearchListParamValue() {
    }

    public GroupedSearchListParamValue(ParamFieldModel paramFieldModel, List<SearchListValue> value) {
        super(paramFieldModel);
        this.value = value != null ? new ArrayList<>(value) : new ArrayList<>();
    }

    private GroupedSearchListParamValue(GroupedSearchListParamValue instance) {
        super(instance);
        ArrayList<SearchListValue> clone = new ArrayList<>();
        for (SearchListValue item : instance.value) {
            // Each copy is built only from item.itemIds through SearchListValue.create, not by
            // cloning the whole entry.
            clone.add(SearchListValue.create(item.itemIds));
        }
        this.value = clone;
    }

    @Override
    public GroupedSearchListParamValue clone() {
        return new GroupedSearchListParamValue(this);
    }

    private boolean isParamsContainsOnlyNoneValue() {
        // The value counts as a lone "none" entry when the list has exactly one entry and that
        // entry has null or empty itemIds. For example, a list of one entry with no ids gives
        // true, while two such entries give false.
        return value.size() == 1 && value.get(0) != null && (value.get(0).itemIds == null || value.get(0).itemIds.isEmpty());
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.SEARCH_LIST;
    }

    @Override
    public boolean isEmpty() {
        // The value is empty when the list is null, has no entries, or holds just one entry with
        // no ids.
        return value == null || value.isEmpty() || isParamsContainsOnlyNoneValue();
    }

    @Override
    public String toString() {
        // Prints the id and the raw list, empty entries included.
        return "GroupedSearchListParamValue{" + "id='" + id + '\'' + ", value=" + value + '}';
    }

}
