/*
 * Downloads a list of shared script files and returns their contents joined into one string. Each
 * file is downloaded by ScriptDownloader into a fresh temp file, read back through SecureStorage
 * under the "script" name, and then deleted from storage. concatMapSingle handles files one at a
 * time in list order, so the joined text keeps the input order.
 */
package com.zennetec.sdk.scripts

import com.zennetec.sdk.RestClient
import com.zennetec.sdk.utils.FilesUtils
import com.zennetec.storage.SecureStorage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

class SharedScriptDownloader @Inject constructor(
    private val filesUtils: FilesUtils,
    private val restClient: RestClient,
    private val fileVault: SecureStorage,
    private val downloadManager: ScriptDownloader,
) {
    fun loadSharedScripts(sharedScriptFilenames: List<String>): Single<String> {
        return Flowable.fromIterable(sharedScriptFilenames)
            .concatMapSingle(::downloadScript)
            .toList()
            .map(JoinScripts)
    }

    private fun downloadScript(filename: String?): Single<String> {
        // A null or empty name adds an empty string instead of failing the whole list.
        if (!filename.isNullOrEmpty()) {
            val file = filesUtils.createTempFile("shared_scripts_")
            if (file != null) {
                return downloadManager.downloadScript(filename, file)
                    .flatMap { absolutePath -> readTempFile(absolutePath) }
            } else {
                return Single.error(RuntimeException("Unable to create temporary file"))
            }
        }
        return Single.just("")
    }

    private fun readTempFile(temporaryFile: String): Single<String> {
        return Single.create { emitter -> readVaultScript(temporaryFile, emitter) }
    }

    private fun readVaultScript(temporaryFile: String, emitter: SingleEmitter<String>) {
        try {
            // The vault entry is deleted only after its text has been fully read. If reading
            // throws an IOException or SecurityException, the delete is skipped and the error goes
            // to the emitter.
            val iStream = fileVault.open("script", temporaryFile)
            val readStream = BufferedReader(InputStreamReader(iStream, Charset.defaultCharset()), DEFAULT_BUFFER_SIZE)
            val content = readStream.use { readDdata -> readDdata.readText() }
            fileVault.delete("script", temporaryFile)

            emitter.onSuccess(content)
        } catch (ex: IOException) {
            emitter.onError(ex)
        } catch (ex: SecurityException) {
            emitter.onError(ex)
        }
    }

    private object JoinScripts : Function<List<String>, String> {
        override fun apply(scripts: List<String>): String {
            // No separator is added, so a file without a trailing newline runs straight into the
            // next one. Locally loaded scripts get a blank line after each file instead.
            return scripts.joinToString(separator = "")
        }
    }

    companion object
}
