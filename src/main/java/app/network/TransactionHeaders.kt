package app.network

import android.content.Context
import android.os.Build
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.AppConstants
import com.zennetec.sdk.rest.responces.AppScopeInfo

class TransactionHeaders @javax.inject.Inject constructor(
    private val constants: AppConstants,
    private var headerChecker: HeaderValueEncoder,
    context: Context
) {
    private val transactionSourceHeader = "X-Transaction-Source"
    private var transactionSource: String

    init {
        // Computed once here. After that it is rebuilt only when updateApiVersion sees a different
        // version.
        transactionSource = buildTransactionSource(context)
    }

    fun buildScopeHeaders(appScopeInfo: AppScopeInfo): List<String> {
        // LinkedHashMap keeps the name entry before the scope entry in the output.
        val maps = LinkedHashMap<String, String>().apply {
            put("Interface-Name", headerChecker.encode(appScopeInfo.name)) // get Interface name
            put("Interface-ScopeID", headerChecker.encode(appScopeInfo.scope)) // get scope
        }.entries.map {
            // Each entry becomes "key=value", and the list is left for the caller to join.
            String.format("%s=%s", it.key, it.value)
        }


        return maps
    }

    /**
     * Build headers for transaction source from the app version and device information.
     * The interface version is left out if the version name is not available.
     */
    fun buildHeaders(context: Context): List<String> {
        // versionName can be null, and then the Interface-Version entry is left out.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val systemInformation = "${Build.MANUFACTURER} ${Build.MODEL}"
        val systemOs = Build.VERSION.RELEASE

        // The insertion order is the order of the header, for example "Interface=Mobile,
        // Interface-Type=..., OS=Android".
        return LinkedHashMap<String, String>().apply {
            put("Interface", headerChecker.encode("Mobile"))
            // The app's interface type may be unset (AppConstants): then the entry is left out.
            constants.getTransactionSourceInterfaceType()?.let { put("Interface-Type", headerChecker.encode(it)) }
            versionName?.let {
                put("Interface-Version", headerChecker.encode(it))
            }
            put("OS", headerChecker.encode("Android"))
            // Manufacturer and model followed by "- " and the OS release, for example "Maker
            // Model- 14", before encoding.
            put("System-Information", headerChecker.encode("$systemInformation- $systemOs"))
        }.entries.map {
            String.format("%s=%s", it.key, it.value)
        }
    }

    /**
     * Returns a string representation of transaction source for the client.
     */
    fun buildTransactionSource(context: Context): String {
        val transactionSourceMap = buildHeaders(context)
        // Entries are joined with ", " into the single header value.
        return transactionSourceMap.joinToString(", ")
    }

    /**
     * updates the API version for the header encoding
     */
    fun updateApiVersion(apiVersion: ApiVersion?, context: Context) {
        // Skips the rebuild when the version is unchanged. Null is a valid version to switch to.
        if (apiVersion != headerChecker.apiVersion) {
            // The encoder's version is set first so that the rebuild encodes with the new version.
            headerChecker.apiVersion = apiVersion
            transactionSource = buildTransactionSource(context)
        }
    }

    fun getTransactionSourceHeader(): String {
        return transactionSourceHeader
    }

    fun getTransactionSource(): String {
        return transactionSource
    }
}
