/*
 * Pairs an open file stream with its MIME string and splits that string into a media type and an
 * optional charset.
 */
package com.zennetec.sdk.offline

import java.io.FileInputStream

class MimeContentInfo(val stream: FileInputStream, private val mimeString: String) {

    /**
     * For "text/html; charset=UTF-8; x=1" this yields "UTF-8", and it returns null when there is
     * no charset parameter.
     */
    fun parseCharset(): String? = Regex(".+charset=([^;]+)", RegexOption.IGNORE_CASE)
        .find(mimeString)?.groupValues?.get(1)

    fun parseMimeType(): String = mimeString.split(";")[0]
}
