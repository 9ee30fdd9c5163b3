/*
 * A set of named theme colors, each given as a String, that a client implementation supplies to
 * replace NowChat's default colors. Because the interface extends Serializable, an instance can be
 * passed wherever a Serializable is accepted.
 */
package com.zennetec.nowchat

import java.io.Serializable

/**
 * Theme colors that clients can provide to override the nowChat theme with their own.
 */
public interface NowChatThemeColors : Serializable {
    /**
     * Every property is a non-null String, so an implementation must give a value for each color
     * role listed here.
     */
    public val textActionable: String
    public val textPrimary: String
    public val alertCritical3: String
    public val alertInfoZero: String
    public val textSecondary: String
    public val textTertiary: String
    public val destructive: String
    public val mandatory: String
    public val notification: String
    public val alertInfoTwo: String
    public val alertModerate3: String
    public val alertCritical4: String
    public val alertCritical0: String
    public val backgroundPrimary: String
    public val backgroundSecondary: String
    public val backgroundSecondaryActionable: String
    public val backgroundTertiary: String
    public val backgroundTertiaryActionable: String
    public val brandBackground: String
    public val brand: String
    public val borderTertiary: String
    public val separatorSecondary: String
    public val separatorTertiary: String
    public val linkPrimary: String
    public val linkSecondary: String
    public val navigation: String
    public val screenHeaderText: String
    public val shadow: String
    public val highlightBlue: String
    public val highlightGray: String
    public val backgroundPrimaryActionable: String
    public val primary: String
    public val secondary: String
}
