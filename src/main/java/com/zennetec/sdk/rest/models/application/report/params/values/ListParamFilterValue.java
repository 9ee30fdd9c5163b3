/*
 * Holds a list's filter state as a ParamValue whose value is a list of FilterConditions, each
 * pairing a filter id with Operations (an operator and its JSON values). It also carries the
 * categories passed to the superclass constructor and the ItemSortings that pick the sort order.
 * Gson maps the nested types by their SerializedName keys, and Parceler handles them through
 * @Parcel. All three nested types compare by field values, so lists of them can be compared with
 * equals.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A list's filter state sent as a param: the filter conditions chosen, the categories, and the
 * item sortings.
 */
@Parcel
public class ListParamFilterValue extends ParamValue<ArrayList<ListParamFilterValue.FilterConditions>> {

    ListParamFilterValue() {
    }

    public ListParamFilterValue(String id, ArrayList<FilterConditions> filterValue, List<String> filterCategories,
                                ArrayList<ItemSortings> sortingValue) {
        // filterValue and sortingValue are stored by reference, not copied, so later changes the
        // caller makes to those lists show in this value.
        super(id, filterCategories);
        this.filterValue = filterValue;
        this.sortingValue = sortingValue;
    }

    /**
     * Used by clone; the lists are shared with the source, as the superclass copy shares them.
     */
    private ListParamFilterValue(ListParamFilterValue paramValue) {
        super(paramValue);
        // sortingValue refers to the same list as the source's, so adding a sorting to either
        // instance's list shows in both.
        this.sortingValue = paramValue.sortingValue;
    }

    @Override
    public ListParamFilterValue clone() {
        return new ListParamFilterValue(this);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.FILTER;
    }

    /**
     * Empty when no condition, category or sorting is set.
     */
    @Override
    public boolean isEmpty() {
        // Each part counts as empty when it is null or has size zero. For example, no conditions,
        // null categories and one ItemSortings give false, because the sorting alone makes the
        // value non-empty.
        return (filterValue == null || filterValue.isEmpty())
                && (filterCategories == null || filterCategories.isEmpty())
                && (sortingValue == null || sortingValue.isEmpty());
    }

    @Override
    public String toString() {
        return "ListParamFilterValue{id=" + id + ", filterValue=" + filterValue + ", filterCategories="
                + filterCategories + ", sortingValue=" + sortingValue + "}";
    }

    /**
     * The operations chosen for one filter, by the filter's id.
     */
    @Parcel
    public static class FilterConditions {
        @SerializedName("Id")
        String id;

        @SerializedName("Operations")
        List<Operations> operations;

        public FilterConditions() {
        }

        public FilterConditions(String id, List<Operations> operations) {
            this.id = id;
            this.operations = operations;
        }

        public String getId() {
            return id;
        }

        public List<Operations> getOperations() {
            return operations;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FilterConditions that = (FilterConditions) o;
            // The operations lists compare element by element in order, so the same operations in
            // another order are unequal. Using getClass rather than instanceof also keeps a
            // subclass instance from equalling a FilterConditions.
            return Objects.equals(id, that.id) && Objects.equals(operations, that.operations);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields equals compares, so equal conditions hash alike.
            return Objects.hash(id, operations);
        }
    }

    /**
     * One operator of a filter condition with the values it applies to.
     */
    @Parcel
    public static class Operations {
        @SerializedName("Operator")
        String operator;

        @SerializedName("Value")
        List<JsonElement> value;

        public Operations() {
        }

        public Operations(String operator, List<JsonElement> value) {
            this.operator = operator;
            this.value = value;
        }

        public String getOperator() {
            return operator;
        }

        public List<JsonElement> getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Operations that = (Operations) o;
            // The values compare with JsonElement.equals, element by element and in order.
            return Objects.equals(operator, that.operator) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(operator, value);
        }
    }

    /**
     * A sorting chosen for the list: which sorting, and its direction.
     */
    @Parcel
    public static class ItemSortings {
        @SerializedName("Id")
        String id;

        @SerializedName("IsAscending")
        boolean isAscending;

        public ItemSortings() {
        }

        public ItemSortings(String id, boolean isAscending) {
            this.id = id;
            this.isAscending = isAscending;
        }

        public String getId() {
            return id;
        }

        public boolean isAscending() {
            return isAscending;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemSortings that = (ItemSortings) o;
            // Equality needs both the same id and the same direction, so one sorting id taken
            // ascending and descending gives two unequal entries.
            return isAscending == that.isAscending && Objects.equals(id, that.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, isAscending);
        }
    }
}
