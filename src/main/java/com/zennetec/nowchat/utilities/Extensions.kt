/*
 * Collects small extension helpers for the chat UI: one-shot layout callbacks, stack traces as
 * text, log tags, clickable email and web links, file names from URIs, recursive subset matching
 * of nested maps and lists, Moshi-based map conversion, and option lists from a rich-control
 * payload. For links, handleUrlClicks builds an email matcher and a web matcher over the view's
 * text and passes each one in turn to createLinkForVaMatcher, which wraps every match in a
 * clickable span and writes the text back. checkContains, containsElements and containsMap call
 * one another recursively, so nested structures are compared at any depth. toOptionList and
 * toPrefillOptionList take the "richControl" map and hand it to the two richControl builders.
 */
package com.zennetec.nowchat.utilities

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.ui.models.Option
import com.squareup.moshi.JsonAdapter
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Runs function once, after the next global layout pass, when the view's size is known, then stops
 * listening.
 */
internal fun View.addOnGlobalLayoutListener(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before calling function keeps the callback to a single run,
            // even if function triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })
}

@SuppressLint("PrintStackTraceIssue")
internal fun Throwable.getStackTrackString(): String {
    // The trace, including its causes, is printed into an in-memory buffer instead of stderr, so
    // it can be logged as one string; 256 is only the starting capacity.
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    printStackTrace(pw)
    // The PrintWriter was made without autoflush, so it must be flushed before the buffer is read.
    pw.flush()
    return sw.toString()
}

internal fun AlertDialog.addRtlSupport() {
    // Makes dialog text follow the current locale's direction; nothing happens when the window or
    // decor view is still null.
    this.window?.decorView?.textDirection = View.TEXT_DIRECTION_LOCALE
}

/**
 * Returns the String used for the Log tag. TAG's Max length should be 23 chars
 */
internal val Any.TAG: String
    get() {
        // For example, a 30-character class name is cut to its first 23 characters, and a name of
        // 23 or fewer is returned unchanged.
        val tag: String = javaClass.simpleName
        val strLength = tag.length
        return if (strLength > 23) tag.substring(0, 23)
        else tag
    }

// Creates a link off a VATextMatcher
private fun createLinkForVaMatcher(
    textView: TextView,
    vaTextMatcher: VATextMatcher,
    @ColorInt currentTextColor: Int,
    @ColorInt urlColor: Int?,
    onClicked: ((url: String) -> Unit)?
) {
    var link: String
    // Spans are added to a copy of the text, and the view is updated only once, after every match
    // has been marked.
    val textViewSpan = SpannableString(textView.text)
    while (vaTextMatcher.matcher.find()) {
        // The link starts at capture group 1 but ends at the end of the whole match, so any text
        // matched before group 1, such as a leading space, stays outside the link.
        val startIndexOfURL = vaTextMatcher.matcher.start(1)
        val endIndexOfURL = vaTextMatcher.matcher.end()

        // The indices come from the matcher, so they hold only if the matcher ran over the same
        // text the view holds now.
        link = textView.text.toString().substring(startIndexOfURL, endIndexOfURL)
        val newlink = link

        // An explicit urlColor wins; otherwise the link keeps the view's current text color.
        val textColor = urlColor ?: currentTextColor
        val noUnderlineClickableSpan = object : URLSpanNoUnderline(newlink, textColor) {
            override fun onClick(widget: View) {
                val matcher = vaTextMatcher
                // Web links go through URLUtil.guessUrl, which adds a scheme when none is given,
                // and emails get a "mailto:" prefix; both are URI-decoded before the callback, and
                // if onClicked is null a click does nothing.
                when (matcher) {
                    is VATextMatcher.Web -> {
                        val url = URLUtil.guessUrl(newlink)
                        onClicked?.invoke(Uri.decode(url))
                        return
                    }
                    is VATextMatcher.Email -> {
                        val url = "mailto:$newlink"
                        onClicked?.invoke(Uri.decode(url))
                        return
                    }
                }
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link from joining the
        // span.
        textViewSpan.setSpan(
            noUnderlineClickableSpan,
            startIndexOfURL,
            endIndexOfURL,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    textView.text = textViewSpan

    // Without LinkMovementMethod the TextView does not pass touches to clickable spans, so onClick
    // would never run.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

@Suppress("DEPRECATION")
private fun Context.getCursorContent(uri: Uri): String? {
    return try {
        contentResolver
            .query(uri, null, null, null, null)?.let { cursor ->
                val name = if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else null
                cursor.close()
                name
            }
    } catch (e: Exception) {
        null
    }
}

/**
 * Marks email addresses first, then web links, in this view's text, giving both kinds the same
 * color and click callback.
 */
internal fun TextView.handleUrlClicks(
    urlColor: Int? = null,
    onClicked: ((url: String) -> Unit)? = null
) {
    // Both matchers are built over the text as it is before any span is added.
    val emailMatcher = VATextMatcher.Email(text)
    val linkMatcher = VATextMatcher.Web(text)

    // handle clicks for mailto and http/https link
    createLinkForVaMatcher(
        this,
        emailMatcher,
        currentTextColor = currentTextColor,
        urlColor = urlColor,
        onClicked = onClicked
    )

    // This pass runs after the email pass has already replaced the view's text with its spanned
    // copy.
    createLinkForVaMatcher(
        this,
        linkMatcher,
        currentTextColor = currentTextColor,
        urlColor = urlColor,
        onClicked = onClicked
    )
}

/**
 * Reads data["data"]["messageId"] through getNestedValue; returns null right away when the message
 * has no data.
 */
fun Message.getMessageId(): String? {
    return data?.getNestedValue<String>(arrayOf("data", "messageId"))
}

fun Uri.withRelativePath(relativePath: String): Uri {
    val relativeUri = Uri.parse(relativePath)
    return this.buildUpon().encodedPath(relativeUri.path).build()
}

/**
 * Replaces each element with mutator's result through the list iterator, so size and order stay
 * the same and no new list is created; the list must support set.
 */
fun <T> MutableList<T>.mapInPlace(mutator: (T) -> T) {
    val iterator = this.listIterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        val mutatedElement = mutator(element)

        // only set if the element actually changed
        if (element !== mutatedElement) {
            iterator.set(mutatedElement)
        }
    }
}

/**
 * For content URIs the name comes from the provider, for file URIs it is the last path segment,
 * and for any other scheme, such as http, the result is null.
 */
fun Context.getFileName(uri: Uri): String? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> getCursorContent(uri)
        ContentResolver.SCHEME_FILE -> {
            val file = File(uri.path)
            file.name
        }
        else -> null
    }
}

/**
 * use closes the asset stream even when reading throws.
 */
fun AssetManager.readFileToString(fileName: String): String =
    open(fileName).bufferedReader().use(BufferedReader::readText)

// Checks if the value corresponding to a key from required is present in actual
fun checkContains(required: Any?, actual: Any?): Boolean {
    // Maps are compared as subsets and lists by "each required element matches some element", and
    // anything else by equals; for example, required {"a":1} matches {"a":1,"b":2} but not
    // {"a":2}.
    if (required is Map<*, *> && actual is Map<*, *>) {
        return actual.containsMap(required)
    }
    if (required is List<*> && actual is List<*>) {
        return actual.containsElements(required)
    }
    return required == actual
}

// Returns true if this list contains all elements within other
fun List<*>.containsElements(other: List<*>): Boolean {
    // Elements are not used up, so required [1, 1] is met by [1]; an empty other always gives
    // true.
    loop@ for (reqElement in other) {
        for (element in this) {
            if (checkContains(reqElement, element)) {
                continue@loop
            }
        }
        return false
    }
    return true
}

// Checks if this map contains all key-values from other
fun Map<*, *>.containsMap(other: Map<*, *>?): Boolean {

    if (other == null) {
        val errorLog = "Utils: Null value passed as parameter to containsMap()"
        NowChatLog.e(errorLog)
        return false
    }
    // A missing key reads as null, so only a null required value matches it; required {"k": null}
    // matches an empty map.
    for (entry in other.entries) {
        if (!checkContains(entry.value, this[entry.key])) {
            return false
        }
    }
    return true
}

inline fun <reified T> Map<*, *>.hydrate(): T {
    // Builds a new Moshi on every call and round-trips the map through JSONObject text into
    // Moshi's generic tree, where numbers become Double; because T is reified, the final cast is
    // checked and throws if the parsed value is not a T.
    val moshi = NetModule.moshiBuilder.build()
    val jsonAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
    return  jsonAdapter.fromJson(JSONObject(this).toString()) as T
}

fun Map<*, *>.toJson(): String {
    // Builds a new Moshi on every call and writes the map with the generic Any adapter.
    val moshi = NetModule.moshiBuilder.build()
    val jsonAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
    return  jsonAdapter.toJson(this)
}

fun Map<String, Any?>.toOptionList(): List<Option<*>> {
    // Gives an empty list when "richControl" is missing or is not a map.
    return this["richControl"]?.let {
        val richControl = it as? Map<String, Any?>
        richControl?.richControlToOptionList()
    } ?: listOf()
}
fun Map<String, Any?>.toPrefillOptionList(): List<Option<*>> {
    return this["richControl"]?.let {
        val richControl = it as? Map<String, Any?>
        richControl?.richControlPrefillOptionList()
    } ?: listOf()
}

/**
 * Reads uiMetadata.options and skips any entry missing label or value; label, value, description
 * and attachment must be strings or absent, since any other type makes the cast throw.
 */
fun Map<String, Any?>.richControlToOptionList(): List<Option<*>> {
    val options = mutableListOf<Option<*>>()
    this.getNestedValue<List<Map<String, Any?>>>(
        arrayOf("uiMetadata", "options")
    )?.forEach { option ->
        val title = option["label"] as String?
        val value = option["value"] as String?
        val description = option["description"] as String?

        if (title != null && value != null) {
            val attachment = option["attachment"] as String?
            options.add(
                Option<Any?>(
                    displayValue = title, value = value,
                    description = description, attachment = attachment
                )
            )
        }
    }
    return options
}

/**
 * Works the same way as richControlToOptionList, but reads uiMetadata.selectedOptions, the choices
 * already picked.
 */
fun Map<String, Any?>.richControlPrefillOptionList(): List<Option<*>> {
    val options = mutableListOf<Option<*>>()
    this.getNestedValue<List<Map<String, Any?>>>(
            arrayOf("uiMetadata", "selectedOptions")
    )?.forEach { option ->
        val title = option["label"] as String?
        val value = option["value"] as String?
        val description = option["description"] as String?

        if (title != null && value != null) {
            val attachment = option["attachment"] as String?
            options.add(
                    Option<Any?>(
                            displayValue = title, value = value,
                            description = description, attachment = attachment
                    )
            )
        }
    }
    return options
}
