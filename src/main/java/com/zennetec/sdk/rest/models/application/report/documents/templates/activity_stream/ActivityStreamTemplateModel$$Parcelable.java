/*
 * Moves an ActivityStreamTemplateModel through an Android Parcel field by field: writeToParcel and
 * the CREATOR each open a fresh IdentityCollection and call the static write or read, which
 * enclosing wrappers can also call with a shared map. A first occurrence is written as a new
 * identity id followed by every field; a repeat is written as its id alone, and read returns the
 * instance it already built. Lists and the event map use a count with -1 for null, booleans use 1
 * and 0, the template type uses its name, and JSON values use their text or a JsonElementParceler.
 * Base template fields are reached only through BaseTemplateModel$$PackageHelper getters and
 * setters.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParser;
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

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler's wrapper of an activity stream template (a form's static embedded page, which
 * ActivityStreamFragment.newStaticInstance hands over in its arguments): its groups, the work note
 * and comment redirections, the attachment and mention fields, then the base template fields as
 * CellsTemplateModel$$Parcelable writes them, in the same order in write and read.
 */
public class ActivityStreamTemplateModel$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityStreamTemplateModel>
{
    private ActivityStreamTemplateModel activityStreamTemplateModel;

    /**
     * The model is held by reference, so changes made to it after wrapping show up when it is
     * written.
     */
    public ActivityStreamTemplateModel$$Parcelable(ActivityStreamTemplateModel model) {
        activityStreamTemplateModel = model;
    }

    @Override
    public ActivityStreamTemplateModel getParcel() {
        return activityStreamTemplateModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per call means identity sharing spans one parcel write, not several.
        write(activityStreamTemplateModel, parcel, flags, new IdentityCollection());
    }

    public static ActivityStreamTemplateModel read(Parcel parcel, IdentityCollection binding) {
        // The leading int is the identity id write emitted; an id already in the map is a
        // back-reference to an instance read earlier in this pass.
        int i = parcel.readInt();
        if ( binding.containsKey(i) ) {
            // A reserved id belongs to an instance still being built, so reaching it again is a
            // loop that read cannot resolve and it throws.
            if ( binding.isReserved(i) )
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ActivityStreamTemplateModel)binding.get(i);
        }
        int reservation = binding.reserve();
        ActivityStreamTemplateModel model = new ActivityStreamTemplateModel();
        // Registering the empty model before its fields are read lets nested reads sharing this
        // map refer back to it.
        binding.put(reservation, model);
        int groupCount = parcel.readInt();
        ArrayList<ActivityStreamGroup> groups;
        // A negative count is how write marks a null list, so null and empty lists come back
        // distinct: a count of -1 gives null, 0 gives an empty list.
        if ( groupCount < 0 ) {
            groups = null;
        } else {
            groups = new ArrayList<>(groupCount);
            for ( int index = 0; index < groupCount; index++ ) {
                // Groups are read with the same binding, so a group written twice in this pass
                // comes back as one shared instance.
                groups.add(ActivityStreamGroup$$Parcelable.read(parcel, binding));
            }
        }
        model.groups = groups;
        // A 1 flag means two redirections follow; any other value reads none and leaves
        // customRedirections null.
        if ( parcel.readInt() == 1 ) {
            ActivityStreamTemplateModel.CustomRedirections redirections = new ActivityStreamTemplateModel.CustomRedirections();
            redirections.workNoteRedirection = parcel.readParcelable(Redirection.class.getClassLoader());
            redirections.additionalCommentRedirection = parcel.readParcelable(Redirection.class.getClassLoader());
            model.customRedirections = redirections;
        }
        model.addAttachmentActionId = parcel.readString();
        String context = parcel.readString();
        // The context travels as JSON text and is parsed into a new JsonElement; a null string
        // restores null.
        model.context = context == null ? null : JsonParser.parseString(context);
        model.hiddenAttachmentSources = parcel.readString();
        model.atMentionUrl = parcel.readParcelable(UrlModel.class.getClassLoader());
        model.uploadUrl = parcel.readString();
        int buttonCount = parcel.readInt();
        ArrayList buttons;
        if ( buttonCount < 0 ) {
            buttons = null;
        } else {
            buttons = new ArrayList(buttonCount);
            for ( int index = 0; index < buttonCount; index++ ) {
                // The class loader passed to readParcelable is what finds each element's class, so
                // it must be able to see ActionButtonModel and the other element types.
                buttons.add((ActionButtonModel)parcel.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        // Buttons land in the base template through its package helper; each base field must be
        // read here at the same slot where write takes it from the matching getter.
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
        // JsonElementParceler must consume exactly what its toParcel produced, or every later
        // field is read from the wrong position.
        model.parameterTemplates = new JsonElementParceler().fromParcel(parcel);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(model, parcel.readString());
        int metadataCount = parcel.readInt();
        ArrayList<DocumentMetadata> metadataList;
        if ( metadataCount < 0 ) {
            metadataList = null;
        } else {
            metadataList = new ArrayList<>(metadataCount);
            for ( int index = 0; index < metadataCount; index++ ) {
                metadataList.add((DocumentMetadata)parcel.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.embeddedTemplateDocumentMetadata = metadataList;
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(model, parcel.readInt() == 1);
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(model, parcel.readString());
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(model, parcel.readInt() == 1);
        String typeName = parcel.readString();
        // The type is stored by name; a name missing from TemplateType makes Enum.valueOf throw
        // IllegalArgumentException.
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(model, typeName == null ? null : Enum.valueOf(TemplateType.class, typeName));
        BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(model, parcel.readString());
        int eventCount = parcel.readInt();
        HashMap<String, Event> events;
        if ( eventCount < 0 ) {
            events = null;
        } else {
            events = new HashMap<>(MapsUtil.initialHashMapCapacity(eventCount));
            for ( int index = 0; index < eventCount; index++ ) {
                // Each entry is a key string followed by its Event, in the pairs write emits.
                events.put(parcel.readString(), (Event)parcel.readParcelable(ActivityStreamTemplateModel$$Parcelable.class.getClassLoader()));
            }
        }
        model.events = events;
        // Storing the finished model under the id read at the start is what later back-references
        // to it resolve to.
        binding.put(i, model);
        return model;
    }

    public static void write(ActivityStreamTemplateModel model, Parcel parcel, int flags, IdentityCollection binding) {
        // -1 means the model has not been written in this pass; any other value is its earlier id,
        // and only that id is written.
        int identity = binding.getKey(model);
        if ( identity != -1 ) {
            parcel.writeInt(identity);
        } else {
            // put registers the model and returns the new id, which must precede every field so
            // read can register the instance before reading nested objects.
            parcel.writeInt(binding.put(model));
            if ( model.groups == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.groups.size());
                for ( ActivityStreamGroup group : model.groups ) {
                    // Groups go through their own static write with this binding rather than
                    // writeParcelable, so a group reached twice is written once.
                    ActivityStreamGroup$$Parcelable.write(group, parcel, flags, binding);
                }
            }
            if ( model.customRedirections == null ) {
                // A 0 flag stands for no custom redirections, and nothing more is written for
                // them.
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeParcelable(model.customRedirections.workNoteRedirection, flags);
                parcel.writeParcelable(model.customRedirections.additionalCommentRedirection, flags);
            }
            parcel.writeString(model.addAttachmentActionId);
            parcel.writeString(model.context == null ? null : model.context.toString());
            parcel.writeString(model.hiddenAttachmentSources);
            parcel.writeParcelable(model.atMentionUrl, flags);
            parcel.writeString(model.uploadUrl);
            // The buttons getter is called up to three times; the list must not change between the
            // size and the loop, or read's count won't match the elements.
            if ( BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(model) == null ) {
                parcel.writeInt(-1);
            } else {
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
            // Written at this exact slot, between showFavorites and the name, as read expects.
            new JsonElementParceler().toParcel(model.parameterTemplates, parcel);
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(model));
            if ( model.embeddedTemplateDocumentMetadata == null ) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.embeddedTemplateDocumentMetadata.size());
                for ( DocumentMetadata metadata : model.embeddedTemplateDocumentMetadata ) {
                    parcel.writeParcelable(metadata, flags);
                }
            }
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(model) ? 1 : 0);
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(model));
            parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(model) ? 1 : 0);
            TemplateType type = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(model);
            // Stored by name, so reordering TemplateType constants leaves parcels readable, but
            // renaming one breaks reading parcels written before the rename.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(model));
            if ( model.events == null ) {
                parcel.writeInt(-1);
            } else {
                // The size goes out before the entries and each key precedes its value; read does
                // not depend on the map's iteration order.
                parcel.writeInt(model.events.size());
                for ( Map.Entry<String, Event> entry : model.events.entrySet() ) {
                    parcel.writeString(entry.getKey());
                    parcel.writeParcelable(entry.getValue(), flags);
                }
            }
        }
    }

    public static final Parcelable.Creator<ActivityStreamTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<ActivityStreamTemplateModel$$Parcelable>() {

        @Override
        public ActivityStreamTemplateModel$$Parcelable[] newArray(int size) {
            return new ActivityStreamTemplateModel$$Parcelable[size];
        }

        @Override
        public ActivityStreamTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityStreamTemplateModel$$Parcelable(ActivityStreamTemplateModel$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };
}
