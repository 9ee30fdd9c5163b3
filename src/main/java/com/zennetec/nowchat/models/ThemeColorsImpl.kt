/*
 * Exposes ThemingManager colors through the ThemeColors interface. Each getter reads the manager
 * on every access, so a color changed there shows up without rebuilding this object.
 */
package com.zennetec.nowchat.models

import com.zennetec.nowchat.network.ThemingManager
import theme.ThemeColors
import javax.inject.Inject

public class ThemeColorsImpl @Inject constructor(private val themingManager: ThemingManager) : ThemeColors {
  /**
   * A null manager color falls back to 0, which as an ARGB int is fully transparent black.
   */
  public override val backgroundSecondary: Int
    get() = themingManager.backgroundSecondary ?: 0

  public override val backgroundTertiary: Int
    get() = themingManager.backgroundTertiary ?: 0

  public override val brand: Int
    get() = themingManager.brand ?: 0

  /**
   * Read with no fallback, unlike most colors here.
   */
  public override val primary: Int
    get() = themingManager.primary

  public override val screenHeaderTextColor: Int
    get() = themingManager.screenHeaderTextColor ?: 0

  public override val textActionable: Int
    get() = themingManager.textActionable

  public override val textPrimary: Int
    get() = themingManager.textPrimary ?: 0

  public override val textTertiary: Int
    get() = themingManager.textTertiary ?: 0
}
