/*
 * Turns an annotation color or brush size into a localized label by exact lookup in a fixed table,
 * returning an "other" label for null or unlisted input.
 */
package app.imageannotation

import android.content.Context
import android.graphics.Color
import app.res.ResourceIds2

class AnnotationLabels {

	companion object {

		fun colorName(colorInt: Int?, context: Context): String {
			// let runs on null too; the map has no null key, so get returns null and the elvis
			// picks the other label. The table is rebuilt on every call.
			return colorInt.let {
				// Keys are opaque ARGB ints, so a half-transparent #FE3838 does not match and gets
				// the other label.
				mapOf(
					Color.parseColor("#FE3838") to context.getString(ResourceIds2.colorRedLabel),
					Color.parseColor("#FEC400") to context.getString(ResourceIds2.colorYellowLabel),
					Color.parseColor("#00E676") to context.getString(ResourceIds2.colorGreenLabel),
					Color.parseColor("#00AFFE") to context.getString(ResourceIds2.colorBlueLabel),
					Color.parseColor("#D500FA") to context.getString(ResourceIds2.colorPurpleLabel),
					Color.parseColor("#FFFFFF") to context.getString(ResourceIds2.colorWhiteLabel),
					Color.parseColor("#000000") to context.getString(ResourceIds2.colorBlackLabel),
				).get(it)
			} ?: context.getString(ResourceIds2.colorOtherLabel)
		}

		fun brushSizeName(brushSize: Float?, context: Context): String {
			return brushSize.let {
				// Floats must match exactly: 16.0f gets its own label, while 16.5f gets the other
				// one.
				mapOf(
					4.0f to context.getString(ResourceIds2.brushSize4Label),
					8.0f to context.getString(ResourceIds2.brushSize8Label),
					16.0f to context.getString(ResourceIds2.brushSize16Label),
					24.0f to context.getString(ResourceIds2.brushSize24Label),
					40.0f to context.getString(ResourceIds2.brushSize40Label),
				).get(it)
			} ?: context.getString(ResourceIds2.brushSizeOtherLabel)
		}
	}
}
