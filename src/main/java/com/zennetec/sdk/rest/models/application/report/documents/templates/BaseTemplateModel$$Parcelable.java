/*
 * Wraps a BaseTemplateModel so it can travel through an Android Parcel, writing and reading its
 * fields in one fixed order. write emits an identity number first; a model already seen in the
 * same IdentityCollection is written as that number alone, and read returns the earlier instance
 * for a known number, so shared references survive a round trip. Lists and maps are written as a
 * size followed by their entries, with -1 marking null. Because read consumes values by position,
 * any change to the field order in write must be mirrored in read, or every later field is read
 * from the wrong bytes.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.JsonElementParceler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class BaseTemplateModel$$Parcelable
        implements Parcelable, ParcelWrapper<BaseTemplateModel> {

    public static final Parcelable.Creator<BaseTemplateModel$$Parcelable> CREATOR =
            new Creator<BaseTemplateModel$$Parcelable>() {

        @Override
        public BaseTemplateModel$$Parcelable createFromParcel(final Parcel parcel) {
            // Each unparcel starts a fresh IdentityCollection, so instance sharing is only
            // restored within a single write and read pair.
            return new BaseTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BaseTemplateModel$$Parcelable[] newArray(final int size) {
            return new BaseTemplateModel$$Parcelable[size];
        }

    };
    /**
     * The wrapped model: getParcel returns it and writeToParcel writes it.
     */
    private BaseTemplateModel baseTemplateModel$$0;

    public BaseTemplateModel$$Parcelable(final BaseTemplateModel baseTemplateModel$$0) {
        this.baseTemplateModel$$0 = baseTemplateModel$$0;
    }

    /**
     * Reads one model from the parcel's current position; baseBinding maps identity numbers
     * already read in this pass to the instances built for them.
     */
    public static BaseTemplateModel read(Parcel parcel, IdentityCollection baseBinding) {
        int identity = parcel.readInt();
        if (baseBinding.containsKey(identity)) {
            // An identity that is reserved but not yet filled belongs to an instance still being
            // built, which cannot be handed out, so reading stops with an exception.
            if (baseBinding.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BaseTemplateModel) baseBinding.get(identity);
        }
        int reservedId = baseBinding.reserve();
        BaseTemplateModel baseTemplateModel = new BaseTemplateModel();

        // The empty model is stored under the reserved slot before any field is read, and stored
        // again under the written identity once all fields are filled.
        baseBinding.put(reservedId, baseTemplateModel);
        // A size of -1, which write uses for a null list, gives a null field; a size of 0 gives an
        // empty list.
        int buttonsSize = parcel.readInt();
        ArrayList<ActionButtonModel> buttons;
        if (buttonsSize < 0) {
            buttons = null;
        } else {
            buttons = new ArrayList<>(buttonsSize);
            for (int index = 0; index < buttonsSize; index++) {
                buttons.add((ActionButtonModel) parcel.readParcelable(BaseTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        baseTemplateModel.buttons = buttons;
        int redirectionsSize = parcel.readInt();
        // A negative size leaves the list null, and the loop below then runs zero times, so no add
        // is made on null.
        ArrayList<Redirection> redirections = redirectionsSize < 0 ? null : new ArrayList<>(redirectionsSize);

        for (int index = 0; index < redirectionsSize; index++) {
            redirections.add(parcel.readParcelable(Redirection.class.getClassLoader()));
        }
        baseTemplateModel.prefetchDocumentRedirections = redirections;
        // Booleans travel as ints: 1 reads as true, any other value as false.
        baseTemplateModel.showFavorites = parcel.readInt() == 1;
        // JsonElementParceler must consume exactly the bytes its toParcel wrote, or the name and
        // every field after it are misaligned.
        baseTemplateModel.parameterTemplates = new JsonElementParceler().fromParcel(parcel);
        baseTemplateModel.name = parcel.readString();
        int metadataSize = parcel.readInt();
        ArrayList<DocumentMetadata> metadataList;
        if (metadataSize < 0) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<>(metadataSize);
            for (int index = 0; index < metadataSize; index++) {
                metadataList.add((DocumentMetadata) parcel.readParcelable(BaseTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        baseTemplateModel.embeddedTemplateDocumentMetadata = metadataList;

        baseTemplateModel.hideFilters = parcel.readInt() == 1;
        baseTemplateModel.id = parcel.readString();
        baseTemplateModel.shouldRequestServerFilters = parcel.readInt() == 1;
        String typeName = parcel.readString();
        // The enum travels by name; a name that is not a TemplateType constant makes valueOf throw
        // IllegalArgumentException.
        baseTemplateModel.type = typeName == null ? null : TemplateType.valueOf(typeName);

        baseTemplateModel.title = parcel.readString();
        int eventsSize = parcel.readInt();
        Map<String, Event> events;
        if (eventsSize < 0) {
            events = null;
        } else {
            // The map capacity is derived from the entry count by MapsUtil rather than set to the
            // count itself.
            events = new HashMap<>(MapsUtil.initialHashMapCapacity(eventsSize));
            for (int index = 0; index < eventsSize; index++) {
                String key = parcel.readString();
                events.put(key, (Event) parcel.readParcelable(BaseTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        baseTemplateModel.events = events;
        // Registering under the identity read at the start lets later references to the same
        // number resolve to this instance.
        baseBinding.put(identity, baseTemplateModel);
        return baseTemplateModel;
    }

    /**
     * Appends the model to the parcel; baseBinding records the models already written in this
     * pass.
     */
    public static void write(BaseTemplateModel baseTemplateModel, Parcel parcel, int flags, IdentityCollection baseBinding) {
        int id = baseBinding.getKey(baseTemplateModel);
        // -1 means this model has not been written yet; otherwise only its existing identity goes
        // out, and read will return the instance it built earlier.
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        // put registers the model and returns its new identity, which goes first so read can key
        // the instance on it.
        parcel.writeInt(baseBinding.put(baseTemplateModel));
        // Field order must match read exactly: buttons, redirections, showFavorites, parameter
        // templates, name, metadata, hideFilters, id, shouldRequestServerFilters, type, title,
        // events.
        List<ActionButtonModel> buttons = baseTemplateModel.buttons;
        if (buttons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(buttons.size());
            for (ActionButtonModel actionButtonModel : baseTemplateModel.buttons) {
                parcel.writeParcelable(actionButtonModel, flags);
            }
        }
        List<Redirection> redirections = baseTemplateModel.prefetchDocumentRedirections;
        if (redirections == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(redirections.size());
            for (Redirection redirection : baseTemplateModel.prefetchDocumentRedirections) {
                parcel.writeParcelable(redirection, flags);
            }
        }
        parcel.writeInt(baseTemplateModel.showFavorites ? 1 : 0);
        new JsonElementParceler().toParcel(baseTemplateModel.parameterTemplates, parcel);
        parcel.writeString(baseTemplateModel.name);
        List<DocumentMetadata> metadataList = baseTemplateModel.embeddedTemplateDocumentMetadata;
        if (metadataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(metadataList.size());
            for (DocumentMetadata metadata : baseTemplateModel.embeddedTemplateDocumentMetadata) {
                parcel.writeParcelable(metadata, flags);
            }
        }
        parcel.writeInt(baseTemplateModel.hideFilters ? 1 : 0);
        parcel.writeString(baseTemplateModel.id);
        parcel.writeInt(baseTemplateModel.shouldRequestServerFilters ? 1 : 0);
        TemplateType templateType = baseTemplateModel.type;
        // A null type goes out as a null string, and read turns it back into a null field rather
        // than UNKNOWN.
        parcel.writeString(templateType == null ? null : templateType.name());
        parcel.writeString(baseTemplateModel.title);
        Map<String, Event> events = baseTemplateModel.events;
        // Events are written last, so returning straight after the -1 marker skips no other field.
        if (events == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(events.size());
        for (Map.Entry<String, Event> entry : baseTemplateModel.events.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        // 0 flags no file descriptors in the wrapper's contents.
        return 0;
    }

    @Override
    public BaseTemplateModel getParcel() {
        return baseTemplateModel$$0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Each top-level write starts with an empty IdentityCollection, so identities are numbered
        // afresh for every parcel.
        write(baseTemplateModel$$0, parcel, flags, new IdentityCollection());
    }
}
