/*
 * Copies a UrlTemplateModel into an Android Parcel and rebuilds it from one. writeToParcel passes
 * the wrapped model to the static write with a new IdentityCollection, and
 * CREATOR.createFromParcel calls the static read with its own new collection. The shared layout
 * is: identity int, hideNativeHeader, url, buttons, prefetch redirections, showFavorites,
 * parameter templates, name, metadata, hideFilters, id, shouldRequestServerFilters, type, title
 * and events. Both methods must keep that order. Fields of the base template go through the
 * BaseTemplateModel$$PackageHelper accessors.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.JsonElementParceler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class UrlTemplateModel$$Parcelable
    implements Parcelable, ParcelWrapper<UrlTemplateModel>
{
    /**
     * The wrapped model, returned by getParcel and serialized by writeToParcel.
     */
    private UrlTemplateModel urlTemplateModel;

    public UrlTemplateModel$$Parcelable(UrlTemplateModel model) {
        urlTemplateModel = model;
    }

    @Override
    public UrlTemplateModel getParcel() {
        return urlTemplateModel;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write makes ids start over for each parcel, as
        // on the read side.
        write(urlTemplateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads the layout write produced; a leading id the binding already holds returns that
     * instance without reading any fields.
     */
    public static UrlTemplateModel read(Parcel parcel, IdentityCollection binding) {
        int i = parcel.readInt();
        if ( binding.containsKey(i) ) {
            // A reserved key with no instance yet cannot be resolved, so reading stops with an
            // exception instead of returning a missing object.
            if ( binding.isReserved(i) )
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UrlTemplateModel)binding.get(i);
        }
        // Reserve a slot so nested references to this instance resolve while it is being read
        int reservation = binding.reserve();
        UrlTemplateModel model = new UrlTemplateModel();
        binding.put(reservation, model);
        // hideNativeHeader comes first because write puts it first; any int other than 1 reads as
        // false.
        model.hideNativeHeader = parcel.readInt() == 1;
        // The url is a single parcelable rather than a counted list, so no -1 marker is involved.
        model.url = (UrlModel)parcel.readParcelable(UrlTemplateModel$$Parcelable.class.getClassLoader());
        // A count of -1 stands for a null list and 0 for an empty one; three buttons, for example,
        // are the int 3 followed by three parcelables.
        int buttonCount = parcel.readInt();
        ArrayList buttons;
        if ( buttonCount < 0 ) {
            buttons = null;
        } else {
            buttons = new ArrayList(buttonCount);
            for ( int index = 0; index < buttonCount; index++ ) {
                // Each element is cast to ActionButtonModel, so a parcelable of another type fails
                // with ClassCastException.
                buttons.add((ActionButtonModel)parcel.readParcelable(UrlTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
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
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(model, parcel.readInt() == 1);
        // JsonElementParceler must read exactly what its toParcel wrote, or every later field is
        // misread.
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
                metadataList.add((DocumentMetadata)parcel.readParcelable(UrlTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, parcel.readInt() == 1);
        String id = parcel.readString();
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, id);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, parcel.readInt() == 1);
        String typeName = parcel.readString();
        // A null name gives a null type, and a name missing from TemplateType makes Enum.valueOf
        // throw IllegalArgumentException.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, typeName == null ? null : Enum.valueOf(TemplateType.class, typeName));
        String title = parcel.readString();
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, title);
        int eventCount = parcel.readInt();
        HashMap<String, Event> events;
        if ( eventCount < 0 ) {
            events = null;
        } else {
            // The map is sized from the entry count; entries are a key string then an Event, and a
            // repeated key keeps the last value.
            events = new HashMap<>(MapsUtil.initialHashMapCapacity(eventCount));
            for ( int index = 0; index < eventCount; index++ ) {
                events.put(parcel.readString(), (Event)parcel.readParcelable(UrlTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.events = events;
        // Stores the finished model under the id read at the start, so a later occurrence of that
        // id in this parcel returns the same instance.
        binding.put(i, model);
        return model;

    }

    /**
     * Writes the full model, or only its id when the binding already has it, so a shared model is
     * written once and comes back as one object.
     */
    public static void write(UrlTemplateModel model, Parcel parcel, int flags, IdentityCollection binding) {
        int identity = binding.getKey(model);
        if ( identity != -1 ) {
            parcel.writeInt(identity);
        } else {
            // The model is registered before its fields are written, so a reference back to it
            // from inside them is written as just its id.
            int assignedId = binding.put(model);
            parcel.writeInt(assignedId);
            parcel.writeInt(model.hideNativeHeader ? 1 : 0);
            // The url goes in as one parcelable, matching the single readParcelable in read.
            parcel.writeParcelable(model.url, flags);
            if ( BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) == null ) {
                parcel.writeInt(-1);
            } else {
                // The size written must equal the number of elements written, or read loses its
                // place for every later field.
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
            // The order from here on must match read exactly; changing one side alone shifts all
            // later reads.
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
            // Only the constant name is stored, so renaming a constant between writing and reading
            // breaks Enum.valueOf in read.
            parcel.writeString(type == null ? null : type.name());
            String title = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model);
            parcel.writeString(title);
            if ( model.events == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.events.size());
                // Entries follow the map's iteration order, which the rebuilt HashMap does not
                // keep.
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
    public static final Parcelable.Creator<UrlTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<UrlTemplateModel$$Parcelable>() {


        @Override
        public UrlTemplateModel$$Parcelable[] newArray(int size) {
            return new UrlTemplateModel$$Parcelable[size];
        }

        @Override
        public UrlTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new UrlTemplateModel$$Parcelable(UrlTemplateModel$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };
}
