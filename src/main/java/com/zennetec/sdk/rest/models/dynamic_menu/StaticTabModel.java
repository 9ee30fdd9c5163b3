/*
 * Tab entry with no fields of its own, whose equality and hash come from TabModel getters and
 * fields rather than super.equals.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class StaticTabModel extends TabModel {

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance can compare equal, and compares only analytics
        // id, icon, icon name, id, title and type.
        if (o == null) return false;
        if (o instanceof StaticTabModel) {
            StaticTabModel that = (StaticTabModel) o;
            return Objects.equals(that.getAnalyticsSysId(), this.getAnalyticsSysId()) &&
                    Objects.equals(that.getIcon(), this.getIcon()) &&
                    Objects.equals(that.getIconName(), this.getIconName()) &&
                    Objects.equals(that.getId(), this.getId()) &&
                    Objects.equals(that.getTitle(), this.getTitle()) &&
                    Objects.equals(that.getType(), this.getType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title, icon, getAnalyticsSysId());
    }

    @Override
    public String toString() {
        // For example title "Home" and analytics id "h1" give StaticTabModel{title: Home,
        // analyticsSysId: h1}.
        return String.format("StaticTabModel{title: %s, analyticsSysId: %s}", getTitle(), getAnalyticsSysId());
    }
}
