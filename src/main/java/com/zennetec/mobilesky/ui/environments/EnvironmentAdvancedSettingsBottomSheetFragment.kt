/*
 * Builds the advanced-settings sheet in code: two switches and a task-number field are filled from
 * the settings passed to show, and Save returns the edited settings to the parent fragment
 * manager. Settings travel both ways wrapped in SettingsParcel, so the caller and the sheet share
 * one flat encoding: a presence flag, two booleans as ints, then the task number. The caller must
 * register a result listener for REQUEST_KEY on the same fragment manager it passes to show,
 * because the result is set on parentFragmentManager.
 */
package com.zennetec.mobilesky.ui.environments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.R
import org.parceler.ParcelWrapper

/**
 * The sheet where the advanced options of an instance entry are edited: mobile hop, read-write
 * mode and the hop task number. Saving hands the new [EnvironmentAdvancedSettings] back to the
 * environment screen as a fragment result ([REQUEST_KEY], the settings under [RESULT_KEY]).
 */
class EnvironmentAdvancedSettingsBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Missing arguments or a null settings value leave both switches off and the field empty,
        // so a new entry starts from defaults.
        val settings = arguments?.getParcelable<SettingsParcel>(ARG_SETTINGS)?.getParcel()
        // Converts the 16 dp padding to pixels; at density 2.0 this gives 32 px on each side.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        val mobileHop = SwitchCompat(context).apply {
            setText(R.string.environment_advanced_mobile_hop)
            isChecked = settings?.mobileHop ?: false
        }
        val readWrite = SwitchCompat(context).apply {
            setText(R.string.environment_advanced_read_write)
            isChecked = settings?.readWriteMode ?: false
        }
        val taskNumber = EditText(context).apply {
            setHint(R.string.environment_advanced_hop_task_number)
            setSingleLine()
            setText(settings?.hopTaskNumber.orEmpty())
        }
        val save = Button(context).apply {
            setText(R.string.save)
            setOnClickListener {
                // A blank or whitespace-only task number becomes null rather than an empty string:
                // "  " is stored as null and " 42 " as "42".
                val result = EnvironmentAdvancedSettings(
                    mobileHop.isChecked,
                    readWrite.isChecked,
                    taskNumber.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
                )
                // The result is set on the parent fragment manager, which is the manager show was
                // called with, before dismiss removes the sheet.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to SettingsParcel(result)))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(mobileHop)
            addView(readWrite)
            addView(taskNumber)
            addView(save)
        }
    }

    /** Carries the settings in a bundle; Parcels.unwrap reads it back through [getParcel]. */
    class SettingsParcel(private val settings: EnvironmentAdvancedSettings?) : Parcelable, ParcelWrapper<EnvironmentAdvancedSettings?> {
        override fun getParcel(): EnvironmentAdvancedSettings? = settings

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The leading flag lets createFromParcel tell a null settings value apart. The fields
            // follow in the fixed order mobileHop, readWriteMode, hopTaskNumber, and the reader
            // must use the same order.
            dest.writeInt(if (settings == null) 0 else 1)
            settings?.let {
                dest.writeInt(if (it.mobileHop) 1 else 0)
                dest.writeInt(if (it.readWriteMode) 1 else 0)
                dest.writeString(it.hopTaskNumber)
            }
        }

        companion object CREATOR : Parcelable.Creator<SettingsParcel> {
            override fun createFromParcel(source: Parcel): SettingsParcel =
                if (source.readInt() == 0) {
                    SettingsParcel(null)
                } else {
                    // Arguments are evaluated left to right, so the first read fills mobileHop and
                    // the second fills readWriteMode, the same order as the writes.
                    SettingsParcel(EnvironmentAdvancedSettings(source.readInt() == 1, source.readInt() == 1, source.readString()))
                }

            override fun newArray(size: Int): Array<SettingsParcel?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val REQUEST_KEY = "environment_advanced_settings_request_key"
        const val RESULT_KEY = "resultKeyEnvironmentAdvancedSettings"
        private const val ARG_SETTINGS = "settings"
        private const val TAG = "environment_advanced_settings"
        private const val PADDING_DP = 16

        fun show(fragmentManager: FragmentManager, settings: EnvironmentAdvancedSettings?) {
            EnvironmentAdvancedSettingsBottomSheetFragment().apply {
                arguments = bundleOf(ARG_SETTINGS to SettingsParcel(settings))
            }.show(fragmentManager, TAG)
        }
    }
}
