package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.List;

import org.parceler.Parcel;

/**
 * A field of a report's param form: its id, type, input, how it is shown, and the list it picks
 * from, if any.
 */
@Parcel
public class ParamFieldModel implements Cloneable {

    @SerializedName(value = "Id")
    String id;

    @SerializedName(value = "Name")
    String name;

    @SerializedName(value = "Type")
    String type;

    @SerializedName(value = "Input")
    Input input;

    @SerializedName(value = "Visualization")
    Visualization visualization;

    @SerializedName(value = "IsMandatory")
    boolean mandatory;

    @SerializedName(value = "List")
    ParamList paramList;

    @SerializedName(value = "ListId")
    String listId;

    @SerializedName(value = "IsListMultiselect")
    boolean listMultiselect;

    @SerializedName(value = "SearchParamName")
    String searchParamName;

    @SerializedName(value = "IsMultiEntry")
    boolean multiEntry;

    @SerializedName(value = "MaxEntries")
    int maxEntries;

    @SerializedName(value = "EncryptionTable")
    String encryptionTable;

    @SerializedName(value = "EncryptionField")
    String encryptionField;

    @SerializedName(value = "EncryptionContext")
    JsonElement encryptionContext;

    /**
     * The sub-fields of a multi-entry field, whose values are grouped under it.
     */
    @SerializedName(value = "GroupedFields")
    List<ParamFieldModel> groupedFields;

    /**
     * Set from the list response, not from the form.
     */
    transient String message;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Unknown or null types map to UNSUPPORTED.
     */
    public ParamType getParamType() {
        return ParamType.parse(type);
    }

    public Input getInput() {
        return input;
    }

    public Visualization getVisualization() {
        return visualization;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public ParamList getParamList() {
        return paramList;
    }

    public boolean hasList() {
        return paramList != null && paramList.getItems() != null && !paramList.getItems().isEmpty();
    }

    /**
     * Replaces the items of the field's list, creating the list when the field has none.
     */
    public void setList(List<ParamListItem> items) {
        if (paramList == null) {
            paramList = new ParamList();
        }
        paramList.setItems(items);
    }

    public String getListId() {
        return listId;
    }

    public boolean isListMultiselect() {
        return listMultiselect;
    }

    public String getSearchParamName() {
        return searchParamName;
    }

    public boolean isMultiEntry() {
        return multiEntry;
    }

    public void setMultiEntry(boolean multiEntry) {
        this.multiEntry = multiEntry;
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public String getEncryptionTable() {
        return encryptionTable;
    }

    public String getEncryptionField() {
        return encryptionField;
    }

    public List<ParamFieldModel> getGroupedFields() {
        return groupedFields;
    }

    public JsonElement getEncryptionContext() {
        return encryptionContext;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A copy whose list is its own, so items set on the copy leave the original as it was.
     */
    @Override
    public ParamFieldModel clone() {
        try {
            ParamFieldModel copy = (ParamFieldModel) super.clone();
            if (paramList != null) {
                copy.paramList = new ParamList(paramList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The types of value a field holds.
     */
    public enum ParamType {
        UNSUPPORTED(""),
        TEXT("Text"),
        NUMERIC("Numeric"),
        DECIMAL("Decimal"),
        BOOLEAN("Boolean"),
        DATE("Date"),
        LIST("List"),
        SEARCH_LIST("SearchList"),
        LOCATION("Location"),
        IMAGE("Image"),
        RELATIVE_URL("RelativeUrl"),
        MULTI_ENTRY("MultiEntry"),
        GROUPED("Grouped");

        private final String value;

        ParamType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * @return the ParamType whose value is the given string, UNSUPPORTED if none is.
         */
        public static ParamType parse(String value) {
            for (ParamType type : ParamType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNSUPPORTED;
        }
    }
}
