package com.zennetec.sdk.rest.models.dynamic_menu;

/**
 * The kinds of tab in the tab bar, each with the model class its JSON is read as: an ALP tab, a
 * screen reached through a redirection, or one of the app's own static tabs.
 */
public enum TabType {
    ALP(AlpTabModel.class),
    SCREEN(ScreenTabModel.class),
    APPLICATIONS(StaticTabModel.class),
    FAVORITES(StaticTabModel.class),
    NOTIFICATIONS(StaticTabModel.class),
    SETTINGS(StaticTabModel.class);

    private final Class<? extends TabModel> classOf;

    TabType(Class<? extends TabModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends TabModel> getClassOf() {
        return classOf;
    }
}
