/*
 * Parcelable data holder for one tab, with title, icon name, analytics id, type string, scope
 * info, badge id and count, an id, and a random uuid. Tab$$Parcelable copies every field, the
 * private uuid included.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.security.SecureRandom;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * Class responsible for representing Tab Content object
 */
@Parcel
public class Tab {
    /**
     * A random value from 0 to 100000. A draw of 0.123456 gives 12345.6, which rounds to 12346.
     * Two tabs can get the same value.
     */
    private final int uuid = (int) Math.round(new SecureRandom().nextDouble() * 100000);
    String title;
    String iconName;
    String analyticsTabSysId;
    String tabType;
    AppScopeInfo appScopeInfo;
    String badgeCountId;
    int currentBadgeCount;
    String id;

    /**
     * Used by Tab$$Parcelable.read, which fills in the fields after construction.
     */
    public Tab() {}

    /**
     * currentBadgeCount starts at 0 here, and uuid gets a new random value.
     */
    public Tab(
        String id,
        String title,
        String iconName,
        String analyticsTabSysId,
        String tabType,
        AppScopeInfo appScopeInfo,
        String badgeCountId) {
        this.id = id;
        this.title = title;
        this.iconName = iconName;
        this.analyticsTabSysId = analyticsTabSysId;
        this.tabType = tabType;
        this.appScopeInfo = appScopeInfo;
        this.badgeCountId = badgeCountId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a plain Tab.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Tab tab = (Tab) o;

        // id and currentBadgeCount are not compared
        if (!Objects.equals(title, tab.title)) {
            return false;
        }
        if (!Objects.equals(iconName, tab.iconName)) {
            return false;
        }
        if (!Objects.equals(analyticsTabSysId, tab.analyticsTabSysId)) {
            return false;
        }
        if (!Objects.equals(tabType, tab.tabType)) {
            return false;
        }
        if (!Objects.equals(appScopeInfo, tab.appScopeInfo)) {
            return false;
        }
        return Objects.equals(badgeCountId, tab.badgeCountId);
    }

    public String getAnalyticsTabSysId() {
        return analyticsTabSysId;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    public String getIconName() {
        return iconName;
    }

    public String getId() {
        return id;
    }

    public String getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public int getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal tabs always hash alike; uuid
        // is left out of both.
        return Objects.hash(title, iconName, analyticsTabSysId, tabType, appScopeInfo, badgeCountId);
    }
}
