/*
 * Holds one button's description as read from JSON by Gson: two style constants are bound to their
 * wire names, and the JSON key callbackScript fills javascriptCallback. Getters give fallbacks for
 * a missing style (DEFAULT) and title (empty string). Neither constructor sets menuId, so it stays
 * 0 until setMenuId is called. equals and hashCode cover the same eleven fields, so buttons with
 * identical content compare equal.
 */
package com.zennetec.cabrillo;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Defines a button described by a Cabrillo page.
 */
public class CabrilloButton {
    /** Available button styles. */
    public enum Style {
        /**
         * Has no SerializedName, so Gson matches it by its constant name, DEFAULT.
         */
        DEFAULT,

        @SerializedName("moreMenuButtonStyle")
        OVERFLOW,

        @SerializedName("replaceBackButtonStyle")
        REPLACE_BACK_BUTTON
    }

    String accessibilityLabel;
    String accessibilityValue;
    String backgroundColor;
    Integer badgeCount;
    Style buttonStyle;
    @SerializedName("callbackScript") String javascriptCallback;
    /**
     * A JSON object without an enabled key keeps true, because Gson can build the object with the
     * no-arg constructor, which runs this initializer.
     */
    boolean enabled = true;
    private int menuId;
    String textColor;
    String title;
    String imageName;

    public CabrilloButton() {
    }

    public CabrilloButton(String title, String imageName) {
        this.title = title;
        this.imageName = imageName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        CabrilloButton that = (CabrilloButton) object;
        // Compares raw fields, not getter results: a button with a null title is not equal to one
        // whose title is "", even though getTitle returns "" for both.
        return enabled == that.enabled && menuId == that.menuId && Objects.equals(textColor, that.textColor)
                && Objects.equals(title, that.title) && Objects.equals(backgroundColor, that.backgroundColor)
                && Objects.equals(imageName, that.imageName) && Objects.equals(badgeCount, that.badgeCount)
                && Objects.equals(javascriptCallback, that.javascriptCallback) && buttonStyle == that.buttonStyle
                && Objects.equals(accessibilityLabel, that.accessibilityLabel)
                && Objects.equals(accessibilityValue, that.accessibilityValue);
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public Style getButtonStyle() {
        // An absent style leaves buttonStyle null, and callers then see DEFAULT.
        return buttonStyle == null ? Style.DEFAULT : buttonStyle;
    }

    public String getImageName() {
        return imageName;
    }

    public String getJavascriptCallback() {
        return javascriptCallback;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    @Override
    public int hashCode() {
        // Must list the same fields that equals compares, or equal buttons could hash differently.
        return Objects.hash(enabled, textColor, title, backgroundColor, imageName, badgeCount, javascriptCallback, buttonStyle,
                accessibilityLabel, accessibilityValue, menuId);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
}
