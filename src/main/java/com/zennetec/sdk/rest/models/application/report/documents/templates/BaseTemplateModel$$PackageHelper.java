/*
 * Static getters and setters that read and write the package-private fields of BaseTemplateModel
 * from outside an instance, taking the model as the first argument. Each getter returns the field
 * exactly as stored, with no defaulting, so the type getter can yield null where
 * BaseTemplateModel.getType would give UNKNOWN. Each setter assigns its argument directly with no
 * copy or check.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.List;

@SuppressWarnings("uncheck")
public class BaseTemplateModel$$PackageHelper {

    public static List<ActionButtonModel> accessBaseTemplateModel$FG$buttons(BaseTemplateModel model) {
        return model.buttons;
    }

    public static boolean accessBaseTemplateModel$FG$hideFilters(BaseTemplateModel model) {
        return model.hideFilters;
    }

    public static String accessBaseTemplateModel$FG$id(BaseTemplateModel model) {
        return model.id;
    }

    public static String accessBaseTemplateModel$FG$name(BaseTemplateModel model) {
        return model.name;
    }

    /**
     * Returns the stored flag as is; a model built with the no-arg constructor holds true here
     * because of the field initializer.
     */
    public static boolean accessBaseTemplateModel$FG$shouldRequestServerFilters(BaseTemplateModel model) {
        return model.shouldRequestServerFilters;
    }

    public static boolean accessBaseTemplateModel$FG$showFavorites(BaseTemplateModel model) {
        return model.showFavorites;
    }

    public static String accessBaseTemplateModel$FG$title(BaseTemplateModel model) {
        return model.title;
    }

    public static TemplateType accessBaseTemplateModel$FG$type(BaseTemplateModel model) {
        return model.type;
    }

    /**
     * The parameter is a raw List, so a list of any element type is accepted and stored; a wrong
     * element type only surfaces when the buttons are later read as ActionButtonModel.
     */
    public static void accessBaseTemplateModel$FS$buttons(BaseTemplateModel model, List buttons) {
        model.buttons = buttons;
    }

    public static void accessBaseTemplateModel$FS$hideFilters(BaseTemplateModel model, boolean hideFilters) {
        model.hideFilters = hideFilters;
    }

    public static void accessBaseTemplateModel$FS$id(BaseTemplateModel model, String id) {
        model.id = id;
    }

    public static void accessBaseTemplateModel$FS$name(BaseTemplateModel model, String name) {
        model.name = name;
    }

    public static void accessBaseTemplateModel$FS$shouldRequestServerFilters(BaseTemplateModel model,
            boolean shouldRequestServerFilters) {
        model.shouldRequestServerFilters = shouldRequestServerFilters;
    }

    public static void accessBaseTemplateModel$FS$showFavorites(BaseTemplateModel model, boolean showFavorites) {
        model.showFavorites = showFavorites;
    }

    public static void accessBaseTemplateModel$FS$title(BaseTemplateModel model, String title) {
        model.title = title;
    }

    /**
     * A null argument is stored as null; BaseTemplateModel.getType still reports it as UNKNOWN.
     */
    public static void accessBaseTemplateModel$FS$type(BaseTemplateModel model, TemplateType type) {
        model.type = type;
    }
}
