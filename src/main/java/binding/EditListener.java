package binding;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers shared by the binder proxies and stubs: a parcelable travels as a presence
 * flag (0 or 1) followed by its fields.
 */
public final class EditListener {

    /**
     * Read by the proxies before writing a request; touching it only makes sure this class is
     * initialised.
     */
    public static final int initMarker = 0;

    private EditListener() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * Throws when a request left bytes unread, which means the two sides disagree on its layout.
     */
    public static void ensureFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
