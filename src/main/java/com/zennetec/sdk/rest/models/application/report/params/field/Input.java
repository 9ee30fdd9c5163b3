package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Represents an input of a report field: its type, source and default value.
 */
@Parcel
public class Input {

    /**
     * Kept as a JsonElement so the default may be any JSON value, not only a string.
     */
    @SerializedName(value = "DefaultValue")
    JsonElement defaultValue;

    @SerializedName(value = "Source")
    String source;

    @SerializedName(value = "Type")
    String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Input input = (Input) o;
        // The default value compares by JsonElement equality, so equal JSON content counts as
        // equal.
        return Objects.equals(type, input.type) && Objects.equals(
                defaultValue, input.defaultValue) && Objects.equals(source, input.source);
    }

    /**
     * Package-private; other packages read the default only through Parcel or Gson.
     */
    JsonElement getDefaultValue() {
        return defaultValue;
    }

    /**
     * Unknown or null sources map to SYSTEM, never to a failure.
     */
    public InputSource getInputSource() {
        return InputSource.parse(source);
    }

    /**
     * Unknown or null types map to UNSUPPORTED.
     */
    public InputType getInputType() {
        return InputType.parse(type);
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping hash and equality consistent.
        return Objects.hash(type, defaultValue, source);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Represents the supported input sources.
     */
    public enum InputSource {
        USER("User"),
        SYSTEM("System");

        private String value;

        InputSource(String value) {
            this.value = value;
        }

        /**
         * Parses string input source value to a InputSource.
         *
         * @param value String representation of input source.
         * @return InputSource enum, SYSTEM if the value is not recognized.
         */
        public static InputSource parse(String value) {
            // Matching is exact and case-sensitive, so "user" falls through to SYSTEM.
            for (InputSource source : InputSource.values()) {
                if (source.value.equals(value)) {
                    return source;
                }
            }
            // SYSTEM doubles as the fallback, so an unrecognized source cannot be told from a real
            // "System".
            return SYSTEM;
        }
    }

    /**
     * Indicates the supported input types.
     */
    public enum InputType {

        /**
         * Indicates an unsupported or invalid input type.
         */
        UNSUPPORTED(""),

        /**
         * Represents a list picker.
         */
        LIST_PICKER("ListPicker"),

        /**
         * Represents a search list picker.
         */
        SEARCH_LIST_PICKER("SearchListPicker"),

        /**
         * Represents an inline date picker.
         */
        INLINE_DATE_PICKER("InlineDatePicker"),

        /**
         * Represents an inline date time picker.
         */
        INLINE_DATE_TIME_PICKER("InlineDateTimePicker"),

        /**
         * Represents a check box.
         */
        CHECK_BOX("CheckBox"),

        /**
         * Represents an inline text field.
         */
        INLINE_TEXT_FIELD("InlineTextField"),

        /**
         * Represents an inline text view.
         */
        INLINE_TEXT_VIEW("InlineTextView"),

        /**
         * Represents a text box.
         */
        TEXT_BOX("TextBox"),

        /**
         * Represents a QR.
         */
        QR("QR"),

        /**
         * Represents an image picker.
         */
        IMAGE_PICKER("ImagePicker"),

        /**
         * Represents a signature picker.
         */
        SIGNATURE_PICKER("SignaturePicker"),

        /**
         * Represents the current location.
         */
        CURRENT_LOCATION("CurrentLocation"),

        /**
         * Represents the current date.
         */
        CURRENT_DATE("CurrentDate"),

        /**
         * Represents a sub form.
         */
        SUB_FORM("Subform");

        private String value;

        InputType(String value) {
            this.value = value;
        }

        /**
         * Parses string input type value to a InputType.
         *
         * @param value String representation of input type.
         * @return InputType enum, UNSUPPORTED if the value is not recognized.
         */
        public static InputType parse(String value) {
            // UNSUPPORTED holds an empty string, so an empty type matches it directly; others fall
            // to the same result.
            for (InputType type : InputType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNSUPPORTED;
        }
    }
}
