package com.zennetec.mobilesky.parameter.clientscript

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.analytics.PreferenceOperation
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElementType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.scripts.JsBridge
import app.veldavex.InputScriptError
import app.veldavex.ScriptError
import logging.Logger
import java.lang.reflect.Type

/**
 * [JsBridge] implementation that exposes input value get/set to client scripts.
 */
internal class InputValueBridge(
    private val parameterDocumentInputValueRepository: ParameterScreenRepository,
    private val documentKey: DocumentKey?,
    private val allInputs: List<Input>,
    private val gson: Gson,
    private val clientScriptErrorType : io.reactivex.rxjava3.subjects.PublishSubject<ScriptError>,
    private val analyticsScriptEventsTracker: ActionCounter?
) : JsBridge {

    override val name: String = "InputValueBridge"

    /**
     * Pending values set by scripts, keyed by input name, read and written only under lock because
     * the JavaScript interface methods may run on a different thread from the save and
     * display-value calls.
     */
    private val inputValues = HashMap<String, Any?>()
    private val lock = Any()

    /**
     * Returns the type value of the given input, or an empty string when the input or its type is unknown.
     */
    @JavascriptInterface
    fun getTypeOfInput(inputName: String): String {
        val input = allInputs.find { it.name == inputName }
        return input?.type?.value ?: ""
    }

    /**
     * Returns the value of the input as a JSON object `{"value": ...}` for the given input name.
     *
     * Pending values set by scripts take precedence; otherwise the value is read from the repository.
     * The value is prepared with the converter for the input's resolved [Type] before serialization.
     *
     * For reference inputs, the value is converted to [com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection]
     * for a single input or a list for a multivalued input.
     *
     * Records a [PreferenceOperation.GET] action for the input in [analyticsScriptEventsTracker].
     */
    @JavascriptInterface
    fun getValue(inputName: String): String {
        // Only the map read is locked; the repository read and the conversion below run outside
        // the lock.
        var value = synchronized(lock) {
            inputValues[inputName]
        }
        // A stored null means "no pending value", so an input set to JSON null by a script falls
        // back to the repository value here.
        if (value == null) {
            value = documentKey?.let {
                parameterDocumentInputValueRepository.getInputValueByName(it, inputName)
            } ?: ""
        }

        val input = allInputs.find { it.name == inputName }
        val type = resolveType(input)

        type?.let {
            val converter = createConverter(input, it)
            // A converter returning null keeps the unconverted value instead of replacing it.
            converter.prepareInput(value)?.let { converted -> value = converted }
        }

        input?.type?.let { analyticsScriptEventsTracker?.recordAction(PreferenceOperation.GET, it) }

        return gson.toJson(mapOf("value" to value))
    }

    /**
     * Returns a map of input IDs to selected reference values for reference inputs with a pending
     * selection whose display value is missing.
     */
    fun getSelectedReferenceValues(): Map<String, List<String>> {
        synchronized(lock) {
            // Keeps reference inputs whose pending value is a single selection without a display
            // value, or a list in which any entry lacks one; a list itself fails the
            // single-selection cast and so is always kept.
            val multiSelect = allInputs.filter { inputValue ->
                if (inputValue.type != InputType.REFERENCE) return@filter false
                if (inputValues[inputValue.name] == null) return@filter false
                val validValue = (inputValues[inputValue.name] as? ReferenceListSelection)?.displayValue.isNullOrEmpty().not()
                if (!validValue) return@filter true
                val selectedList = (inputValues[inputValue.name] as? List<ReferenceListSelection>)
                selectedList?.any { it.displayValue.isNullOrEmpty() } == true
            }
            return multiSelect.associate { inputValue ->
                val inputId = inputValue.id!!
                val inputList = if (inputValue.attributes?.multiSelect == true) {
                    val getInput = inputValues[inputValue.name] as? List<ReferenceListSelection>
                    // Empty or null selection values are dropped, so a list of two entries with
                    // one blank value yields a single id.
                    getInput?.mapNotNull { it.value.takeIf { value -> value?.isNotEmpty() == true } } ?: listOf()
                } else {
                    val getInput = (inputValues[inputValue.name] as? ReferenceListSelection)
                    // A single selection with no value still yields a one-element list holding an
                    // empty string.
                    listOf(getInput?.value ?: "")
                }
                inputId to inputList
            }
        }
    }

    /**
     * Saves input values to the repository via [applyPendingValues] and then clears the pending values.
     *
     * @param actionType The action type passed on to the repository.
     * @return A completable that completes when the save operation succeeds.
     */
    fun saveInputValues(actionType: String?): io.reactivex.rxjava3.core.Completable {
        // Values are snapshotted before the repository call; pending values are cleared only after
        // the apply completes, so a failed save keeps them for a retry.
        return io.reactivex.rxjava3.core.Single.fromCallable { getValuesByInput() }.flatMapCompletable {
            documentKey?.let { key ->
                parameterDocumentInputValueRepository.applyPendingValues(
                    documentKey = key,
                    pendingValues = it.filterKeys { input -> input != null } as Map<Input, Any?>,
                    runVeldaVex = false,
                    applyUiRules = false,
                    activePageIdForUIRule = actionType
                )
            } ?: io.reactivex.rxjava3.core.Completable.error(IllegalStateException("Document key is not set"))
        }
        .andThen(io.reactivex.rxjava3.core.Completable.fromAction {
            clearValues()
        })
    }

    /**
     * Replaces pending selections of reference inputs with the display values found under
     * `DisplayValuesByInput`.
     */
    fun applyDisplayValues(displayValuesByInputJsonResult: JsonElement) {
        synchronized(lock) {
            // Input without a JSON object, or without `DisplayValuesByInput`, leaves pending
            // values untouched.
            val contextObject = displayValuesByInputJsonResult.asJsonObject ?: return
            val displayValuesByInputObject = contextObject.get("DisplayValuesByInput")?.asJsonObject ?: return
            val inputList = allInputs.filter { it.type == InputType.REFERENCE && inputValues.containsKey(it.name) }
            for (input in inputList) {
                val displayValues = displayValuesByInputObject.get(input.id)
                if (input.attributes?.multiSelect == true)
                    // Multi-select inputs are reset to an empty list before the lookup, so an
                    // input missing from the result ends up with no selections rather than its
                    // previous ones.
                    inputValues[input.name ?: continue] = ArrayList<ReferenceListSelection>()
                if (displayValues == null) continue
                val newSelection = displayValues.asJsonObject
                for (key in newSelection.keySet()) {
                    if (input.name == null) continue
                    val displayValue = newSelection.get(key)
                    if (displayValue == null || displayValue.isJsonNull) {
                        continue // Skip missing or JSON-null display values
                    }
                    // Each key of the input's object becomes the selection value and its string
                    // the display value; for a single-select input the last key wins.
                    val newReferenceSelection = ReferenceListSelection(key, displayValue.asString)
                    if (input.attributes?.multiSelect == true)
                        (inputValues[input.name!!] as? MutableList<ReferenceListSelection>)?.add(newReferenceSelection)
                    else
                        inputValues[input.name!!] = newReferenceSelection
                }
            }
        }
    }

    /**
     * Stores the value for key [inputName] after parsing JSON of shape `{"value": ...}` using
     * [resolveType] and [createConverter].
     *
     * Records a [PreferenceOperation.SET] action for the input in [analyticsScriptEventsTracker].
     * Runtime failures are reported to [clientScriptErrorType].
     *
     * @param inputName Name of the input to set.
     * @param value JSON object string containing a `value` property.
     */
    @JavascriptInterface
    fun setValue(inputName: String, value: String) {
        try {
            val input = allInputs.find { it.name == inputName }
            val type = resolveType(input)
            if (input != null) {
                if (type != null) {
                    // Expects JSON shaped as { "value": ... }
                    val newEntry: JsonObject = gson.fromJson(value, JsonObject::class.java)
                    val returnSetValue = newEntry.get("value")?.let { jsonValue ->
                        parseJsonValue(input, jsonValue, type)
                    }
                    synchronized(lock) {
                         // A missing or null `value` stores null, which getValue treats as unset.
                         inputValues[inputName] = returnSetValue
                    }
                }

                // The SET action is recorded even for inputs with no resolvable type, whose value
                // is never stored.
                val inputType = input.type
                if (inputType != null) {
                    analyticsScriptEventsTracker?.recordAction(PreferenceOperation.SET, inputType)
                }
            }
        } catch (e: RuntimeException) {
            clientScriptErrorType.onNext(InputScriptError(e.message.orEmpty(), inputName))
            Logger.d("clientScriptErrorType ${e.message}")
        }
    }

    /**
     * Returns the appropriate converter for the given input.
     * Reference inputs use [ReferenceListConverter], all others [GsonConverter].
     */
    private fun createConverter(input: Input?, inputType: Type): JsonConverter {
        return if (input?.type == InputType.REFERENCE) {
            ReferenceListConverter(gson, inputType)
        } else {
            GsonConverter(gson, inputType)
        }
    }

    /**
     * Returns a [Type] used for Gson deserialization for [input].
     *
     * Maps [com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType]
     * and [RenderType] to Java types and Gson [type tokens][TypeToken] for lists
     * (multi-select choices, reference lists).
     */
    private fun resolveType(input: InputElement?): Type? {
        input?.type?.let {
            return when (it) {
                InputType.BOOLEAN -> Boolean::class.javaPrimitiveType
                InputType.STRING, InputType.DATE_TIME -> String::class.java
                InputType.NUMBER -> resolveNumberType(input)
                InputType.ATTACHMENT -> null
                InputType.CHOICE -> when {
                    input.attributes?.multiSelect == true -> StringListTypeToken().type
                    else -> String::class.java
                }
                InputType.REFERENCE -> when {
                    input.attributes?.multiSelect == true -> ReferenceSelectionListTypeToken().type
                    else -> ReferenceListSelection::class.java
                }
                InputType.SCREEN, InputType.SIGNATURE, InputType.RANKING, InputType.CUSTOM_MAP,
                InputType.BARCODE, DescriptiveElementType.RICH_TEXT, DescriptiveElementType.Text -> null
                else -> null
            }
        }
        // Inputs with no type, and types without a mapping, return null, which makes getValue skip
        // conversion and setValue ignore the value.
        return null
    }

    private fun resolveNumberType(input: InputElement): Class<*> {
        return when (input.attributes?.renderType) {
            // Only INTEGER render types map to int; every other number input, including one with
            // no render type, is parsed as double.
            RenderType.INTEGER -> Int::class.javaPrimitiveType!!
            else -> Double::class.javaPrimitiveType!!
        }
    }

    private fun parseJsonValue(
        input: Input,
        jsonElement: JsonElement,
        inputType: Type
    ): Any? {
        return if (jsonElement.isJsonNull) {
            null
        } else {
            val converter = createConverter(input, inputType)
            converter.fromJson(jsonElement)
        }
    }

    private fun getValuesByInput(): Map<Input?, Any?> {
        // Thrown inside the deferred source of saveInputValues, so it surfaces as an error of the
        // returned completable.
        if (documentKey == null) {
            throw IllegalStateException("Document key is not set")
        }
        synchronized(lock) {
            val result = inputValues.entries.associate { (inputName, value) ->
                val input = allInputs.find { it.name == inputName }
                input to value
            }
            return result
        }
    }

    private fun clearValues() {
        synchronized(lock) {
            inputValues.clear()
        }
    }

    private class StringListTypeToken : TypeToken<List<String>>()

    private class ReferenceSelectionListTypeToken : TypeToken<List<ReferenceListSelection>>()

    companion object {
        const val DEFAULT_CAPACITY = 8
    }
}
