package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.Objects;

/**
 * One tab of the tab bar: its type, title, icon and badge. The subclasses add what the tab opens.
 */
public abstract class TabModel {
    @SerializedName("Type")
    TabType type;

    @SerializedName("Title")
    String title;

    @SerializedName("Icon")
    IconModel icon;

    @SerializedName("Id")
    String id;

    @SerializedName("BadgeCountId")
    String badgeCountId;

    @SerializedName("AppScopeInfo")
    AppScopeInfo appScopeInfo;

    /**
     * The count last shown on the tab's badge; set by the app, not sent by the server.
     */
    public int currentBadgeCount;

    public TabType getType() {
        return type;
    }

    public void setType(TabType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IconModel getIcon() {
        return icon;
    }

    /**
     * The icon's name, or null when the tab has no icon.
     */
    public String getIconName() {
        return icon != null ? icon.getName() : null;
    }

    public String getId() {
        return id;
    }

    public String getBadgeCountId() {
        return badgeCountId;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    public int getCurrentBadgeCount() {
        return currentBadgeCount;
    }

    public void setCurrentBadgeCount(int currentBadgeCount) {
        this.currentBadgeCount = currentBadgeCount;
    }

    /**
     * The id analytics reports the tab under; subclasses prefer the id of what the tab opens.
     */
    public String getAnalyticsSysId() {
        return id;
    }

    /**
     * The id of the screen the tab opens; the tab's own id unless a subclass knows better.
     */
    public String getScreenId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabModel that = (TabModel) o;
        return currentBadgeCount == that.currentBadgeCount && type == that.type
                && Objects.equals(title, that.title) && Objects.equals(icon, that.icon)
                && Objects.equals(id, that.id) && Objects.equals(badgeCountId, that.badgeCountId)
                && Objects.equals(appScopeInfo, that.appScopeInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title, icon, id, badgeCountId, appScopeInfo, currentBadgeCount);
    }
}
