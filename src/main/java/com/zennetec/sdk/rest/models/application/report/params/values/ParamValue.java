/*
 * Defines the state shared by all report parameter values: the server-facing fields with their
 * Gson names, plus copy, equality and server-conversion helpers, while each subclass supplies T,
 * clone, getType, isEmpty and toString. Parcelling of any subclass goes through writeParcelable
 * and readParcelable, which tag each value with its ParamValueType ordinal so the right concrete
 * class can be rebuilt. The nested converters plug this into Parceler for single values and lists,
 * and ParamValueListWrapper carries such a list as one Parcelable.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValueFactory;
import com.zennetec.storage.SecureStorage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.Parcels;

import org.parceler.ParcelConverter;

@Parcel
public abstract class ParamValue<T> {
    public static final String ENCRYPTION_TABLE = "EncryptionTable";
    public static final String ENCRYPTION_FIELD = "EncryptionField";
    public static final String ENCRYPTION_CONTEXT = "EncryptionContext";
    public static final String ID_KEY = "Id";
    public static final String KEY_TYPE = "Type";
    public static final String VALUE_KEY = "Value";
    public static final String VALUE_KEY_FILTER = "SubmittedOperatorsValues";
    public static final String DISPLAY_VALUE_KEY = "DisplayValue";
    public static final String SORT_KEY = "ItemSortings";

    @SerializedName(KEY_TYPE)
    String type;

    @SerializedName(ENCRYPTION_TABLE)
    String encryptionTable;

    @SerializedName(ENCRYPTION_FIELD)
    String encryptionField;

    @SerializedName(ENCRYPTION_CONTEXT)
    JsonElement encryptionContext;

    @SerializedName(ID_KEY)
    String id;

    /**
     * value and filterValue share the subclass's type T, for example ArrayList<ParamValueWrapper>
     * in MultiEntryParamValue.
     */
    @SerializedName(VALUE_KEY)
    T value;

    @SerializedName(VALUE_KEY_FILTER)
    T filterValue;

    @SerializedName(DISPLAY_VALUE_KEY)
    String displayValue;

    @SerializedName("Categories")
    List<String> filterCategories;

    @SerializedName(SORT_KEY)
    ArrayList<ListParamFilterValue.ItemSortings> sortingValue;

    /** Constructor used by {@link org.parceler.Parcel Parcel} */
    ParamValue() {
    }

    public ParamValue(String paramId) {
        this.id = paramId;
    }

    public ParamValue(String paramId, List<String> filterCategories) {
        this.id = paramId;
        this.filterCategories = filterCategories;
    }

    /**
     * This is a shallow copy for subclass clones: value, filterValue, encryptionContext and
     * filterCategories are shared with the source. A subclass that needs an independent value must
     * replace it, as MultiEntryParamValue does.
     */
    protected ParamValue(ParamValue<T> paramValue) {
        this.id = paramValue.id;
        this.encryptionTable = paramValue.encryptionTable;
        this.encryptionField = paramValue.encryptionField;
        this.encryptionContext = paramValue.encryptionContext;
        this.value = paramValue.value;
        this.filterValue = paramValue.filterValue;
        this.displayValue = paramValue.displayValue;
        this.filterCategories = paramValue.filterCategories;
    }

    /**
     * Takes the id and the three encryption settings from the field model; a null model throws on
     * getId.
     */
    public ParamValue(ParamFieldModel paramFieldModel) {
        this(paramFieldModel.getId());
        this.encryptionTable = paramFieldModel.getEncryptionTable();
        this.encryptionField = paramFieldModel.getEncryptionField();
        this.encryptionContext = paramFieldModel.getEncryptionContext();
    }

    /**
     * Reads the layout that writeParcelable produces. A byte of 1 means a value follows: the type
     * ordinal, read inside the argument after the byte, picks a ParamValueType whose class
     * supplies the class loader, and Parcels.unwrap returns the model. Any other byte yields null.
     */
    protected static ParamValue<?> readParcelable(android.os.Parcel in) {
        ParamValue<?> paramValue = null;
        if (in.readByte() == 1) {
            paramValue = Parcels.unwrap(
                    in.readParcelable(ParamValueType.values()[in.readInt()]
                            .getClassOf()
                            .getClassLoader()));
        }
        return paramValue;
    }

    /**
     * Returns null when the Parcelable unwraps to null, and also when the wrapper was built from a
     * null list.
     */
    public static List<ParamValue<?>> unwrapParcelList(Parcelable paramValueListWrapperAsParcelable) {
        ParamValueListWrapper paramValueListWrapper = Parcels.unwrap(paramValueListWrapperAsParcelable);
        if (paramValueListWrapper == null) {
            return null;
        }
        return paramValueListWrapper.getParamValues();
    }

    /**
     * The list is copied into the wrapper, so later changes to the caller's list are not carried.
     */
    public static Parcelable wrapParcelList(List<? extends ParamValue<?>> paramValueList) {
        return Parcels.wrap(new ParamValueListWrapper(paramValueList));
    }

    protected static void writeParcelable(ParamValue<?> paramValue, android.os.Parcel dest) {
        // The layout is a presence byte (0 for null, 1 otherwise), then the ordinal of getType(),
        // then the wrapped Parcelable. The ordinal is decoded by position in
        // ParamValueType.values(), so reader and writer need the same enum order.
        dest.writeByte((byte) (paramValue == null ? 0 : 1));
        if (paramValue != null) {
            dest.writeInt(paramValue.getType().ordinal());
            // For SEARCH_LIST the wrapper class follows the object's actual class,
            // SearchListArrayParamValue or GroupedSearchListParamValue. Every other type is
            // wrapped with the class its ParamValueType names.
            if (paramValue.getType() == ParamValueType.SEARCH_LIST && paramValue instanceof SearchListArrayParamValue) {
                dest.writeParcelable(Parcels.wrap(SearchListArrayParamValue.class, paramValue),
                        0);
            } else if (paramValue.getType() == ParamValueType.SEARCH_LIST && paramValue instanceof GroupedSearchListParamValue) {
                dest.writeParcelable(Parcels.wrap(GroupedSearchListParamValue.class, paramValue),
                        0);
            }
            else {
                dest.writeParcelable(Parcels.wrap(paramValue.getType().getClassOf(), paramValue),
                        0);
            }
        }
    }

    @Override
    public abstract ParamValue<T> clone();

    public ServerParamValue<?> convertForServer(SecureStorage secureStorage) {
        return ServerParamValueFactory.map(this, secureStorage);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same runtime class and compares id, the encryption fields,
        // value, filterValue, displayValue and filterCategories; type and sortingValue take no
        // part.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamValue<?> that = (ParamValue<?>) o;
        return Objects.equals(id, that.id) && Objects.equals(encryptionTable, that.encryptionTable) && Objects.equals(
                encryptionField,
                that.encryptionField) && Objects.equals(encryptionContext,
                that.encryptionContext) && Objects.equals(value,
                that.value) &&
                Objects.equals(filterValue, that.filterValue) && Objects.equals(displayValue,
                that.displayValue) && Objects.equals(filterCategories, that.filterCategories);
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public JsonElement getEncryptionContext() {
        return encryptionContext;
    }

    public String getEncryptionField() {
        return encryptionField;
    }

    public String getEncryptionTable() {
        return encryptionTable;
    }

    public List<String> getFilterCategories() {
        return filterCategories;
    }

    public T getFilterValue() {
        return filterValue;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ListParamFilterValue.ItemSortings> getSortingValue() {
        return sortingValue;
    }

    public abstract ParamValueType getType();

    public T getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(
                id, encryptionTable, encryptionField, encryptionContext, value, filterValue, displayValue, filterCategories);
    }

    public abstract boolean isEmpty();

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setEncryptionContext(JsonElement encryptionContext) {
        this.encryptionContext = encryptionContext;
    }

    public void setEncryptionField(String encryptionField) {
        this.encryptionField = encryptionField;
    }

    public void setEncryptionTable(String encryptionTable) {
        this.encryptionTable = encryptionTable;
    }

    public void setFilterValue(T filterValue) {
        this.filterValue = filterValue;
    }

    protected void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public abstract String toString();

    @Parcel
    public static class ParamValueListWrapper {
        /**
         * This is null when built by the Parceler constructor or from a null list; otherwise it is
         * a new ArrayList holding the caller's elements.
         */
        List<ParamValue<?>> paramValues;

        ParamValueListWrapper() {
        }

        public ParamValueListWrapper(List<? extends ParamValue<?>> paramValues) {
            if (paramValues != null) {
                this.paramValues = new ArrayList<>(paramValues);
            }
        }

        public List<ParamValue<?>> getParamValues() {
            return paramValues;
        }
    }

    /**
     * Adapts writeParcelable and readParcelable to Parceler's ParcelConverter. The Object overload
     * casts its input and forwards to the typed one.
     */
    static class ParamValueConverter implements ParcelConverter {
        @Override
        public void toParcel(Object input, android.os.Parcel dest) {
            toParcel((ParamValue<?>) input, dest);
        }

        @Override
        public ParamValue<?> fromParcel(android.os.Parcel in) {
            return ParamValue.readParcelable(in);
        }

        public void toParcel(ParamValue<?> input, android.os.Parcel dest) {
            ParamValue.writeParcelable(input, dest);
        }
    }

    /**
     * These are the per-item hooks for Parceler's ArrayList converter. Each list entry carries its
     * own presence byte and type tag, so entries of different subclasses can share one list.
     */
    static class ParamValueListConverter extends org.parceler.converter.ArrayListParcelConverter<ParamValue<?>> {
        @Override
        public ParamValue<?> itemFromParcel(android.os.Parcel in) {
            return ParamValue.readParcelable(in);
        }

        @Override
        public void itemToParcel(ParamValue<?> input, android.os.Parcel dest) {
            ParamValue.writeParcelable(input, dest);
        }
    }
}
