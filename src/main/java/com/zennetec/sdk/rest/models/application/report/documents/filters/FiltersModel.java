/*
 * Carries the display type, data type and format that a filter has beyond the CellFilter fields it
 * extends, and passes them through cloning, equality and parcelling in one fixed order. Subclasses
 * build on that order by calling these methods first. The nested Format holds the formatting texts
 * and parcels itself as three strings. getFormat fills in an empty Format on first use, so later
 * calls return that stored instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A filter the server defines for a document: how it is shown ([DisplayType]), the type of the
 * data it filters and how its values are formatted. Read through FiltersModelDeserializer, which
 * picks the subclass of the display type.
 */
public class FiltersModel extends CellFilter {

    @SerializedName("DisplayType")
    DisplayType displayType;

    @SerializedName("DataType")
    DataType dataType;

    @SerializedName("Format")
    Format format;

    public FiltersModel() {
    }

    protected FiltersModel(FiltersModel source) {
        super(source);
        // The copy shares the same Format instance; the two enum fields need no copying.
        displayType = source.displayType;
        dataType = source.dataType;
        format = source.format;
    }

    protected FiltersModel(Parcel source) {
        super(source);
        String displayTypeName = source.readString();
        // Enums travel by constant name, matching writeToParcel. DATE_FILTER is written as
        // "DATE_FILTER", not as its JSON name "date", and a null field is written as a null string
        // and read back as null.
        displayType = displayTypeName == null ? null : DisplayType.valueOf(displayTypeName);
        String dataTypeName = source.readString();
        dataType = dataTypeName == null ? null : DataType.valueOf(dataTypeName);
        // Read last, since writeToParcel writes the format after both enum names.
        format = source.readParcelable(Format.class.getClassLoader());
    }

    @Override
    public FiltersModel clone() {
        return new FiltersModel(this);
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public DataType getDataType() {
        return dataType;
    }

    /** Never null: a filter without a format has one with empty texts. */
    public Format getFormat() {
        if (format == null) {
            // The created Format is stored, so this call changes what equals, hashCode and
            // writeToParcel see. A filter that had no format now has one with null texts, and it
            // no longer equals a copy that still holds null.
            format = new Format();
        }
        return format;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        // The cast relies on super.equals returning false for objects that are not FiltersModel;
        // otherwise it would throw ClassCastException.
        FiltersModel that = (FiltersModel) o;
        return displayType == that.displayType && dataType == that.dataType && Objects.equals(format, that.format);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), displayType, dataType, format);
    }

    /** The base fields come first, then display type, data type and format. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(displayType == null ? null : displayType.name());
        dest.writeString(dataType == null ? null : dataType.name());
        dest.writeParcelable(format, flags);
    }

    public static final Creator<FiltersModel> CREATOR = new Creator<FiltersModel>() {
        @Override
        public FiltersModel createFromParcel(Parcel source) {
            return new FiltersModel(source);
        }

        @Override
        public FiltersModel[] newArray(int size) {
            return new FiltersModel[size];
        }
    };

    /**
     * How the values of a filter are written: a DecimalFormat pattern (which may hold the currency
     * sign), the currency symbol and the ISO currency code. Absent texts read as empty.
     */
    public static class Format implements Parcelable {

        @SerializedName("FormatString")
        String formatString;

        @SerializedName("CurrencySymbol")
        String currencySymbol;

        @SerializedName("CurrencyCode")
        String currencyCode;

        public Format() {
        }

        protected Format(Parcel source) {
            formatString = source.readString();
            currencySymbol = source.readString();
            currencyCode = source.readString();
        }

        public String getFormatString() {
            // Only the getters turn null into empty text. equals, hashCode and writeToParcel use
            // the stored values, so a null pattern and an empty one are not equal.
            return formatString == null ? "" : formatString;
        }

        public String getCurrencySymbol() {
            return currencySymbol == null ? "" : currencySymbol;
        }

        public String getCurrencyCode() {
            return currencyCode == null ? "" : currencyCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Format)) return false;
            Format that = (Format) o;
            return Objects.equals(formatString, that.formatString) && Objects.equals(currencySymbol, that.currencySymbol)
                && Objects.equals(currencyCode, that.currencyCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(formatString, currencySymbol, currencyCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same order the Parcel constructor reads: pattern, symbol, code. writeString
            // keeps null, so absent texts come back as null.
            dest.writeString(formatString);
            dest.writeString(currencySymbol);
            dest.writeString(currencyCode);
        }

        public static final Creator<Format> CREATOR = new Creator<Format>() {
            @Override
            public Format createFromParcel(Parcel source) {
                return new Format(source);
            }

            @Override
            public Format[] newArray(int size) {
                return new Format[size];
            }
        };
    }
}
