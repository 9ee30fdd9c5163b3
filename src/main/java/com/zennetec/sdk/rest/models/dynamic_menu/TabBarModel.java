/*
 * Tab bar configuration deserialized by Gson from "Tabs", "TabsColor" and "QuickActionsMenuColor",
 * holding the tab list and two colour strings.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TabBarModel {

    @SerializedName("Tabs")
    List<TabModel> tabs;

    @SerializedName("TabsColor")
    String color;

    @SerializedName("QuickActionsMenuColor")
    String quickActionsMenuColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabBarModel that = (TabBarModel) o;
        // Compares the raw tabs field, so a null list and an empty list are unequal even though
        // getTabs returns an empty list for both.
        return Objects.equals(color, that.color) && Objects.equals(tabs, that.tabs) &&
                Objects.equals(quickActionsMenuColor, that.quickActionsMenuColor);
    }

    public String getColor() {
        return color;
    }

    public String getQuickActionsMenuColor() {
        return quickActionsMenuColor;
    }

    public List<TabModel> getTabs() {
        // Collections.emptyList is immutable, so callers must not add to the result when tabs is
        // null.
        return tabs == null ? Collections.emptyList() : tabs;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, tabs, quickActionsMenuColor);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
    }
}
