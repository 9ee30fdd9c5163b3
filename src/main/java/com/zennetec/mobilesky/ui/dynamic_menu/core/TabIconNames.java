package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

public class TabIconNames {

    /**
     * Derives a string icon key from the tab's icon name.
     *
     * @param tab tab containing the icon name used as the resource key.
     * @return normalized icon name (e.g. "Bell Icon" → "bell_icon").
     */
    public static String getIconKey(final TabModel tab) {
        return tab.getIconName().toLowerCase().replace(" ", "_");
    }

}
