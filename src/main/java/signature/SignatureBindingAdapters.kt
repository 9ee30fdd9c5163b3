/*
 * Data-binding adapters that show the stored value of a SIGNATURE input, a path looked up by input
 * name in ParameterViewModel.signatureBitmapPaths. A value ending in "PNG" (any case) is loaded as
 * a bitmap from SecureStorage into the image view, and the text view is hidden. Any other value is
 * shown as text, and the image view is hidden. Loading runs on the io scheduler and is delivered
 * on the main thread. The Disposable is kept as a view tag, so rebinding the same view cancels a
 * load still in flight.
 */
package signature

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.res.IdResources
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.storage.SecureStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import logging.Logger
import com.zennetec.analytics.internal.utils.StringUtils2

@BindingAdapter("input", "parameterViewModel", "fileVault")
fun bindSignatureImage(view: ImageView, input: Input, viewModel: ParameterViewModel, fileVault: SecureStorage) {

    // Non-signature inputs return without touching visibility.
    if (input.type != InputType.SIGNATURE) {
        return
    }

    val signatureFilePath = viewModel.signatureBitmapPaths[input.name]

    // Cancels the previous load first, so a slow earlier load cannot put a stale bitmap into a
    // reused view.
    val disposable = view.getTag(IdResources.disposableTag) as? Disposable
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }

    if (signatureFilePath != null) {
        // For example, "sig.png" is loaded as an image, while a typed name such as "Ann" is not
        // and hides this view.
        if (StringUtils2.endsWith(signatureFilePath.toString(), "PNG", true)) {

            val disposable = Single
                    .fromCallable { loadSignatureBitmap(fileVault, signatureFilePath) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { bitmap -> view.setImageBitmap(bitmap) },
                            { error ->
                                Logger.forest.error(error)
                                // Failures while opening or decoding the file are logged and the
                                // image is hidden.
                                view.visibility = View.GONE
                            })

            view.setTag(IdResources.disposableTag, disposable)
            // The view becomes visible at once, before the bitmap arrives.
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("input", "parameterViewModel")
fun bindSignatureText(view: TextView, input: Input, viewModel: ParameterViewModel) = when {

    input.type != InputType.SIGNATURE -> Unit

    viewModel.signatureBitmapPaths[input.name] != null -> {

        val signatureFilePath = viewModel.signatureBitmapPaths[input.name]

        if (StringUtils2.endsWith(signatureFilePath.toString(), "PNG", true)) {

            view.visibility = View.GONE
        } else {

            view.text = signatureFilePath.toString()
            view.visibility = View.VISIBLE
        }
    }

    else -> if (input.placeholder.isNullOrEmpty()) {
        // Hidden only when there is no placeholder; with a placeholder, visibility is left as it
        // was.
        view.visibility = View.GONE
    } else Unit
}

@Throws(IOException::class)
private fun loadSignatureBitmap(fileVault: SecureStorage, signatureFilePath: String): Bitmap? {
    val signatureInputStream = fileVault.open(signatureFilePath)
    // decodeStream yields null for undecodable data. In RxJava 2, Single.fromCallable then emits
    // an error, so the image's error branch hides it.
    val bitmap = BitmapFactory.decodeStream(signatureInputStream)
    signatureInputStream.close()
    return bitmap
}
