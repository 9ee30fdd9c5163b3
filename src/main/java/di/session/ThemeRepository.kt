/*
 * Holds the session's theme state: the loaded theme list, the selected theme and variant ids, and
 * the colors pushed into the shared ThemeColorsRepository. Data arrives through
 * updateFromUserClient, which picks variant-aware themesData, plain variable maps or a reset,
 * depending on what the variant store returns. changeVariant asks the server to switch variants
 * and feeds the reply into applyChangedVariant. Both routes end in applyThemes, which stores the
 * list, sets the ids and colors and writes themeId and themeVariantId cookies for the instance
 * host. Resets and vanished variants are announced on themeChanges, and loadingState mirrors
 * isDarkTheme for each color emission.
 */
package di.session

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.model.ChartVisualization
import app.model.ThemeColors
import app.model.ThemeColorsRepository
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.theme.ChangeVariantResponse
import com.zennetec.sdk.rest.models.theme.ThemesData
import com.zennetec.sdk.rest.models.theme.ThemesVariableMap
import com.zennetec.sdk.rest.models.theme.Variant
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * A Theme Repository, this is used to keep track of the current ThemeId, VariantId and the
 * correlating ThemeColors.
 */
class ThemeRepository @Inject constructor(
        private val defaultThemeColors: ThemeColors,
        private val cookieManager: CookieManager,
        private val instanceUrlProvider: Provider<String>,
        private val serviceNow: EnvironmentManager,
        private val variantCache: VariantStore,
        private val customThemeColorsMapper: CustomThemeColorsMapper,
        private val apiVersionProvider: Provider<ApiVersion>,
        private val activeThemeColorsRepository: ThemeColorsRepository,
        private val dispatcher: CoroutineDispatcher
) {

    /**
     * Available themes when loaded from usr_client
     */
    var themesInformation = listOf<ThemesInformation>()
        /**
         * Only applyThemes and applyThemeVariableMaps replace this list, and every reader in this
         * class uses just its first entry.
         */
        private set

    /**
     * Set only by applyThemes from the first theme; it keeps its last value when applyThemes
     * fails, when resetTheme runs or when applyThemeVariableMaps replaces the list.
     */
    var themeId: String? = null
        private set
    /**
     * Null when no variant is marked active; applyThemeCookies also reuses this value for the
     * variant cookie.
     */
    var variantId: String? = null
        private set

    /**
     * Holds the latest isDarkTheme result for the colors emitted by the shared repository, posted
     * from the collector in init.
     */
    val loadingState = MutableLiveData(false)

    /* Propetries that publish theme changes */
    private val themeChangeSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

    /**
     * Exposed as a plain Observable so outside code can only listen; being a PublishSubject,
     * subscribers receive only emissions made after they subscribe.
     */
    val themeChanges: io.reactivex.rxjava3.core.Observable<Boolean> = themeChangeSubject

    init {
        // The scope is built from the injected dispatcher and not stored, so nothing in this class
        // cancels the collection; postValue is used because the collector may run off the main
        // thread.
        CoroutineScope(dispatcher).launch {
            activeThemeColorsRepository
                    .themeColorsStateFlow
                    .collect { themeColors ->
                        loadingState.postValue(
                                isDarkTheme(themeColors.dialogBackgroundColor)
                        )
                    }
        }
    }

    /**
     * Use this provider to access the variants
     */
    val variantsProvider = object : VariantListProvider {
        override fun get(): List<Variant> {
            // Variants of the first loaded theme only, or an empty list before any theme is
            // loaded.
            return themesInformation.firstOrNull()?.variants ?: emptyList()
        }
    }

    /**
     * Use [variantId] to get selected variant and set themeColors
     *
     * @param previousVariant: If not null and not found in [themesData], it means that the
     * variant has been deleted. If a [previousVariant] is provided and not found,
     * it publishes a change on [themeChangeSubject] to notify listeners. It only checks newly
     * provided themes.
     *
     */
    fun loadThemesFromData(
        previousVariant: Variant? = null,
        themesData: List<ThemesData>
    ): Result<Unit> {
        // Accumulated across every theme, so it becomes true as soon as any theme contains a
        // variant with the previous variant's id.
        var foundPreviousVariant = false
        val tempThemesInformation = themesData.map { theme ->
            val found = theme.variants.any { it.variantId == previousVariant?.variantId }
            foundPreviousVariant = foundPreviousVariant || found
            ThemesInformation(
                themeColors = customThemeColorsMapper.toThemeColors(theme.variableMap),
                variants = theme.variants,
                themeId = theme.themeId,
                variableMap = theme.variableMap
            )
        }
        // Check if theme has been deleted
        if (!foundPreviousVariant && previousVariant != null) {
            // Emitted before applyThemes runs below, and only when a previous variant was given
            // and no theme contains it.
            themeChangeSubject.onNext(true)
        }
        val variants = tempThemesInformation.flatMap { theme ->
            theme.variants
        }
        // The active variant is searched across all themes in order, while applyThemes takes the
        // first theme; for themes A (a1 inactive) and B (b1 active) the result is themeId A with
        // variantId b1.
        return applyThemes(tempThemesInformation, variants.firstOrNull { it.isActive }?.variantId)
    }

    /**
     * Sets the [themeId] and [variantId] as cookies. It requires [instanceUrlString] to be
     * non-empty and filled.
     */
    private fun setThemeCookies(
        themeId: String,
        selectedVariantId: String?,
        instanceUrlString: String?
    ) {
        // An empty themeId or a null or empty URL skips both cookies and only logs.
        if (themeId.isNotEmpty() && !instanceUrlString.isNullOrEmpty()) {
            val domain = Uri.parse(instanceUrlString).host
            // Attributes appended after each name=value pair: sent only over HTTPS, hidden from
            // page scripts, scoped to the host and to every path under it.
            val cookiePrefix = "; Secure; HttpOnly; Domain=${domain}; Path=/"
            val themeCookie = "themeId=${themeId}$cookiePrefix"
            Logger.i("themeId Cookie injection: $themeCookie \n for url: $instanceUrlString")
            cookieManager.setCookie(instanceUrlString, themeCookie)
            // The variant cookie is written only when an id is known; "Default" in any letter case
            // becomes an empty value, e.g. "default" gives "themeVariantId=; Secure; ...".
            selectedVariantId?.let {
                val themeVariantCookie =
                        "themeVariantId=${
                                if (selectedVariantId.equals(
                                                "Default",
                                                true
                                        )
                                ) "" else selectedVariantId
                        }${cookiePrefix}"
                Logger.i(
                        "themeVariantId Cookie injection: $themeVariantCookie \n " +
                                "for url: $instanceUrlString"
                )
                cookieManager.setCookie(instanceUrlString, themeVariantCookie)
            }
        } else {
            Logger.d(
                    "Cannot set theme cookies for webviews with themeId:$themeId and " +
                            "instanceUrlString:$instanceUrlString and selectedVariantId:" +
                            "$selectedVariantId"
            )
        }
    }

    private fun applyThemes(
        themesInformation: List<ThemesInformation>,
        selectedVariantId: String?
    ): Result<Unit> {
        // Stored even when empty, so an empty input clears the list and variantsProvider then
        // returns nothing.
        this.themesInformation = themesInformation
        val themes = themesInformation.firstOrNull()
        return if (themes != null) {
            // The first theme's colors, id and cookies are applied together from the same entry.
            activeThemeColorsRepository.activeThemeColors = themes.themeColors
            themeId = themes.themeId
            variantId = selectedVariantId
            setThemeCookies(
                    themeId = themes.themeId,
                    selectedVariantId = selectedVariantId,
                    instanceUrlString = instanceUrlProvider.get()
            )
            Result.success(Unit)
        } else {
            // With no themes, default colors are applied while themeId and variantId keep their
            // old values.
            activeThemeColorsRepository.activeThemeColors = defaultThemeColors
            Result.failure(ThemeRepositoryError.NoThemesError)
        }
    }

    /**
     * Sets the [themeId] and [variantId] from the [changeVariantResponse] using the map and stores
     * the active variant in the [variantCache].
     */
    private fun applyChangedVariant(changeVariantResponse: ChangeVariantResponse): Result<Unit> {
        val themesInformation = mutableListOf<ThemesInformation>()
        // Rebuilds only the current first theme; with nothing loaded it fails with
        // ThemeNotFoundError and leaves all state untouched.
        this.themesInformation.firstOrNull()?.variants?.let { variants ->
            val activeVariants = variants.map { item ->
                val active = changeVariantResponse.variantId == item.variantId
                // Marks only the variant whose id matches the response as active and saves it to
                // the cache; if none match, all end up inactive, nothing is saved, and applyThemes
                // still receives the response id.
                item.copy(isActive = active).apply {
                    if (active) variantCache.saveVariant(this)
                }
            }
            // Colors, theme id and variable map come from the response, while the variant list
            // comes from the previously loaded theme.
            themesInformation.add(
                ThemesInformation(
                    themeColors = customThemeColorsMapper.toThemeColors(changeVariantResponse.variableMap),
                    variants = activeVariants,
                    themeId = changeVariantResponse.themeId,
                    variableMap = changeVariantResponse.variableMap
                )
            )
            return applyThemes(themesInformation, changeVariantResponse.variantId)
        }
        return Result.failure(ThemeRepositoryError.ThemeNotFoundError)
    }

    private fun resetTheme() {
        // The current environment id is saved when available; themeId, variantId, the theme list
        // and cookies are left as they are.
        serviceNow.getEnvironmentId()?.let {
            variantCache.saveEnvironment(it)
        }
        activeThemeColorsRepository.activeThemeColors = defaultThemeColors
        themeChangeSubject.onNext(true)
    }

    /**
     * Asks the instance to switch the current theme to [variant] and applies the returned theme
     * and variant when the request succeeds.
     */
    @SuppressLint("CheckResult")
    suspend fun changeVariant(variant: Variant): Result<Unit> {
        // Checked in order: client, a loaded theme, then a non-empty theme id; each failure
        // returns without sending a request.
        val client = serviceNow.getCurrentSync() ?: return Result.failure(
                ThemeRepositoryError.NoClientError
        )
        val themes = themesInformation.firstOrNull() ?: return Result.failure(ThemeRepositoryError.NoThemesError)

        if (themes.themeId.isEmpty()) return Result.failure(ThemeRepositoryError.MissingThemeIdError)

        // The request is built on the caller's context; only the subscription happens inside
        // withContext.
        val changeVariantRequest = client.changeThemeVariant(themes.themeId, variant.variantId)
        return withContext(dispatcher) {
            // Bridges the Rx request to the coroutine: the success callback applies the response
            // before resuming, so the repository is updated by the time the caller continues, and
            // the error callback resumes with the throwable as a failure.
            suspendCancellableCoroutine { cont ->
                changeVariantRequest!!
                        .observeOnMainSingle()
                        .subscribe(
                                { result ->
                                    applyChangedVariant(result).getOrThrow()
                                    cont.resume(Result.success(Unit))
                                }, { throwable ->
                            cont.resume(Result.failure(throwable))
                        }
                        )
            }
        }
    }

    fun isDarkTheme(color: Int): Boolean {
        // With theme-variant support, the answer is the isDark flag of the first theme's active
        // variant and the color is ignored; no active variant gives false.
        return if (apiVersionProvider.get().supportsThemeVariants())
            variantsProvider.get().firstOrNull { it.isActive }?.isDark == true
        else ChartVisualization.isLight(color)
    }

    fun getThemeColors(): ThemeColors {
        // Read from the shared repository, so it reflects colors set by any writer, not only by
        // this class.
        return activeThemeColorsRepository.activeThemeColors
    }

    fun updateFromUserClient(userClientModel: UserClientModel) {
        // The outcome of loading the cached variant picks the path; on success themesData wins
        // over themes, an empty list in either resets, and neither present also resets.
        val variantResult = variantCache.loadVariants()
        variantResult.onSuccess { variant ->
            userClientModel.themesData?.let { themeDataCollection ->
                if (themeDataCollection.isEmpty()) {
                    resetTheme()
                } else {
                    loadThemesFromData(variant, themeDataCollection)
                }
                // Non-local return: it leaves updateFromUserClient entirely, so the failure
                // handling below is skipped.
                return
            }
            userClientModel.themes?.let { tmpThemesVariableMaps ->
                if (tmpThemesVariableMaps.isEmpty()) {
                    resetTheme()
                } else {
                    applyThemeVariableMaps(tmpThemesVariableMaps)
                }
                return
            }
            resetTheme()
        }

        // Only a NoVariant failure is handled; any other failure leaves state unchanged, and here
        // empty lists apply default colors without emitting a theme change.
        when (variantResult.exceptionOrNull()) {
            is VariantFailure.NoVariant -> {
                // There was no active theme, We will look at the new incoming
                // [UserClientModel]
                userClientModel.themesData?.let { themeDataCollection ->
                    if (themeDataCollection.isEmpty()) {
                        activeThemeColorsRepository.activeThemeColors = defaultThemeColors
                    } else {
                        // No previous variant is passed, so no deleted-variant event can be
                        // emitted on this path.
                        loadThemesFromData(themesData = themeDataCollection)
                    }
                    return
                }
                userClientModel.themes?.let { tmpThemesVariableMaps ->
                    if (tmpThemesVariableMaps.isEmpty()) {
                        activeThemeColorsRepository.activeThemeColors = defaultThemeColors
                    } else {
                        applyThemeVariableMaps(tmpThemesVariableMaps)
                    }
                    return
                }
            }
        }
    }

    fun applyThemeVariableMaps(
            themes: List<ThemesVariableMap>
    ): Result<Unit> {
        // Variable maps carry no ids or variants, so each entry gets an empty variant list and
        // themeId ""; the themeId and variantId fields and the cookies are not changed here.
        themesInformation = themes.map { themeVariableMap ->
            ThemesInformation(
                    themeColors = customThemeColorsMapper.toThemeColors(themeVariableMap),
                    variableMap = themeVariableMap
            )
        }
        return themesInformation.firstOrNull()?.themeColors?.let { colors ->
            activeThemeColorsRepository.activeThemeColors = colors
            Result.success(Unit)
        } ?: run {
            activeThemeColorsRepository.activeThemeColors = defaultThemeColors
            Result.failure(ThemeRepositoryError.NoThemesError)
        }
    }

    /**
     * Pairs the caller's theme id and URL with the stored variantId; the same empty-value guards
     * as setThemeCookies apply.
     */
    fun applyThemeCookies(themeId: String, instanceUrl: String) =
            setThemeCookies(themeId, variantId, instanceUrl)

    /**
     * Returns the current usr_client theme variable map of the client.
     */
    fun getThemeVariableMap() = themesInformation.firstOrNull()?.variableMap

    companion object
}
