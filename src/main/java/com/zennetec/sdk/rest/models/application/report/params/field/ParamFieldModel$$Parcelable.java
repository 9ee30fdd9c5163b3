/*
 * Moves a ParamFieldModel through an Android Parcel field by field. Its input, visualization and
 * list go through their own wrappers' static write and read with the same IdentityCollection, so
 * an instance shared with another object in the parcel is written once. write and read must keep
 * the same order: the strings, the three nested objects in their places, booleans as 1 or 0 ints,
 * maxEntries as an int, and the encryption context through JsonElementParcelConverter.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamList$$Parcelable;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ParamFieldModel. Fields in order: id, name, type, input, visualization, mandatory, list, list id, multiselect, search param name, multi-entry, max entries, encryption table, field and context. The message is transient and not written.
 */
public class ParamFieldModel$$Parcelable implements Parcelable, ParcelWrapper<ParamFieldModel> {
    private ParamFieldModel paramFieldModel$$0;
    public static final Parcelable.Creator<ParamFieldModel$$Parcelable> CREATOR = new Creator<ParamFieldModel$$Parcelable>() {
        @Override
        public ParamFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identity keys only link
            // objects within this one parcel.
            return new ParamFieldModel$$Parcelable(ParamFieldModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamFieldModel$$Parcelable[] newArray(int size) {
            return new ParamFieldModel$$Parcelable[size];
        }
    };

    public ParamFieldModel$$Parcelable(ParamFieldModel paramFieldModel$$2) {
        paramFieldModel$$0 = paramFieldModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paramFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes each instance at most once per parcel; a repeat writes only its identity key.
     */
    public static void write(ParamFieldModel object, Parcel parcel, int flags, IdentityCollection identity) {
        int id = identity.getKey(object);
        // An instance already written in this parcel is sent as its key alone, and read returns
        // the object it built the first time.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(object));
            parcel.writeString(object.id);
            parcel.writeString(object.name);
            parcel.writeString(object.type);
            // The nested writes receive this same identity collection, which lets an Input,
            // Visualization or ParamList reached twice be written only once.
            Input$$Parcelable.write(object.input, parcel, flags, identity);
            Visualization$$Parcelable.write(object.visualization, parcel, flags, identity);
            // Booleans go out as 1 or 0. read restores true only for 1, so any other int reads
            // back as false.
            parcel.writeInt(object.mandatory ? 1 : 0);
            ParamList$$Parcelable.write(object.paramList, parcel, flags, identity);
            parcel.writeString(object.listId);
            parcel.writeInt(object.listMultiselect ? 1 : 0);
            parcel.writeString(object.searchParamName);
            parcel.writeInt(object.multiEntry ? 1 : 0);
            parcel.writeInt(object.maxEntries);
            parcel.writeString(object.encryptionTable);
            parcel.writeString(object.encryptionField);
            // A new converter is made for each write and read. This pair sits last on both sides,
            // so the context is read from the same position it was written at.
            new JsonElementParcelConverter().toParcel(object.encryptionContext, parcel);
        }
    }

    @Override
    public ParamFieldModel getParcel() {
        return paramFieldModel$$0;
    }

    /**
     * Rebuilds an instance, returning the earlier one when its key was already read.
     */
    public static ParamFieldModel read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                // A reserved key means this field's own nesting refers back to it before it is
                // complete, which stops the read.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParamFieldModel) identity.get(id);
        }
        // The empty object is registered first, so nested reads that meet it again before it is
        // finished hit the reserved-key check instead of recursing.
        int reservation = identity.reserve();
        ParamFieldModel object = new ParamFieldModel();
        identity.put(reservation, object);
        object.id = parcel.readString();
        object.name = parcel.readString();
        object.type = parcel.readString();
        object.input = Input$$Parcelable.read(parcel, identity);
        object.visualization = Visualization$$Parcelable.read(parcel, identity);
        // Reads in exactly the order write used. Swapping any two reads here shifts every later
        // field.
        object.mandatory = parcel.readInt() == 1;
        object.paramList = ParamList$$Parcelable.read(parcel, identity);
        object.listId = parcel.readString();
        object.listMultiselect = parcel.readInt() == 1;
        object.searchParamName = parcel.readString();
        object.multiEntry = parcel.readInt() == 1;
        object.maxEntries = parcel.readInt();
        object.encryptionTable = parcel.readString();
        object.encryptionField = parcel.readString();
        object.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // The finished object is stored under the key written for it, so later references in the
        // parcel resolve to this same instance.
        identity.put(id, object);
        return object;
    }
}
