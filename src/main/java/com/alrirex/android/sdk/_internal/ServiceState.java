/*
 * Parcelable value pairing an integer category and status with an optional Bundle of extras, for
 * passing service state through Android parcels.
 */
package com.alrirex.android.sdk._internal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceState implements Parcelable {

    public final int category;
    public final int status;
    public final Bundle extras;

    public ServiceState(int category, int status, Bundle extras) {
        this.category = category;
        this.status = status;
        this.extras = extras;
    }

    @SuppressLint("ParcelClassLoader")
    public ServiceState(final Parcel in) {
        this.category = in.readInt();
        this.status = in.readInt();
        this.extras = in.readBundle();
    }

    /**
     * Equality looks only at category and status, so two states with different extras are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        final ServiceState other = (ServiceState) obj;
        if (this.category != other.category)
        {
            return false;
        }
        if (this.status != other.status)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        i = 31 * i + this.category;
        i = 31 * i + this.status;

        return i;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();

        // Labels the output IAServiceState and includes extras, even though equals ignores them.
        builder.append("IAServiceState").append("{");
        builder.append("category=").append(this.category);
        builder.append(", ").append("status=").append(this.status);
        builder.append(", ").append("extras=").append(this.extras);
        builder.append("}");

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flag) {
        parcel.writeInt(this.category);
        parcel.writeInt(this.status);
        parcel.writeBundle(this.extras);
    }

    public static final Creator<ServiceState> CREATOR = new Creator<ServiceState>() {
        @Override
        public ServiceState[] newArray(int size) {
            return new ServiceState[size];
        }

        @Override
        public ServiceState createFromParcel(Parcel in) {
            return new ServiceState(in);
        }
    };
}
