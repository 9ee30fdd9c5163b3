/*
 * Builds the view models for an upload question in three states. Expanded shows a prompt whose
 * input options are chosen by the item's uiMetadata itemType. Collapsed shows the prompt and then
 * the uploaded result, either as an image or as a link. Skipped shows the prompt plus a skip
 * notice. Prompt ids carry a "server" suffix and collapsed replies a "client" suffix, and the
 * localised strings are read once at construction.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl
import com.zennetec.nowchat.ui.controls.inline.ImageInputOptions
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlin.reflect.KClass

class FileUploadTransformer @Inject constructor(val resources: Resources, val moshi: Moshi) :
    InputItemTransformer(resources) {

    private val defaultPrompt: String = resources.getString(R.string.please_upload_item)
    private val skipThisQuestionMessage: String = resources.getString(R.string.skip_this_question)

    override fun transformCollapsed(conversationItem: ConversationItem,
                                    label: String?,
                                    response: String?,
                                    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {

        val viewModels = mutableListOf<InlineViewModel>()

        // server message
        if (!conversationItem.isLiveAgentItem) {
            val message = label ?: defaultPrompt
            val serverMessageVm = ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "server"),
                message,
                conversationItem.name,
                conversationItem.avatarUrl
            )
            viewModels += serverMessageVm
        }

        // client message
        if (response != null) {
            // Decodes the stored response as an Option: its value string feeds whichever view
            // model is built, and its selected flag picks between the image bubble and the link.
            val adapter: JsonAdapter<Option<*>> = moshi.adapter(Types.newParameterizedType(Option::class.java,
                Any::class.java))
            val option = adapter.fromJson(response)

            val fileTypeValue = option?.value as String?
            val displayName = option?.displayValue
            // A null decode result counts as not an image, so it falls to the link branch with an
            // empty target and the generic attachment name.
            val isImage = option?.selected ?: false
            if (isImage) {
                val responseClientMessageVm =
                    ImageResponseClientMessageViewModel(InlineViewModel.Id(conversationItem.messageId, "client"),
                        fileTypeValue ?: "",
                        resources.getString(R.string.image_content_description),
                        syncStatus = syncStatus)
                viewModels += responseClientMessageVm
            } else {
                // not an image: show the upload as a link
                val clientMessageVm =
                    LinkViewModel(
                        InlineViewModel.Id(conversationItem.messageId, "client"),
                        conversationItem.name,
                        Alignment.END,
                        conversationItem.avatarUrl,
                        resources.getString(R.string.file_uploaded),
                        fileTypeValue ?: "",
                        displayName ?: resources.getString(R.string.attachment),
                        false
                    )
                viewModels += clientMessageVm
            }

        }

        return viewModels
    }

    override fun transformExpanded(conversationItem: ConversationItem, label: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        //presentation metadata
        val uiParts = arrayOf("itemType")
        // Looks up data.richControl.uiMetadata.itemType; if the lookup yields null, the type
        // defaults to "image".
        val itemType = conversationItem.data?.dig<String>("richControl", "uiMetadata", *uiParts) ?: "image"

        //options
        val options = mutableListOf<Option<Any>>()
        // "image" gives two options (choose from storage, take a picture) and "file" adds a third
        // for uploading a file from storage. Any other itemType leaves the list empty, so the
        // prompt is built with no options.
        if (itemType == "image") {
            val firstOption = Option<Any>(resources.getString(R.string.choose_image), ImageInputOptions.IMAGE_FROM_STORAGE)
            val secondOption = Option<Any>(resources.getString(R.string.take_a_picture), ImageInputOptions.IMAGE_FROM_CAMERA)
            options.addAll(listOf(firstOption, secondOption))
        } else if (itemType == "file") {
            val firstOption = Option<Any>(resources.getString(R.string.choose_image), ImageInputOptions.IMAGE_FROM_STORAGE)
            val secondOption = Option<Any>(resources.getString(R.string.take_a_picture), ImageInputOptions.IMAGE_FROM_CAMERA)
            val thirdOption = Option<Any>(resources.getString(R.string.upload_file), ImageInputOptions.FILE_FROM_STORAGE)
            options.addAll(listOf(firstOption, secondOption, thirdOption))
        }

        //the actual vm
        val fileUploadViewModel = object : SelectOptionViewModel(
            InlineViewModel.Id(conversationItem.messageId, "server"),
            conversationItem.name,
            Alignment.START,
            conversationItem.avatarUrl,
            label ?: defaultPrompt,
            options
        ) {
            // Every upload prompt reports FileUploadControl whatever the itemType; only the
            // options list differs.
            override val controlClass: KClass<FileUploadControl>
                get() = FileUploadControl::class
        }
        viewModels += fileUploadViewModel
        return viewModels
    }

    /**
     * Unlike the collapsed state, the prompt is shown here even for live agent items.
     */
    override fun transformSkipped(conversationItem: ConversationItem,
                                  label: String?,
                                  syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // server message
        val serverMessageVm =
            ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "server"),
                label ?: defaultPrompt,
                conversationItem.name,
                conversationItem.avatarUrl
            )
        viewModels += serverMessageVm

        // client message
        if (conversationItem.responseData != null) {
            val clientMessageVm = ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                skipThisQuestionMessage,
                syncStatus
            )
            viewModels += clientMessageVm
        }

        return viewModels
    }
}
