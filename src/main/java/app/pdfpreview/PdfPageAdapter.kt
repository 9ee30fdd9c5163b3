/*
 * Shows one row per page of a PDFBox document. Binding a row shows its progress bar and renders
 * the page inside a Single using the holder's context. On the main thread it then hides the bar
 * and loads the bitmap with Glide. A render error is only logged, so that row's progress bar stays
 * visible. The layout manager is captured when the adapter is attached to a RecyclerView.
 */
package app.pdfpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsMain
import app.ui.components.PdfPageRenderer
import timber.log.Timber
import com.bumptech.glide.Glide
import com.zennetec.mobilesky.utils.observeOnMainSingle
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.tom_roush.pdfbox.pdmodel.PDDocument
import io.reactivex.rxjava3.core.Single

class PdfPageAdapter(private var pdDocument: PDDocument, private var pdfRenderer: PdfPageRenderer) :
    RecyclerView.Adapter<ThumbnailViewHolder>() {

    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    /**
     * The adapter position is passed straight to renderPage as the page index.
     */
    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.progressBar.visibility = View.VISIBLE
        // Page rendering runs inside the callable; the result is shown on the main thread
        Single.fromCallable { pdfRenderer.renderPage(holder.imageView.context, pdDocument, position) }
            .observeOnMainSingle()
            .subscribeBy(
                { Timber.e(it, "Couldn't get bitmap " + it.message) },
                { bitmap ->
                    holder.progressBar.visibility = View.GONE
                    Glide.with(holder.imageView).load(bitmap).into(holder.imageView)
                }
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.pdfPageItem, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One item per page, so positions run from zero to the page count minus one.
        return pdDocument.getNumberOfPages()
    }
}
