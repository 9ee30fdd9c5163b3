/*
 * Holds one item's data, parsed from JSON by Gson under the SerializedName keys and carried
 * between Android components through Parceler. On top of the state inherited from CellsItem, it
 * keeps three button lists, style overrides, embedded templates and forms, sources, flags, an
 * ordinal, and a raw JSON record and scratchpad. Most accessors hand back the stored objects, so
 * callers share them with the item. getEmbeddedFormScreen chooses the form screen to show from the
 * embedded form, the embedded document's template or the embedded template list, and stamps it
 * with this item's id. equals and hashCode cover the same set of fields and must be kept in step.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.Sources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.parceler.Parcel;

/**
 * SGVItem is representation of a single SGV item.
 *
 */
@Parcel
public class SGVItem extends CellsItem {

    /**
     * List of source context.
     */
    @SerializedName("Sources")
    Sources sources;

    /**
     * List of override styles that can be applied to this SGV item
     */
    @SerializedName("UIElements")
    List<OverrideStyle> overrideStyle = new ArrayList<>();

    /**
     * List of buttons that can be placed and rendered
     */
    @SerializedName("Buttons")
    List<ActionButtonModel> buttons = new ArrayList<>();

    /**
     * List of leading action buttons
     */
    @SerializedName("LeadingButtons")
    List<ActionButtonModel> leadingButtons = new ArrayList<>();

    /**
     * List of trailing action buttons
     */
    @SerializedName("TrailingButtons")
    List<ActionButtonModel> trailingButtons = new ArrayList<>();

    /**
     * View ID
     */
    @SerializedName("ViewId")
    String viewId;

    /**
     * True if view is default, false otherwise.
     */
    @SerializedName("IsDefault")
    boolean isDefault;

    /**
     * True if view is zombie, false otherwise.
     */
    @SerializedName("IsZombie")
    boolean isZombie;

    /**
     * List of embedded templates
     */
    @SerializedName("EmbeddedTemplates")
    List<EmbeddedTemplate> embeddedTemplates;

    /**
     * Embedded form template model associated with item
     */
    @SerializedName("EmbeddedForm")
    TemplateModel embeddedForm;

    /**
     * Embedded full document model associated with item
     */
    @SerializedName("EmbeddedFormDocument")
    FullDocumentNetworkModel embeddedFullDocumentNetworkModel;

    /**
     * Signal sent when item is clicked
     */
    @SerializedName("ClickedSignal")
    ClickedSignal clickedSignal;

    /**
     * Card ordinal
     */
    @SerializedName("Ordinal")
    int ordinal;

    /**
     * True if the record was modified offline
     */
    @SerializedName("IsModified")
    boolean isModifiedOffline;

    /**
     * Display value of the record
     */
    @SerializedName("DisplayValue")
    String displayValue;

    /**
     * Kept as an untyped JSON tree, which is parcelled through a JSON converter and compared in
     * both equals and hashCode.
     */
    @SerializedName("Scratchpad")
    JsonElement scratchPad;

    /**
     * Also untyped JSON, stored and copied by reference, so cloned items share the same tree.
     */
    @SerializedName("Record")
    JsonElement record;

    /**
     * The Parcelable reader creates items with this constructor before filling their fields; list
     * fields then start as empty lists and embeddedTemplates starts as null.
     */
    public SGVItem() { }

    @Override
    public SGVItem clone() {
        // The copy is shallow: lists, JSON trees and nested models are shared with the original,
        // so mutating a list in one shows in the other.
        return new SGVItem(this);
    }

    protected SGVItem(SGVItem item) {
        // Inherited state is copied first, by CellsItem's copy constructor.
        super(item);
        viewId = item.viewId;
        isDefault = item.isDefault;
        isZombie = item.isZombie;
        overrideStyle = item.overrideStyle;
        embeddedTemplates = item.embeddedTemplates;
        embeddedForm = item.embeddedForm;
        embeddedFullDocumentNetworkModel = item.embeddedFullDocumentNetworkModel;
        clickedSignal = item.clickedSignal;
        buttons = item.buttons;
        leadingButtons = item.leadingButtons;
        trailingButtons = item.trailingButtons;
        ordinal = item.ordinal;
        isModifiedOffline = item.isModifiedOffline;
        displayValue = item.displayValue;
        scratchPad = item.scratchPad;
        record = item.record;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because getClass is compared, an SGVItem never equals an instance of a subclass, even
        // when all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // CellsItem's fields are compared before this class's own.
        if (!super.equals(obj)) {
            return false;
        }

        SGVItem item = (SGVItem) obj;

        // The primitive fields are checked before the object comparisons.
        if (isDefault != item.isDefault || isZombie != item.isZombie ||
                ordinal != item.ordinal ||
                isModifiedOffline != item.isModifiedOffline) {
            return false;
        }
        if (!Objects.equals(viewId, item.viewId)) {
            return false;
        }
        if (!Objects.equals(overrideStyle, item.overrideStyle)) {
            return false;
        }
        // The raw field is compared, so an item with null embeddedTemplates differs from one with
        // an empty list, even though getEmbeddedTemplates returns an empty list for both.
        if (!Objects.equals(embeddedTemplates, item.embeddedTemplates)) {
            return false;
        }
        if (!Objects.equals(embeddedForm, item.embeddedForm)) {
            return false;
        }
        if (!Objects.equals(embeddedFullDocumentNetworkModel, item.embeddedFullDocumentNetworkModel)) {
            return false;
        }
        if (!Objects.equals(clickedSignal, item.clickedSignal)) {
            return false;
        }
        if (!Objects.equals(buttons, item.buttons)) {
            return false;
        }
        if (!Objects.equals(leadingButtons, item.leadingButtons)) {
            return false;
        }
        if (!Objects.equals(trailingButtons, item.trailingButtons)) {
            return false;
        }
        if (!Objects.equals(displayValue, item.displayValue)) {
            return false;
        }

        if (!Objects.equals(scratchPad, item.scratchPad)) {
            return false;
        }

        if (!Objects.equals(record, item.record)) {
            return false;
        }

        // Objects.equals treats two nulls as equal.
        return Objects.equals(sources, item.sources);
    }

    public List<ActionButtonModel> getAllButtons() {
        // Builds a new list in the order buttons, leading, trailing; for example, 1, 2 and 0
        // buttons give a list of 3. All three lists must be non-null, because copying or adding a
        // null list throws NullPointerException.
        List<ActionButtonModel> allButtons = new ArrayList<>(buttons);
        allButtons.addAll(leadingButtons);
        allButtons.addAll(trailingButtons);
        return allButtons;
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        // Returns the live list, not a copy.
        return buttons;
    }

    public ClickedSignal getClickedSignal() {
        return clickedSignal;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public TemplateModel getEmbeddedForm() {
        return embeddedForm;
    }

    /**
     * In the single-source cases, returns the stored form or the document's template itself after
     * stamping it with this item's id. Otherwise it builds a new screen from the embedded
     * templates, or returns null when there are none.
     */
    public FormScreenTemplateModel getEmbeddedFormScreen(String title,
                                                         List<DocumentMetadata> documents) {
        // When present, the stored form must be a FormScreenTemplateModel or this cast throws
        // ClassCastException, and the same holds for the document's template below.
        final FormScreenTemplateModel embeddedForm =
                (FormScreenTemplateModel) getEmbeddedForm();
        final FullDocumentNetworkModel embeddedFormDocument = getEmbeddedFullDocumentNetworkModel();

        FormScreenTemplateModel embeddedDocumentTemplateModel = null;
        if(embeddedFormDocument != null) {
            embeddedDocumentTemplateModel =
                    (FormScreenTemplateModel) embeddedFormDocument.getTemplate();
        }

        //we have only form to render
        if(embeddedForm != null && embeddedDocumentTemplateModel == null) {
            // setMasterItemId mutates the stored model, so the id stays on it after the call.
            embeddedForm.setMasterItemId(getId());
            return embeddedForm;
        }

        //we have only document screen
        if(embeddedForm == null && embeddedDocumentTemplateModel != null) {
            embeddedDocumentTemplateModel.setMasterItemId(getId());
            return embeddedDocumentTemplateModel;
        }

        //here either both are null or we have both; in either case the
        //form screen is constructed from the embedded templates
        final List<EmbeddedTemplate> embeddedTemplates = getEmbeddedTemplates();
        // This check covers both a null field and an empty list, because the getter maps null to
        // an empty list.
        if(embeddedTemplates.isEmpty()) {
            return null;
        }

        // A random UUID gives each call a distinct screen id, so two calls on the same item build
        // models with different ids.
        return new FormScreenTemplateModel(UUID.randomUUID().toString(),
                title, documents, embeddedTemplates, getId());

    }

    public FullDocumentNetworkModel getEmbeddedFullDocumentNetworkModel() {
        return embeddedFullDocumentNetworkModel;
    }

    @Override
    public List<EmbeddedTemplate> getEmbeddedTemplates() {
        // Null becomes Collections.emptyList(), which is immutable, so callers must not add to the
        // result.
        return embeddedTemplates == null ? Collections.emptyList() : embeddedTemplates;
    }

    protected SGVItemType getItemType() {
        // BASIC maps to SGVItem.class in SGVItemType.
        return SGVItemType.BASIC;
    }

    public int getOrdinal() {
        return ordinal;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        // Returns the live list.
        return overrideStyle;
    }

    public Sources getSources() {
        return sources;
    }

    public String getViewId() {
        return viewId;
    }

    //collects leading buttons that are not hidden
    public List<ActionButtonModel> getVisibleLeadingButtons(){
        List<ActionButtonModel> leadingButtonsList = new ArrayList<>();
        // Keeps the original order and skips buttons whose isHidden is true, returning a new list;
        // a null leadingButtons throws NullPointerException.
        for(ActionButtonModel actionButtonModel : leadingButtons){
            if(!actionButtonModel.isHidden()) leadingButtonsList.add(actionButtonModel);
        }
        return leadingButtonsList;

    }

    //collects trailing buttons that are not hidden
    public List<ActionButtonModel> getVisibleTrailingButtons(){
        List<ActionButtonModel> trailingButtonsList = new ArrayList<>();
        // Applies the same filtering as for leading buttons, here over trailingButtons.
        for(ActionButtonModel actionButtonModel : trailingButtons){
            if(!actionButtonModel.isHidden()) trailingButtonsList.add(actionButtonModel);
        }
        return trailingButtonsList;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items get equal hashes. Mutating a shared list
        // after the item is placed in a hash set or map changes its hash.
        return Objects.hash(super.hashCode(), viewId, isDefault, isZombie, overrideStyle,
                embeddedTemplates, embeddedForm, embeddedFullDocumentNetworkModel,
                clickedSignal, buttons, leadingButtons, trailingButtons, ordinal, isModifiedOffline,
                displayValue, scratchPad, record, sources);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

    /**
     * Subclasses may override this method to opt out of refreshed item support.
     *
     * @return true by default
     */
    public boolean isRefreshedItemSupported() {
        return true;
    }

    public boolean isZombie() {
        return isZombie;
    }

    public void setDefault(boolean aDefault) {
        // Changes this item only; a clone made earlier keeps its own value, because booleans are
        // copied by value.
        isDefault = aDefault;
    }

    public void setEmbeddedForm(TemplateModel newEmbeddedForm) {
        // Replaces the form that getEmbeddedForm and getEmbeddedFormScreen read; the form is also
        // compared in equals.
        this.embeddedForm = newEmbeddedForm;
    }
}
