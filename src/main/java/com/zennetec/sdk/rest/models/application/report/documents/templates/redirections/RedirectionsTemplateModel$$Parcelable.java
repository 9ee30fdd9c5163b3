/*
 * Copies a RedirectionsTemplateModel into an Android Parcel and rebuilds it from one. The wrapper
 * holds one model: writeToParcel passes it to the static write with a new IdentityCollection, and
 * CREATOR.createFromParcel calls the static read with its own new collection and wraps the result.
 * Both methods must visit fields in the same order: identity int, content redirections, buttons,
 * prefetch redirections, showFavorites, parameter templates, name, metadata, hideFilters, id,
 * shouldRequestServerFilters, type, title and events. Fields held by the base template go through
 * the BaseTemplateModel$$PackageHelper accessors rather than direct field access.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.JsonElementParceler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class RedirectionsTemplateModel$$Parcelable
    implements Parcelable, ParcelWrapper<RedirectionsTemplateModel>
{
    /**
     * The wrapped model, which getParcel returns unchanged and writeToParcel serializes.
     */
    private RedirectionsTemplateModel redirectionsTemplateModel;

    public RedirectionsTemplateModel$$Parcelable(RedirectionsTemplateModel model) {
        redirectionsTemplateModel = model;
    }

    @Override
    public RedirectionsTemplateModel getParcel() {
        return redirectionsTemplateModel;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a fresh IdentityCollection, so ids start over for every
        // parcel, matching the fresh collection CREATOR uses when reading.
        write(redirectionsTemplateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads a model in the layout write produced; when the leading int is an id the binding
     * already holds, that instance is returned instead of reading any fields.
     */
    public static RedirectionsTemplateModel read(Parcel parcel, IdentityCollection binding) {
        int i = parcel.readInt();
        if ( binding.containsKey(i) ) {
            // A key that is reserved but still has no instance cannot be resolved, so reading
            // stops with an exception; a filled key returns the object already built.
            if ( binding.isReserved(i) )
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (RedirectionsTemplateModel)binding.get(i);
        }
        // Reserve a slot so nested references to this instance resolve while it is being read
        int reservation = binding.reserve();
        RedirectionsTemplateModel model = new RedirectionsTemplateModel();
        binding.put(reservation, model);
        // A count of -1 stands for a null list, because write emits -1 for null; a count of 0
        // gives an empty list, so null and empty stay distinct after the round trip. For example,
        // two redirections are stored as the int 2 followed by two parcelables.
        int contentCount = parcel.readInt();
        ArrayList<Redirection> contentRedirections;
        if ( contentCount < 0 ) {
            contentRedirections = null;
        } else {
            contentRedirections = new ArrayList<>(contentCount);
            for ( int index = 0; index < contentCount; index++ ) {
                // Each element is read with the Redirection class loader.
                contentRedirections.add(parcel.readParcelable(Redirection.class.getClassLoader()));
            }
        }
        model.contentRedirections = contentRedirections;
        int buttonCount = parcel.readInt();
        ArrayList buttons;
        if ( buttonCount < 0 ) {
            buttons = null;
        } else {
            buttons = new ArrayList(buttonCount);
            for ( int index = 0; index < buttonCount; index++ ) {
                // Buttons go into a raw ArrayList using this class's loader, and each element is
                // cast to ActionButtonModel, so a parcelable of another type fails with
                // ClassCastException.
                buttons.add((ActionButtonModel)parcel.readParcelable(RedirectionsTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        // The buttons field belongs to the base template, so it is stored through the helper.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(model, buttons);
        int prefetchCount = parcel.readInt();
        ArrayList<Redirection> prefetchRedirections;
        if ( prefetchCount < 0 ) {
            prefetchRedirections = null;
        } else {
            prefetchRedirections = new ArrayList<>(prefetchCount);
            for ( int index = 0; index < prefetchCount; index++ ) {
                prefetchRedirections.add(parcel.readParcelable(Redirection.class.getClassLoader()));
            }
        }
        model.prefetchDocumentRedirections = prefetchRedirections;
        // Booleans are stored as int 1 or 0; any value other than 1 reads back as false.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(model, parcel.readInt() == 1);
        // JsonElementParceler must consume exactly what its toParcel wrote, or every later field
        // would be read from the wrong position.
        model.parameterTemplates = new JsonElementParceler().fromParcel(parcel);
        String name = parcel.readString();
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(model, name);
        int metadataCount = parcel.readInt();
        ArrayList<DocumentMetadata> metadataList;
        if ( metadataCount < 0 ) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<>(metadataCount);
            for ( int index = 0; index < metadataCount; index++ ) {
                metadataList.add((DocumentMetadata)parcel.readParcelable(RedirectionsTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, parcel.readInt() == 1);
        String id = parcel.readString();
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, id);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, parcel.readInt() == 1);
        String typeName = parcel.readString();
        // The type is stored by its enum constant name: a null name gives null, and a name missing
        // from TemplateType makes Enum.valueOf throw IllegalArgumentException.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, typeName == null ? null : Enum.valueOf(TemplateType.class, typeName));
        String title = parcel.readString();
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, title);
        int eventCount = parcel.readInt();
        HashMap<String, Event> events;
        if ( eventCount < 0 ) {
            events = null;
        } else {
            // MapsUtil.initialHashMapCapacity sizes the map from the entry count; each entry is a
            // key string followed by an Event parcelable, and a repeated key keeps the last value.
            events = new HashMap<>(MapsUtil.initialHashMapCapacity(eventCount));
            for ( int index = 0; index < eventCount; index++ ) {
                events.put(parcel.readString(), (Event)parcel.readParcelable(RedirectionsTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.events = events;
        // Stores the finished model under the id read at the start, so a later occurrence of that
        // id in the same parcel returns this instance.
        binding.put(i, model);
        return model;

    }

    /**
     * Writes the whole model, or only its id when the binding already knows it, so a model reached
     * twice is written once and comes back as the same object.
     */
    public static void write(RedirectionsTemplateModel model, Parcel parcel, int flags, IdentityCollection binding) {
        int identity = binding.getKey(model);
        if ( identity != -1 ) {
            parcel.writeInt(identity);
        } else {
            // The model is registered before its fields are written, so a reference back to it
            // from inside those fields is written as just its id.
            int assignedId = binding.put(model);
            parcel.writeInt(assignedId);
            if ( model.contentRedirections == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.contentRedirections.size());
                for ( Redirection redirection : model.contentRedirections ) {
                    parcel.writeParcelable(redirection, flags);
                }
            }
            if ( BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) == null ) {
                parcel.writeInt(-1);
            } else {
                // The accessor is called again here and in the loop; the size written must equal
                // the number of elements written, or read would lose its place.
                parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model).size());
                for ( ActionButtonModel button : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) ) {
                    parcel.writeParcelable(button, flags);
                }
            }
            if ( model.prefetchDocumentRedirections == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.prefetchDocumentRedirections.size());
                for ( Redirection redirection : model.prefetchDocumentRedirections ) {
                    parcel.writeParcelable(redirection, flags);
                }
            }
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(model) ? 1 : 0);
            // The field order from here on must match read exactly; adding, removing or reordering
            // a field on only one side shifts every later read.
            new JsonElementParceler().toParcel(model.parameterTemplates, parcel);
            String name = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(model);
            parcel.writeString(name);
            if ( model.embeddedTemplateDocumentMetadata == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.embeddedTemplateDocumentMetadata.size());
                for ( DocumentMetadata metadata : model.embeddedTemplateDocumentMetadata ) {
                    parcel.writeParcelable(metadata, flags);
                }
            }
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(model) ? 1 : 0);
            String id = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(model);
            parcel.writeString(id);
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(model) ? 1 : 0);
            TemplateType type = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(model);
            // Only the constant name is stored, so a constant renamed between writing and reading
            // makes Enum.valueOf in read fail.
            parcel.writeString(type == null ? null : type.name());
            String title = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model);
            parcel.writeString(title);
            if ( model.events == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.events.size());
                // Entries are written in the map's iteration order; read rebuilds a HashMap, so
                // that order is not kept.
                for ( Map.Entry<String, Event> entry : model.events.entrySet() ) {
                    parcel.writeString(entry.getKey());
                    parcel.writeParcelable(entry.getValue(), flags);
                }
            }
        }
    }

    /**
     * Android looks up CREATOR to rebuild the wrapper; createFromParcel reads with a new
     * IdentityCollection and wraps the result.
     */
    public static final Parcelable.Creator<RedirectionsTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<RedirectionsTemplateModel$$Parcelable>() {


        @Override
        public RedirectionsTemplateModel$$Parcelable[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new RedirectionsTemplateModel$$Parcelable[size];
        }

        @Override
        public RedirectionsTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RedirectionsTemplateModel$$Parcelable(RedirectionsTemplateModel$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };
}
