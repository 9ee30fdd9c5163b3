/*
 * Models a parameter screen template read from JSON with Gson, with its inputs held either in
 * categories or in pages split into sections. Derived properties flatten those inputs and merge
 * descriptive values with the user's input values. Page queries walk pages, then sections, then
 * inputs to locate one input and describe its position. Parceling turns the whole model into a
 * JSON string using a Gson taken lazily from the environment's app component, so that component
 * must be available before the first parcel read or write. An extension reads this data from a
 * document whose template has this type.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParameterTemplateModel(
    @SerializedName("PaginationType")
    var paginationType: PaginationType? = null,
    @SerializedName("TrackInputUpdateTimestamps")
    val trackInputUpdateTimestamps: Boolean = false,
    @SerializedName("UnsavedChangesConfirmationDialog")
    val unsavedChangesConfirmationDialogInfo: UnsavedChangesConfirmationDialogInfo? = null,
    @SerializedName("Resume")
    val resume: Boolean? = null,
    @SerializedName("Active")
    val active: Boolean = true,
    @SerializedName("Categories")
    val categories: List<Categories>? = null,
    @SerializedName("Variables")
    val variables: List<Variable>? = null,
    @SerializedName("CancelLabel")
    val cancelLabel: String? = null,
    @SerializedName("PrevLabel")
    val prevLabel:String? = null,
    @SerializedName("SubmitLabel")
    val submitLabel:String? = null,
    @SerializedName("NextLabel")
    val nextLabel: String? = null,
    @SerializedName("ProceedWithUnfilledMandatoryInputs")
    val proceedWithUnfilledMandatoryInputs: Boolean = false,
    @SerializedName("UIRules")
    val uiRules: JsonElement? = null,
    @SerializedName("ParameterData")
    private var _parameterData: ParameterData? = null,
    @SerializedName("DescriptiveElementValues")
    val descriptiveElementValues: ParameterDataValueMap? = ParameterDataValueMap(),
    @SerializedName("Header")
    val header: Header?= null,
    @SerializedName("HeaderOnlyOnFirstPage")
    val headerOnlyOnFirstPage: Boolean? = null,
    @SerializedName("HideActionExecutionMessagesButton")
    val hideActionExecutionMessagesButton: Boolean? = null,
    @SerializedName("HidePageProgressMenu")
    val hidePageProgressMenu: Boolean? = false,
    @SerializedName("Pages")
    var pages: List<Page>? = null,
    var isModified: Boolean = false,
    @SerializedName("ResetAfterSubmit")
    val resetAfterSubmit: Boolean = false,
    @SerializedName("TopIcon")
    var topIcon: ActionButtonModel? = null,
    @SerializedName("Context")
    var context: JsonElement? = null,
    @SerializedName("ItemViews")
    val itemViews : List<ItemView>? = null
): BaseTemplateModel(), Parcelable {

    // Never null: the first read stores a fresh ParameterData, so later reads and edits go to that
    // same object, and a setter call replaces it.
    var parameterData
        get() = _parameterData ?: ParameterData().also { _parameterData = it }
        set(value) {
            _parameterData = value
        }

    // True only when both categories and paginationType are non-null; this decides which structure
    // allInputs reads.
    @IgnoredOnParcel
    val hasQuebecModels: Boolean
        get() = categories != null && paginationType != null

    @IgnoredOnParcel
    val allInputs: List<Input>
        get() = if (hasQuebecModels) {
            // Category branch: null inputs are dropped, and a category whose input list is null
            // adds nothing. No attachment filter is applied here.
            categories?.map { it.inputs?.filterNotNull().orEmpty() }?.flatten() ?: listOf()
        } else {
            // Page branch: the two flatten calls go from pages to sections to inputs. An input is
            // left out when its attachment source visibility allows all types; a null visibility
            // keeps it.
            pages?.map { page ->
                page?.sections?.map { section ->
                    section?.inputs?.filterNotNull()?.filter { input ->
                        !(input.attributes?.attachmentSourcesVisibility?.allowsAllTypes() ?: false)
                    }.orEmpty()
                }.orEmpty()
            }?.flatten()?.flatten().orEmpty()
        }

    // Input values take precedence over descriptive element values with the same key
    @IgnoredOnParcel
    val allValues: Map<String, Any?>
        get() = descriptiveElementValues.orEmpty() + parameterData.inputValues.orEmpty()


    // Zero means the parcel holds no file descriptors, since only a JSON string is written.
    override fun describeContents(): Int {
        return 0
    }

    // Matches by id and returns the first page in order that holds the input. Returns null when
    // pages is null or no page holds it.
    fun getPageFromInput(inputArg: Input): Page? {
        pages?.filterNotNull()?.forEach { page ->
            page.sections?.filterNotNull()?.forEach { section ->
                section.inputs?.filterNotNull()?.forEach { input ->
                    if (inputArg.id == input.id) {
                        return page
                    }
                }
            }
        }
        return null
    }

    // Matches by name, not id. A section with any hidden input is skipped, and so is one whose
    // input list is null, because the size comparison is then null rather than 0. Example:
    // sections A (one hidden input) and B [x, y] give true for x, since B is the first remaining
    // section.
    fun isFirstInputInPage(inputArg: InputElement): Boolean {
        pages?.filterNotNull()?.forEach { page ->
            page.sections?.let { sections ->
                // Only sections that contain no hidden input are taken into account
                val sectionsWithoutHiddenInputs = sections.filterNotNull().filter { section ->
                    section.inputs?.filterNotNull()?.filter { it.hidden }?.size == 0
                }
                sectionsWithoutHiddenInputs.forEach { section ->
                    section.inputs?.filterNotNull()?.forEachIndexed { i, input ->
                        if (input.name == inputArg.name) {
                            return i == 0 && section == sectionsWithoutHiddenInputs[0]
                        }
                    }
                }
            }
        }
        return false
    }

    // Hidden inputs are neither counted nor matched. The first page, in order, that leaves the
    // found flag set decides the result: true when that page has exactly one visible input across
    // all its sections. Returns null when no page does.
    fun isInputAloneInPage(inputArg: InputElement): Boolean? {
        pages?.filterNotNull()?.forEach { page ->
            var found = false
            var allInputs = 0
            page.sections?.filterNotNull()?.forEach { section ->
                section.inputs?.filterNotNull()?.filter { !it.hidden }?.let { nonHiddenInputs ->
                    allInputs += nonHiddenInputs.size
                    if (!found) {
                        nonHiddenInputs.forEach { input ->
                            found = inputArg.id == input.id
                        }
                    }
                }
            }
            if(found) {
                return allInputs == 1
            }
        }
        return null
    }

    // The page lookup matches hidden inputs as well. The expression is always true or false: a
    // null from isInputAloneInPage counts as false. It also needs exactly one section in the page,
    // holding exactly one input element.
    fun isThereOnlyOneInputInPageAndSingleSection(inputElementArg: InputElement): Boolean? {
        val page = pages?.firstOrNull { page ->
            page?.sections?.any { section ->
                section?.inputs?.any { it?.id == inputElementArg.id } == true
            } == true
        }
        return isInputAloneInPage(inputElementArg) == true && page != null && (page.sections?.size == 1) && page.sections?.all { it?.allInputElements?.size == 1 } == true
    }


    // Reading and writing both go through Gson, so the parcel carries whatever fields Gson
    // serializes, not the property list that Parcelize would produce.
    companion object : Parceler<ParameterTemplateModel> {
        override fun create(parcel: Parcel): ParameterTemplateModel {
            return gson.fromJson(parcel.readString(), ParameterTemplateModel::class.java)
        }

        override fun ParameterTemplateModel.write(dest: Parcel, flags: Int) {
            dest.writeString(gson.toJson(this))
        }

        /**
         * Resolved on the first parcel read or write, and that call needs EnvironmentManager's app
         * component to be ready.
         */
        val gson: Gson by lazy {
            EnvironmentManager.getInstance().getAppComponent().gson()
        }
    }
}

/** The parameter data of a document whose template is a parameter screen; null for any other document. */
fun com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel.getParameterData(): ParameterData? =
    getTemplateAs<ParameterTemplateModel>()?.parameterData
