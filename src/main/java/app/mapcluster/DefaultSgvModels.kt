/*
 * Supplies a fallback SGV model by parsing a fixed JSON layout with the app's shared Gson
 * instance. The layout is a horizontal root container with a background, a border and rounded
 * corners. Its first vertical column holds a small avatar image bound to caller_id.avatar. Its
 * second column holds right-aligned text bound to state, with a left and top margin.
 */
package app.mapcluster

import com.google.gson.Gson
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

class DefaultSgvModels {
    companion object {
        @JvmStatic
        fun getDefaultModel(): SGVModel {
            // The lazy delegate is local to this call, so Gson is fetched from the app component
            // on every call rather than cached between calls.
            val gson: Gson by lazy { EnvironmentManager.getInstance().getAppComponent().gson() }
            // Each call parses the string again and returns its own SGVModel, so a caller can
            // change its copy without affecting the models other callers get.
            return gson.fromJson(defaultCaseModel, SGVModel::class.java)
        }
    }
}

/**
 * The avatar's CornerRadius of 11 is half of its 22 by 22 size, so the image is drawn as a circle.
 * MaxLines 2 limits the state text to two lines.
 */
private val defaultCaseModel = """
    {
        "Id": "container_slot_1",
        "Type": "ViewGroup",
        "Orientation": "Horizontal",
        "Alignment": "Stretch",
        "Distribution": "Auto",
        "BackgroundColor": "#FFFFFF",
        "BorderColor": "#F0F1F5",
        "BorderWidth": 2,
        "CornerRadius": 5,
        "Children": [
            {
                "Id": "container_slot_4",
                "Type": "ViewGroup",
                "Orientation": "Vertical",
                "Alignment": "Stretch",
                "Distribution": "Auto",
                "Children": [
                    {
                        "Type": "ViewGroup",
                        "Id": "container_slot_5",
                        "Orientation": "Horizontal",
                        "Alignment": "Left",
                        "Distribution": "Auto",
                        "Children": [
                            {
                                "Type": "Image",
                                "CornerRadius": 11,
                                "CellId": "caller_id.avatar",
                                "Height": 22,
                                "Width": 22,
                                "Scaling": "Fill",
                                "BorderColor": "#637274",
                                "BorderWidth": 2,
                                "Id": "caller_id.avatar"
                            }
                        ]
                    }
                ]
            },
            {
                "Type": "ViewGroup",
                "Id": "container2_slot",
                "Orientation": "Vertical",
                "Alignment": "Stretch",
                "Distribution": "Auto",
                "Children": [
                    {
                        "Type": "ViewGroup",
                        "Id": "container_slot_6",
                        "Orientation": "Horizontal",
                        "Alignment": "Right",
                        "Distribution": "Auto",
                        "Children": [
                            {
                                "Type": "Text",
                                "Text": "",
                                "CellId": "state",
                                "Margin": { "Left": 10, "Top": 5 },
                                "TextColor": "#474D5A",
                                "TextAlignment": "Center",
                                "MaxLines": 2,
                                "Font": {
                                    "Weight": "regular",
                                    "Size": 10
                                },
                                "Id": "state"
                            }
                        ]
                    }
                ]
            }
        ],
        "studio_card_id": "08d93bef0f733300c46f5cbac4767e11"
    }
    """.trimIndent()
