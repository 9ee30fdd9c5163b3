/*
 * Carries an Input through an Android Parcel. The wrapper's writeToParcel and CREATOR open a fresh
 * IdentityCollection and delegate to the static write and read methods. These give each instance
 * an int key, so a repeat within one pass is sent as its key only. The JSON default value is
 * handled by JsonElementParcelConverter; source and type are plain strings.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.utils.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Input$$Parcelable implements Parcelable, ParcelWrapper<Input> {
    private Input input;
    public static final Parcelable.Creator<Input$$Parcelable> CREATOR = new Creator<Input$$Parcelable>() {
        @Override
        public Input$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per unparcel means keys from one parcel never match objects
            // from another.
            return new Input$$Parcelable(Input$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Input$$Parcelable[] newArray(int size) {
            return new Input$$Parcelable[size];
        }
    };

    public Input$$Parcelable(Input input) {
        this.input = input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(input, parcel, flags, new IdentityCollection());
    }

    public static void write(Input object, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 marks an instance not yet written in this pass; a known instance is sent as its key
        // alone.
        int id = identity.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(object));
            // The default value is written first through the converter, then source, then type;
            // read consumes them in exactly this order.
            new JsonElementParcelConverter().toParcel(object.defaultValue, parcel);
            parcel.writeString(object.source);
            parcel.writeString(object.type);
        }
    }

    @Override
    public Input getParcel() {
        return input;
    }

    public static Input read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        // A reserved key here means the data refers back to an Input still being read, so reading
        // stops with an exception.
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Input) identity.get(id);
        }
        // A new key is reserved and bound to the empty Input before the converter and string reads
        // fill it in.
        int id2 = identity.reserve();
        Input input = new Input();
        identity.put(id2, input);
        input.defaultValue = new JsonElementParcelConverter().fromParcel(parcel);
        input.source = parcel.readString();
        input.type = parcel.readString();
        // Storing the instance under the parcel's own key lets later references to that key return
        // this object.
        identity.put(id, input);
        return input;
    }
}
