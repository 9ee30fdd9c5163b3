/*
 * Moves a Header through an Android Parcel using Parceler's identity tracking. writeToParcel and
 * CREATOR hand off to the static write and read methods, which must stay in step: both handle an
 * instance id, then buttons, cells, override styles, scratchpad, record and item view in that
 * order. One IdentityCollection is shared across a single write or read, so a Header met twice is
 * written once and then referenced by its id, and comes back as one shared object.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Header$$Parcelable implements Parcelable, ParcelWrapper<Header> {
    private Header header;

    public static final Creator<Header$$Parcelable> CREATOR = new Creator<Header$$Parcelable>() {
        @Override public Header$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a fresh identity map, so ids only mean something
            // within one parcel.
            return new Header$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Header$$Parcelable[] newArray(int size) {
            return new Header$$Parcelable[size];
        }
    };

    public Header$$Parcelable(Header header) {
        this.header = header;
    }

    @Override public Header getParcel() {
        return header;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(header, parcel, flags, new IdentityCollection());
    }

    /**
     * Rebuilds a Header, or returns the one already built for the id that opens this record.
     */
    public static Header read(Parcel parcel, IdentityCollection identityMap$$0) {
        int id$$0 = parcel.readInt();
        if (identityMap$$0.containsKey(id$$0)) {
            // An id that is reserved but not yet filled means reading depends on an object still
            // being built, which cannot be resolved.
            if (identityMap$$0.isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Header) identityMap$$0.get(id$$0);
        }
        // The new id is reserved and the empty Header stored under it before any field is read, so
        // nested records pointing back to it can resolve.
        int id$$1 = identityMap$$0.reserve();
        Header header = new Header();

        identityMap$$0.put(id$$1, header);

        // A size of -1 marks a null list, as written by write; 0 gives an empty list.
        int size$$0 = parcel.readInt();
        List<ActionButtonModel> list$$0;
        if (size$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<ActionButtonModel>(size$$0);
            for (int i$$1 = 0; i$$1 < size$$0; i$$1++) {
                list$$0.add((ActionButtonModel) parcel.readParcelable(Header$$Parcelable.class.getClassLoader()));
            }
        }
        header.buttons = list$$0;

        header.cells = (new Cell.CellsListConverter()).fromParcel(parcel);

        int size$$1 = parcel.readInt();
        List<OverrideStyle> list$$1;
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<OverrideStyle>(size$$1);
            for (int i$$2 = 0; i$$2 < size$$1; i$$2++) {
                list$$1.add((OverrideStyle) parcel.readParcelable(Header$$Parcelable.class.getClassLoader()));
            }
        }

        header.overrideStyle = list$$1;
        header.scratchpad = (new JsonElementParcelConverter()).fromParcel(parcel);
        header.record = (new JsonElementParcelConverter()).fromParcel(parcel);
        header.itemView = parcel.readParcelable(ItemView.class.getClassLoader());
        // The Header is also stored under the id read from the parcel, which later back-references
        // in the same parcel use.
        identityMap$$0.put(id$$0, header);
        return header;
    }

    /**
     * getKey returns -1 for an unseen Header; otherwise only its id is written, so a second
     * occurrence of the same Header costs a single int.
     */
    public static void write(Header header, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        int id$$0 = identityMap$$0.getKey(header);
        if (id$$0 != -1) {
            parcel.writeInt(id$$0);
            return;
        }
        id$$0 = identityMap$$0.put(header);
        parcel.writeInt(id$$0);

        // Null is written as size -1 so read restores null rather than an empty list.
        if (header.buttons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(header.buttons.size());
            for (ActionButtonModel parcelable : header.buttons) {
                parcel.writeParcelable(parcelable, flags);
            }
        }

        (new Cell.CellsListConverter()).toParcel(header.cells, parcel);

        if (header.overrideStyle == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(header.overrideStyle.size());
            for (OverrideStyle parcelable : header.overrideStyle) {
                parcel.writeParcelable(parcelable, flags);
            }
        }
        (new JsonElementParcelConverter()).toParcel(header.scratchpad, parcel);
        (new JsonElementParcelConverter()).toParcel(header.record, parcel);
        parcel.writeParcelable(header.itemView, flags);
    }
}
