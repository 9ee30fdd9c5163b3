/*
 * Holds a location report parameter as a Location pair of longitude and latitude strings in the
 * inherited value field. The numeric constructors turn doubles into strings with Double.toString,
 * so 12.5 becomes "12.5". isEmpty treats a missing Location, or either blank coordinate, as empty.
 * toString prints both coordinates, using empty strings when no Location is set. @Parcel and the
 * package-private fields and constructors let the generated parcelers build and fill these objects
 * directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class LocationParamValue extends ParamValue<LocationParamValue.Location> {
    LocationParamValue() {
    }

    /**
     * The argument order is longitude before latitude, the same order the Location constructor
     * takes.
     */
    public LocationParamValue(String displayValue, double longitude, double latitude) {
        super(displayValue);

        this.value = new Location(Double.toString(longitude), Double.toString(latitude));
    }

    @Override
    public LocationParamValue clone() {
        return new LocationParamValue(this);
    }

    public LocationParamValue(String displayValue, Location value) {
        super(displayValue);
        this.value = value;
    }

    public LocationParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
    }

    public LocationParamValue(ParamFieldModel paramFieldModel, double longitude, double latitude) {
        super(paramFieldModel);
        this.value = new Location(Double.toString(longitude), Double.toString(latitude));
    }

    /**
     * Backs clone. This constructor delegates entirely to the ParamValue copy constructor.
     */
    private LocationParamValue(LocationParamValue other) {
        super(other);
    }

    public Location getLocation() {
        return this.value;
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.LOCATION;
    }

    @Override
    public boolean isEmpty() {
        return this.value == null || this.value.isEmpty();
    }

    @Override
    public String toString() {
        // With longitude 1.0 and latitude 2.0 this gives "Longitude: 1.0, Latitude 2.0". With no
        // Location, both parts are empty strings.
        String longitude = this.value != null ? this.value.getLongitude() : "";
        String latitude = this.value != null ? this.value.getLatitude() : "";

        return String.format(Locale.getDefault(), "Longitude: %s, Latitude %s", longitude, latitude);
    }

    /**
     * Gson maps the fields to the JSON keys Longitude and Latitude. The fields stay
     * package-private so the parceler in this package can set them.
     */
    @Parcel
    public static class Location implements Serializable {
        @SerializedName("Longitude")
        String longitude;
        @SerializedName("Latitude")
        String latitude;

        public Location() {

        }

        public Location(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        /**
         * Two Locations are equal when both coordinate strings match, with null matching null.
         * hashCode hashes the same two fields, so equal objects hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Location location = (Location)o;
            return Objects.equals(longitude, location.longitude) && Objects.equals(latitude, location.latitude);
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        @Override
        public int hashCode() {
            return Objects.hash(longitude, latitude);
        }

        /**
         * TextUtils.isEmpty is true for null or "", so one missing coordinate makes the whole
         * Location empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude);
        }
    }
}
