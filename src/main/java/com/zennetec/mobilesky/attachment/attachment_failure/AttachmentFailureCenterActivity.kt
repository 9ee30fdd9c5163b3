/*
 * Hosts AttachmentFailureFragment as a selection screen and returns the chosen file keys to the
 * caller. A caller builds the launch Intent with createIntent, onCreate reads those extras to
 * configure the fragment, the fragment reports its choice through onFilesSelected, and the caller
 * reads it back with getSelectedFileKeys. The extra key strings must stay identical across these
 * four methods.
 */
package com.zennetec.mobilesky.attachment.attachment_failure

import com.zennetec.nowviews.baseactivity.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.res.IdResources
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import java.io.Serializable
import java.util.ArrayList

class AttachmentFailureCenterActivity : BaseActivity(), AttachmentFailureFragment.FileSelectionListener {

    override fun onFilesSelected(fileKeys: List<List<String>>) {
        // An empty selection is returned as a cancel with no data, so getSelectedFileKeys then
        // yields null.
        if (fileKeys.isEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val resultIntent = Intent()
            val extras = Bundle().apply {
                // Wrapped in ArrayList because putSerializable needs a Serializable value and the
                // List interface is not declared as one.
                putSerializable("SELECTED_FILES_KEYS_KEY", ArrayList(fileKeys))
            }
            resultIntent.putExtras(extras)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsMain.attachmentFailureCenterLayout)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it would lose its state.
        if (savedInstanceState == null) {
            val fragment: Fragment = AttachmentFailureFragment.newInstance(
                intent.getBooleanExtra("ALLOW_MULTI_SELECTION_KEY", false),
                intent.getBooleanExtra("ALLOW_VIDEO_SELECTION_KEY", false),
                intent.getIntExtra("FINISH_SELECTION_BUTTON_TEXT_RES_ID", ResourceIds2.defaultFinishSelectionButtonText)
            )
            supportFragmentManager.beginTransaction()
                .replace(IdResources.fragmentContainer, fragment).commit()
        }
    }

    companion object {
        /**
         * Reads the selected file keys from a result [Intent].
         *
         * @param data   [Intent]
         * @return filePathList [List<List<String>>]
         */
        @JvmStatic
        fun getSelectedFileKeys(data: Intent): List<List<String>>? {
            // API 33 and above use the typed overload, older versions the untyped one; the
            // unchecked cast relies on onFilesSelected having stored a list of string lists.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializableExtra("SELECTED_FILES_KEYS_KEY", Serializable::class.java) as List<List<String>>? else data.getSerializableExtra("SELECTED_FILES_KEYS_KEY") as List<List<String>>?
        }

        @JvmStatic
        fun createIntent(context: Context, allowMultiSelection: Boolean, allowVideoSelection: Boolean, @StringRes finishSelectionButtonTextResId: Int): Intent {
            val intent = Intent(context, AttachmentFailureCenterActivity::class.java)
            intent.putExtra("ALLOW_MULTI_SELECTION_KEY", allowMultiSelection)
            intent.putExtra("ALLOW_VIDEO_SELECTION_KEY", allowVideoSelection)
            intent.putExtra("FINISH_SELECTION_BUTTON_TEXT_RES_ID", finishSelectionButtonTextResId)
            return intent
        }
    }
}
