/*
 * Holds one action button as mapped by Gson from JSON and carried across Android parcels: its
 * text, icon, colors, visibility, style name, UI location and an attached action model. Reading
 * actionModel gives the action a ButtonContext built from the button's uiLocation when it has
 * none, and hasValidAction works on that filled-in action. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Before each nullable nested
 * value they use a 0/1 presence marker. The action itself is handed to ActionModelParceler in both
 * directions.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel
import parceling.ActionModelParceler

data class ActionButtonModel(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Icon")
    var iconModel: IconModel? = null,
    @SerializedName("Style")
    var style: Style? = null,
    @SerializedName("Action")
    var _actionModel: ActionModel? = null,
    @SerializedName("IsHidden")
    private var isHidden: Boolean? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("StyleName", alternate = ["Emphasis"])
    var styleName: StyleName? = null,
    @SerializedName("UILocation")
    var uiLocation: String? = null,
) : Parcelable {
    /**
     * The getter changes the stored action, so the context sticks. With uiLocation null it stores
     * ButtonContext(null), and later reads will not replace it even if uiLocation changes. With no
     * action it returns null and does nothing.
     */
    var actionModel: ActionModel?
        get() {
            // The action inherits this button's UI location when it has no context of its own
            if (_actionModel?.buttonContext == null) {
                _actionModel?.buttonContext = ButtonContext(uiLocation)
            }
            return _actionModel
        }
        set(value) {
            _actionModel = value
        }

    /**
     * A null action makes the elvis yield true, so the result is false. The result is true only
     * for a non-null action whose isEmpty() returns false.
     */
    fun hasValidAction() = !(this.actionModel?.isEmpty() ?: true)
    /**
     * A missing IsHidden value counts as visible.
     */
    fun isHidden() = this.isHidden ?: false

    data class Style(
        @SerializedName("BackgroundColor")
        var backgroundColor: String? = null,
        @SerializedName("ForegroundColor")
        var textColor: String? = null,
        @SerializedName("BorderColor")
        var borderColor: String? = null,
    ) : Parcelable {

        override fun describeContents() = 0
        /**
         * Writes three nullable strings in the order that createFromParcel reads them back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(backgroundColor)
            writeString(textColor)
            writeString(borderColor)
        }

        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Style(
                    backgroundColor = readString(),
                    textColor = readString(),
                    borderColor = readString(),
                )
            }

            override fun newArray(size: Int): Array<Style?> = Array(size) { null }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        // A marker of 0 means null and 1 means a payload follows. The reader checks readInt() == 0
        // before it decides whether to parse the icon.
        if (iconModel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            iconModel!!.writeToParcel(dest, flags)
        }
        if (style == null) {
            writeInt(0)
        } else {
            writeInt(1)
            style!!.writeToParcel(dest, flags)
        }
        // Writes the backing field, not the getter, so writing a parcel never adds a
        // ButtonContext.
        with(ActionModelParceler) { _actionModel.write(dest, flags) }
        // Takes two ints when set: for example false writes 1 then 0, while null writes only 0.
        if (isHidden == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isHidden == true) 1 else 0)
        }
        writeString(label)
        // Stored as the enum constant name. The reader uses StyleName.valueOf, which throws if the
        // name is not a constant.
        if (styleName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(styleName!!.name)
        }
        writeString(uiLocation)
    }

    companion object CREATOR : Parcelable.Creator<ActionButtonModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The read order must match writeToParcel exactly, marker by marker, or later fields
            // read the wrong bytes.
            ActionButtonModel(
                id = readString(),
                title = readString(),
                iconModel = if (readInt() == 0) null else IconModel.CREATOR.createFromParcel(parcel),
                style = if (readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
                _actionModel = ActionModelParceler.create(parcel),
                isHidden = if (readInt() == 0) null else readInt() != 0,
                label = readString(),
                styleName = if (readInt() == 0) null else StyleName.valueOf(readString()!!),
                uiLocation = readString(),
            )
        }

        override fun newArray(size: Int): Array<ActionButtonModel?> = Array(size) { null }
    }
}
