/*
 * Holds a report template as received from the server, with JSON keys taken from the
 * SerializedName annotations and Parceler's @Parcel letting the paired Parcelable class carry it
 * between Android components. Most getters return fields as stored, but getType turns a null type
 * into UNKNOWN and getVisibleButtons filters out hidden buttons. clone copies the model by writing
 * it to a parcel, marshalling that to bytes and reading them back. equals and hashCode use the
 * same eleven values, and events is not among them, so models that differ only in events compare
 * equal.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.parceler.Parcel;

@Parcel
public class BaseTemplateModel implements TemplateModel {

    /**
     * Several fields are package-private so that the helper and Parcelable classes in this package
     * can read and set them directly.
     */
    @SerializedName("Buttons")
    List<ActionButtonModel> buttons;

    @SerializedName("EmbeddedTemplatesDocumentsMetadata")
    public List<DocumentMetadata> embeddedTemplateDocumentMetadata;

    @SerializedName("Events")
    public Map<String, Event> events;

    @SerializedName("HideFilters")
    boolean hideFilters;

    @SerializedName("Id")
    String id;

    @SerializedName("Name")
    String name;

    @SerializedName("ParameterDocuments")
    public Map<String, JsonElement> parameterTemplates;

    @SerializedName("PrefetchDocumentRedirections")
    public List<Redirection> prefetchDocumentRedirections;

    /**
     * Starts true for any model built with the no-arg constructor, so when Gson builds the model
     * through that constructor and the key is absent, it stays true.
     */
    @SerializedName("ShouldRequestServerFilters")
    boolean shouldRequestServerFilters = true;

    /**
     * The JSON key is the singular ShowFavorite, while the field and its accessor use other
     * spellings.
     */
    @SerializedName("ShowFavorite")
    boolean showFavorites = false;

    @SerializedName("Title")
    String title;

    @SerializedName("Type")
    TemplateType type;

    public BaseTemplateModel() {
    }

    /**
     * Scalars are copied directly; the four collections get new outer containers, so adding or
     * removing entries in the copy leaves the source unchanged while the elements themselves stay
     * shared. All four source collections must be non-null, because the ArrayList and HashMap copy
     * constructors throw NullPointerException on null.
     */
    protected BaseTemplateModel(final BaseTemplateModel baseTemplateModel) {
        this.id = baseTemplateModel.id;
        this.name = baseTemplateModel.name;
        this.type = baseTemplateModel.type;
        this.title = baseTemplateModel.title;

        this.shouldRequestServerFilters = baseTemplateModel.shouldRequestServerFilters;
        this.hideFilters = baseTemplateModel.hideFilters;
        this.showFavorites = baseTemplateModel.showFavorites;

        this.buttons = new ArrayList<>(baseTemplateModel.buttons);
        this.embeddedTemplateDocumentMetadata =
                new ArrayList<>(baseTemplateModel.embeddedTemplateDocumentMetadata);
        this.parameterTemplates = new HashMap<>(baseTemplateModel.parameterTemplates);
        this.prefetchDocumentRedirections =
                new ArrayList<>(baseTemplateModel.prefetchDocumentRedirections);
    }

    /**
     * Stores every argument by reference, so later changes the caller makes to the passed
     * collections show through in this model; events is left unset.
     */
    public BaseTemplateModel(final String id, final String name, final TemplateType type,
                             final String title, final boolean shouldRequestServerFilters,
                             final boolean hideFilters, final boolean showFavorites,
                             final List<ActionButtonModel> buttons,
                             final List<DocumentMetadata> embeddedTemplateDocumentMetadata,
                             final Map<String, JsonElement> parameterTemplates,
                             final List<Redirection> prefetchDocumentRedirections) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.title = title;

        this.shouldRequestServerFilters = shouldRequestServerFilters;
        this.hideFilters = hideFilters;
        this.showFavorites = showFavorites;

        this.buttons = buttons;
        this.embeddedTemplateDocumentMetadata = embeddedTemplateDocumentMetadata;
        this.parameterTemplates = parameterTemplates;
        this.prefetchDocumentRedirections = prefetchDocumentRedirections;
    }

    /**
     * Makes the same assignments as the constructor above; only the position of buttons in the
     * parameter list differs, which gives the two overloads distinct signatures.
     */
    public BaseTemplateModel(final String id, final String name, final TemplateType type,
                             final String title, final List<ActionButtonModel> buttons,
                             final boolean shouldRequestServerFilters,
                             final boolean hideFilters, final boolean showFavorites,
                             final List<DocumentMetadata> embeddedTemplateDocumentMetadata,
                             final Map<String, JsonElement> parameterTemplates,
                             final List<Redirection> prefetchDocumentRedirections) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.title = title;
        this.buttons = buttons;

        this.shouldRequestServerFilters = shouldRequestServerFilters;
        this.hideFilters = hideFilters;
        this.showFavorites = showFavorites;

        this.embeddedTemplateDocumentMetadata = embeddedTemplateDocumentMetadata;
        this.parameterTemplates = parameterTemplates;
        this.prefetchDocumentRedirections = prefetchDocumentRedirections;
    }

    @Override
    public TemplateModel clone() {
        // Copies the model by marshalling it into a parcel and reading it back
        final TemplateModelConverter converter = new TemplateModelConverter();
        // Parcel.obtain takes a parcel from a shared pool, which is why each one is recycled as
        // soon as its contents are no longer needed.
        final android.os.Parcel toParcel = android.os.Parcel.obtain();
        converter.toParcel(this, toParcel);

        // marshall copies the parcel into a plain byte array, so the source parcel can be recycled
        // before the copy is read.
        final byte[] bytes = toParcel.marshall();
        toParcel.recycle();

        final android.os.Parcel fromParcel = android.os.Parcel.obtain();
        fromParcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data; rewinding to 0 is what lets
        // the converter read from the first byte.
        fromParcel.setDataPosition(0);

        // The returned object is a new instance built from the bytes, never this.
        final TemplateModel parcel = converter.fromParcel(fromParcel);
        fromParcel.recycle();

        return parcel;
    }

    @Override
    public boolean equals(final Object other_) {
        if (this == other_) {
            return true;
        } else if (!(other_ instanceof BaseTemplateModel)) {
            return false;
        }

        final BaseTemplateModel other = (BaseTemplateModel) other_;

        // Types are compared through getType, so a null type and an explicit UNKNOWN compare
        // equal.
        return getHideFilters() == other.getHideFilters() &&
                shouldShowFavorite() == other.shouldShowFavorite() &&
                getShouldRequestServerFilters() == other.getShouldRequestServerFilters() &&
                Objects.equals(getId(), other.getId()) &&
                Objects.equals(getName(), other.getName()) &&
                getType() == other.getType() &&
                Objects.equals(getTitle(), other.getTitle()) &&
                Objects.equals(getButtons(), other.getButtons()) &&
                Objects.equals(getEmbeddedTemplateDocumentMetadata(),
                        other.getEmbeddedTemplateDocumentMetadata()) &&
                Objects.equals(getParameterDocuments(), other.getParameterDocuments()) &&
                Objects.equals(getPrefetchDocumentRedirections(),
                        other.getPrefetchDocumentRedirections());

    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    public List<DocumentMetadata> getEmbeddedTemplateDocumentMetadata() {
        return embeddedTemplateDocumentMetadata;
    }

    @Override
    public Map<String, Event> getEvents() {
        return events;
    }

    @Override
    public boolean getHideFilters() {
        return hideFilters;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, JsonElement> getParameterDocuments() {
        return parameterTemplates;
    }

    @Override
    public List<Redirection> getPrefetchDocumentRedirections() {
        return prefetchDocumentRedirections;
    }

    public boolean getShouldRequestServerFilters() {
        return shouldRequestServerFilters;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TemplateType getType() {
        // A missing type, as when the JSON has no Type key, reads as UNKNOWN, so this getter never
        // returns null.
        return type == null ? TemplateType.UNKNOWN : type;
    }

    /**
     * Builds a new list on each call: buttons [A shown, B hidden] give [A]. A null buttons field
     * gives an empty list rather than null.
     */
    public List<ActionButtonModel> getVisibleButtons() {
        if (buttons == null) {
            return new ArrayList<>();
        }

        return buttons.stream()
                .filter(actionButton -> !actionButton.isHidden())
                .collect(Collectors.toList());
    }

    @Override
    public int hashCode() {
        // Uses getType as equals does, so a null type and UNKNOWN hash alike and equal models get
        // equal hash codes.
        return Objects.hash(
                getId(), getName(), getType(), getTitle(), getShouldRequestServerFilters(),
                getHideFilters(), shouldShowFavorite(), getButtons(),
                getEmbeddedTemplateDocumentMetadata(), getParameterDocuments(),
                getPrefetchDocumentRedirections());
    }

    @Override
    public boolean isEmpty() {
        // A BaseTemplateModel always reports itself as non-empty.
        return false;
    }

    public void setButtons(final List<ActionButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public boolean shouldRequestServerFilters() {
        return shouldRequestServerFilters;
    }

    @Override
    public boolean shouldShowFavorite() {
        return showFavorites;
    }

    public interface TemplateListener {

        void onTemplateLoaded(TemplateModel model);
    }
}
