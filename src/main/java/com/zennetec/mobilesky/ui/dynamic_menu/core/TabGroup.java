package com.zennetec.mobilesky.ui.dynamic_menu.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A group of tabs identified by a numeric id
 */
class TabGroup {
    /**
     * Groups are equal only when both the id and the full ordered tab list match.
     */
    private final int groupId;
    private final List<Tab> tabs = new ArrayList<>();

    TabGroup(int groupId) {
        this.groupId = groupId;
    }

    /**
     * @return A mutable list that can be modified to control tab composition and ordering
     */
    List<Tab> getTabs() {
        return tabs;
    }

    /** @return The numeric id of this group */
    int getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TabGroup tabGroup = (TabGroup) o;

        if (groupId != tabGroup.groupId) {
            return false;
        }
        return Objects.equals(tabs, tabGroup.tabs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, tabs);
    }
}
