package com.zennetec.mobilesky.ui.core.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.screen.PdfViewFragment
import app.ui3.ServiceNowActivity

/**
 * Full-screen viewer of one stored PDF: hosts PdfViewFragment with the document's title, its key in
 * secure storage and the page to open at.
 */
class PdfViewActivity : ServiceNowActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val args = Bundle()
            PdfViewFragment.putArguments(
                args,
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_FILE_KEY),
                intent.getIntExtra(EXTRA_START_PAGE, 0)
            )
            val fragment = PdfViewFragment()
            fragment.safeArguments = args
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "pdf_title"
        private const val EXTRA_FILE_KEY = "pdf_file_key"
        private const val EXTRA_START_PAGE = "pdf_start_page"

        /**
         * Callers only open PDFs; the content type they pass is not needed to show the file.
         */
        @JvmStatic
        fun start(context: Context, title: String?, fileKey: String?, mimeType: String?, startingPage: Int) {
            val intent = Intent(context, PdfViewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FILE_KEY, fileKey)
                .putExtra(EXTRA_START_PAGE, startingPage)
            context.startActivity(intent)
        }
    }
}
