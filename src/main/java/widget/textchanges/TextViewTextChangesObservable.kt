/*
 * Turns a TextView's edits into an RxJava stream of its current text, starting with the text
 * present at subscription. Each subscriber gets its own TextWatcher, which doubles as the
 * Disposable handed to that observer. Disposing it removes the watcher from the view, and events
 * are pushed as the view reports each change.
 */
@file:JvmName("TextViewTextChanges")
@file:JvmMultifileClass

package widget.textchanges

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

public fun TextView.textChanges(): InitialValueObservable<CharSequence> {
    return TextViewTextChangesObservable(this)
}

private class TextViewTextChangesObservable(private val textView: TextView) :
    InitialValueObservable<CharSequence>() {

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val textWatcher = TextViewTextChangesWatcher(textView, observer)
        // onSubscribe is called before the watcher is registered, so the observer holds the
        // disposable before any text event can arrive.
        observer.onSubscribe(textWatcher)
        textView.addTextChangedListener(textWatcher)
    }

    /**
     * Read at subscription by the InitialValueObservable base to emit the first value.
     */
    override val initialValue: CharSequence
        get() = textView.text

    private class TextViewTextChangesWatcher(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Skips events that arrive after disposal but before onDispose has removed the watcher
            // on the main thread.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
