/*
 * Static setter and getter pairs read and write SGVItem's package-level fields on a given target
 * instance, with one pair per field, so code holding an item can reach those fields without going
 * through SGVItem's own accessors. Every method is a plain field assignment or read, with no
 * copying, validation or null handling, so a list or JSON element passed in is shared with the
 * item. List setters take a raw List while list getters return typed lists, so element types are
 * only checked when the elements are later used.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.Sources;

public class SGVItem$$PackageHelper {

    /**
     * The raw List is stored unchecked, so a list holding anything other than ActionButtonModel
     * goes in silently and fails with ClassCastException only when an element is read as a button.
     * Passing null leaves the field null, and SGVItem.getAllButtons cannot copy a null list.
     */
    public static void accessSGVItem$FS$buttons(SGVItem target, java.util.List buttons) {
        target.buttons = buttons;
    }

    /**
     * Returns the item's own list, not a copy, so adding or removing through it changes the item
     * and its equals and hashCode results.
     */
    public static java.util.List<ActionButtonModel> accessSGVItem$FG$buttons(SGVItem target) {
        return target.buttons;
    }

    public static void accessSGVItem$FS$clickedSignal(SGVItem target, ClickedSignal clickedSignal) {
        target.clickedSignal = clickedSignal;
    }

    public static ClickedSignal accessSGVItem$FG$clickedSignal(SGVItem target) {
        return target.clickedSignal;
    }

    public static void accessSGVItem$FS$displayValue(SGVItem target, String displayValue) {
        target.displayValue = displayValue;
    }

    public static java.lang.String accessSGVItem$FG$displayValue(SGVItem target) {
        return target.displayValue;
    }

    public static void accessSGVItem$FS$embeddedForm(SGVItem target, TemplateModel embeddedForm) {
        target.embeddedForm = embeddedForm;
    }

    public static TemplateModel accessSGVItem$FG$embeddedForm(SGVItem target) {
        return target.embeddedForm;
    }

    public static void accessSGVItem$FS$embeddedFullDocumentNetworkModel(SGVItem target, FullDocumentNetworkModel embeddedFullDocumentNetworkModel) {
        target.embeddedFullDocumentNetworkModel = embeddedFullDocumentNetworkModel;
    }

    public static FullDocumentNetworkModel accessSGVItem$FG$embeddedFullDocumentNetworkModel(SGVItem target) {
        return target.embeddedFullDocumentNetworkModel;
    }

    /**
     * Null is accepted here; SGVItem.getEmbeddedTemplates then answers an empty list, but equals
     * still tells a null field apart from an empty one.
     */
    public static void accessSGVItem$FS$embeddedTemplates(SGVItem target, java.util.List embeddedTemplates) {
        target.embeddedTemplates = embeddedTemplates;
    }

    public static java.util.List<EmbeddedTemplate> accessSGVItem$FG$embeddedTemplates(SGVItem target) {
        return target.embeddedTemplates;
    }

    /**
     * Writes the field directly, with the same effect as SGVItem.setDefault.
     */
    public static void accessSGVItem$FS$isDefault(SGVItem target, boolean isDefault) {
        target.isDefault = isDefault;
    }

    public static boolean accessSGVItem$FG$isDefault(SGVItem target) {
        return target.isDefault;
    }

    public static void accessSGVItem$FS$isModifiedOffline(SGVItem target, boolean isModifiedOffline) {
        target.isModifiedOffline = isModifiedOffline;
    }

    public static boolean accessSGVItem$FG$isModifiedOffline(SGVItem target) {
        return target.isModifiedOffline;
    }

    public static void accessSGVItem$FS$isZombie(SGVItem target, boolean isZombie) {
        target.isZombie = isZombie;
    }

    public static boolean accessSGVItem$FG$isZombie(SGVItem target) {
        return target.isZombie;
    }

    public static void accessSGVItem$FS$leadingButtons(SGVItem target, java.util.List leadingButtons) {
        target.leadingButtons = leadingButtons;
    }

    public static java.util.List<ActionButtonModel> accessSGVItem$FG$leadingButtons(SGVItem target) {
        return target.leadingButtons;
    }

    /**
     * Any int is accepted; no range is enforced on the ordinal.
     */
    public static void accessSGVItem$FS$ordinal(SGVItem target, int ordinal) {
        target.ordinal = ordinal;
    }

    public static int accessSGVItem$FG$ordinal(SGVItem target) {
        return target.ordinal;
    }

    public static void accessSGVItem$FS$overrideStyle(SGVItem target, java.util.List overrideStyle) {
        target.overrideStyle = overrideStyle;
    }

    public static java.util.List<OverrideStyle> accessSGVItem$FG$overrideStyle(SGVItem target) {
        return target.overrideStyle;
    }

    /**
     * The JSON element is stored by reference, so later changes to that tree show through the
     * item.
     */
    public static void accessSGVItem$FS$record(SGVItem target, com.google.gson.JsonElement record) {
        target.record = record;
    }

    public static com.google.gson.JsonElement accessSGVItem$FG$record(SGVItem target) {
        return target.record;
    }

    public static void accessSGVItem$FS$scratchPad(SGVItem target, com.google.gson.JsonElement scratchPad) {
        target.scratchPad = scratchPad;
    }

    public static com.google.gson.JsonElement accessSGVItem$FG$scratchPad(SGVItem target) {
        return target.scratchPad;
    }

    /**
     * Sources takes part in SGVItem equality and hashing, so setting it can change whether two
     * items compare equal.
     */
    public static void accessSGVItem$FS$sources(SGVItem target, Sources sources) {
        target.sources = sources;
    }

    public static Sources accessSGVItem$FG$sources(SGVItem target) {
        return target.sources;
    }

    public static void accessSGVItem$FS$trailingButtons(SGVItem target, java.util.List trailingButtons) {
        target.trailingButtons = trailingButtons;
    }

    public static java.util.List<ActionButtonModel> accessSGVItem$FG$trailingButtons(SGVItem target) {
        return target.trailingButtons;
    }

    public static void accessSGVItem$FS$viewId(SGVItem target, java.lang.String viewId) {
        target.viewId = viewId;
    }

    public static java.lang.String accessSGVItem$FG$viewId(SGVItem target) {
        return target.viewId;
    }
}
