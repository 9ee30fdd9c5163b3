/*
 * Derives a template's page list from the inputs of its first category according to the template's
 * pagination type. It writes the list back into the template and returns the same document object.
 * With pagination ALL each input gets its own page, with OFF one page holds all inputs, and any
 * other type leaves the page list empty.
 */
package app.inject.repository

import timber.log.Timber
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PaginationType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import javax.inject.Inject

class PageBuilder @Inject constructor() {

    companion object

    fun buildPages(fullDocumentNetworkModel: FullDocumentNetworkModel): FullDocumentNetworkModel {
        val template =
            fullDocumentNetworkModel.content?.template as? ParameterTemplateModel

        // Only the first category is used; get(0) throws if the categories list is present but
        // empty.
        val category = template?.categories?.get(0)
        val pagination = template?.paginationType

        val pages = mutableListOf<Page>()

        when (pagination) {
            PaginationType.ALL -> {
                // Null inputs are skipped here. Each page and its single section take the input's
                // id, the section label is the input's name, and the page order is the input's
                // order.
                category?.inputs?.filterNotNull()?.forEach { input ->
                    pages.add(
                        Page(
                            input.id,
                            null,
                            input.order,
                            listOf(
                                Section(
                                    id = input.id,
                                    label = input.name,
                                    attributes = null,
                                    maxColumns = 0,
                                    inputs = listOf(input)
                                )
                            )
                        )
                    )
                }
            }

            PaginationType.OFF -> pages.add(
                Page(
                    "100", // Fixed id of the single page that holds all inputs
                    null,
                    0,
                    listOf(
                        Section(
                            id = null,
                            label = null,
                            attributes = null,
                            maxColumns = 0,
                            inputs = category?.inputs
                        )
                    )
                )
            )

            else -> Timber.d("Invalid Quebec parameter screen pagination type")
        }

        // Pages are sorted by order, so inputs with orders 3, 1 and 2 give pages in order 1, 2, 3;
        // when there is no template, nothing is written.
        template?.pages = pages
            .sortedBy { it.order }
            .toMutableList()

        return fullDocumentNetworkModel
    }
}
