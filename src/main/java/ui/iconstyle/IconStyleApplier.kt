/*
 * Reads icon attributes from a TypedArray, using the index held in each constructor field, and
 * writes them onto an IconModel2. Every attribute is optional: a value is set only when the array
 * has it, except auto-mirroring, which is always set and defaults to false. Dimension attributes
 * treat -1 as absent, the shadow applies only when radius, both offsets and color are all present,
 * and a '|'-separated animation list turns the result into an animated model through
 * AnimationProcessorRegistry.
 */
package ui.iconstyle

import android.content.res.Resources
import android.content.res.TypedArray
import app.ui.drawable.AnimationProcessorRegistry
import app.ui.drawable.IconModel2
import ui.utils.setBackgroundCornerRadius
import ui.utils.setName
import ui.utils.setSize

class IconStyleApplier(
    private val res: Resources,
    private val theme: Resources.Theme?,
    private val typedArray: TypedArray,
    private var iconId: Int,
    private var sizeId: Int,
    private var colorsId: Int,
    private var paddingId: Int,
    private var offsetXId: Int,
    private var offsetYId: Int,
    private var contourColorId: Int,
    private var contourWidthId: Int,
    private var backgroundColorId: Int,
    private var cornerRadiusId: Int,
    private var backgroundContourColorId: Int,
    private var backgroundContourWidthId: Int,
    private var shadowRadiusId: Int,
    private var shadowDxId: Int,
    private var shadowDyId: Int,
    private var shadowColorId: Int,
    private var animationsId: Int,
    private var autoMirrorId: Int
) {
    /**
     * Apply styles from TypedArray on the provided IconModel.
     */
    fun apply(icon: IconModel2): IconModel2 {
        // Mutates the given icon in place and leaves its X and Y offsets untouched.
        return applyInternal(icon, viaCopy = false, applyOffsetXY = false)
    }

    private fun applyInternal(icon: IconModel2?, viaCopy: Boolean, applyOffsetXY: Boolean): IconModel2 {
        // A null icon is replaced by a fresh IconModel2 built from res and theme.
        val model = (if (viaCopy) icon?.copy() else icon).ensureIcon(res, theme)
        model.apply {
            // set the name first
            typedArray.getString(iconId)?.takeIf { it.isNotEmpty() }?.let {
                setName(it)
            }
            typedArray.getColorStateList(colorsId)?.let { colorStateList ->
                setColors(colorStateList)
            }
            typedArray.getDimensionOrNull(sizeId)?.let { size ->
                setSize(size)
            }
            typedArray.getDimensionOrNull(paddingId)?.let { padding ->
                setPadding(padding)
            }
            if (applyOffsetXY) {
                typedArray.getDimensionOrNull(offsetXId)?.let { offsetX ->
                    setOffsetX(offsetX)
                }
                typedArray.getDimensionOrNull(offsetYId)?.let { offsetY ->
                    setOffsetY(offsetY)
                }
            }
            typedArray.getColorStateList(contourColorId)?.let { contourColor ->
                setContourColor(contourColor)
            }
            typedArray.getDimensionOrNull(contourWidthId)?.let { contourWidth ->
                setContourWidth(contourWidth)
            }
            typedArray.getColorStateList(backgroundColorId)?.let { backgroundColor ->
                setBackgroundColor(backgroundColor)
            }
            typedArray.getDimensionOrNull(cornerRadiusId)?.let { cornerRadius ->
                setBackgroundCornerRadius(cornerRadius)
            }
            typedArray.getColorStateList(backgroundContourColorId)?.let { backgroundContourColor ->
                setBackgroundContourColor(backgroundContourColor)
            }
            typedArray.getDimensionOrNull(backgroundContourWidthId)?.let { backgroundContourWidth ->
                setBackgroundContourWidth(backgroundContourWidth)
            }
            val shadowRadius = typedArray.getDimensionOrNull(shadowRadiusId)
            val shadowDx = typedArray.getDimensionOrNull(shadowDxId)
            val shadowDy = typedArray.getDimensionOrNull(shadowDyId)
            // Int.MIN_VALUE marks a missing color, so a color attribute equal to that value also
            // leaves the shadow off.
            val shadowColor = typedArray.getColor(shadowColorId, Int.MIN_VALUE)
            if (shadowRadius != null && shadowDx != null && shadowDy != null && shadowColor != Int.MIN_VALUE) {
                applyShadow {
                    setShadowSize(shadowRadius)
                    setShadowOffsetX(shadowDx)
                    setShadowOffsetY(shadowDy)
                    setShadowColor(shadowColor)
                }
            }
            // Always called, so an icon that was auto-mirrored becomes unmirrored unless the
            // attribute says true.
            setAutoMirrored(typedArray.getBoolean(autoMirrorId, false))
        }
        // animations
        val animations = typedArray.getString(animationsId)
        if (animations.isNullOrBlank()) {
            return model
        }
        // For "spin|fade|" the split gives spin, fade and an empty piece; dropLastWhile removes
        // trailing empty pieces and mapNotNull drops names the registry does not return a
        // processor for.
        val animationProcessors = animations.split('|')
            .dropLastWhile { it.isEmpty() }
            .mapNotNull { animationName ->
                AnimationProcessorRegistry.forName(animationName)
            }
            .toTypedArray()
        // The model becomes animated whenever the string is non-blank, even if no name matched and
        // the array is empty.
        return model.toAnimated().f0(*animationProcessors)
    }

    private fun IconModel2?.ensureIcon(res: Resources, theme: Resources.Theme?): IconModel2 {
        return this ?: IconModel2(res, theme)
    }

    private fun TypedArray.getDimensionOrNull(index: Int): Int? {
        // getDimensionPixelSize returns -1 when the attribute is unset, and also when it resolves
        // to -1 px, which is then read as absent too.
        val value = getDimensionPixelSize(index, -1)
        if (value == -1) {
            return null
        }
        return value
    }

    companion object
}
