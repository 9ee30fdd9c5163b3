package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A dependency of a report field on another element, identified by its id and type.
 */
@Parcel
public class FieldDependency {

    /**
     * Holds the raw string; getType maps it to an enum so unknown values never fail Gson parsing.
     */
    @SerializedName(value = "Id")
    String id;

    @SerializedName(value = "Type")
    String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FieldDependency that = (FieldDependency) o;
        return Objects.equals(id, that.id) && Objects.equals(type, that.type);
    }

    public String getId() {
        return id;
    }

    /**
     * Parses on every call; any unrecognized or null type yields UNSUPPORTED rather than an error.
     */
    public Type getType() {
        return Type.parse(type);
    }

    /**
     * Uses the same two fields as equals, so equal dependencies hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    /**
     * Represents the supported field dependency types.
     */
    public enum Type {

        /**
         * Represents a dependency on a field.
         */
        FIELD("field"),

        /**
         * Indicates an unsupported field dependency type.
         */
        UNSUPPORTED("");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Compares constant to input, so a null value simply matches nothing and falls to
         * UNSUPPORTED.
         */
        public static Type parse(String value) {
            for (Type type : Type.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNSUPPORTED;
        }
    }
}
