/*
 * Builds the list of home-screen sections from two inputs: a layout model (`updateAlpModel`) and a
 * stream of feed data (`updateAlpData`). Both inputs are merged into one shared `AlpScreenData`
 * cache. Each update then rebuilds every section from `alpBody`, filling each section according to
 * its type from that cache. Item sections may also call `documentRepository` to fetch feeds or
 * resolve list documents. Until `updateAlpModel` has supplied a body, the rebuild yields no
 * sections, so feed data merged earlier only shows up after the layout arrives.
 */
package app.homepage

import app.chart2.AlpData
import app.chart2.AlpVisualizationUiItem
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpBodyModel
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

class AlpScreenModel(private val documentRepository: DocumentRepository) {
    /**
     * One cache shared by every update. It is mutated in place, so values from earlier calls stay
     * until a merge overwrites or clears them.
     */
    private val screenData: AlpScreenData = AlpScreenData()

    /**
     * A data class, so `equals` compares the maps and counters by content; `AlpScreenModel.equals`
     * relies on this.
     */
    data class AlpScreenData(
        val cards: MutableMap<String, AlpCardModel> = mutableMapOf(),
        val navigations: MutableMap<String, AlpNavigationModel> = mutableMapOf(),
        val media: MutableMap<String, MediaModel> = mutableMapOf(),
        var charts: MutableMap<String, ChartItem>? = null,
        var visualizations: MutableMap<String, AlpVisualizationUiItem>? = null,
        var itemFeeds: MutableMap<String, ItemFeed>? = null,
        val iconFeeds: MutableMap<String, IconFeed> = mutableMapOf(),

        var headerBadgeCount: Int = 0,
        var hiddenNavigationIds: MutableList<String> = mutableListOf()
    ) {

        // Cards, charts, visualizations and icon feeds only accumulate: `putAll` overwrites
        // entries with the same id and never removes any. By contrast, item feeds and hidden
        // navigation ids are replaced wholesale on each merge.
        fun mergeData(alpData: AlpData) {
            cards.putAll(alpData.cards.associateBy { alpCardModel -> alpCardModel.id })
            // The nullable maps are created on the first merge even when `alpData` carries nothing
            // for them. After that, `applyChartSection` and `applyVisualizationSection` produce
            // empty lists instead of null.
            if (charts == null) charts = LinkedHashMap<String, ChartItem>()
            alpData.chartItems?.let { charts?.putAll(it) }

            if (visualizations == null) visualizations =
                LinkedHashMap<String, AlpVisualizationUiItem>()
            alpData.getVisualizationItems()?.let { visualizations?.putAll(it) }


            if (itemFeeds == null) itemFeeds = LinkedHashMap<String, ItemFeed>()
            // Clearing first means a section whose feed is missing from this `alpData` no longer
            // sees the previous feed. `setData` then falls back to whatever the repository
            // returns.
            itemFeeds?.clear()
            itemFeeds?.putAll(alpData.itemFeeds.associateBy { it.sectionId })

            iconFeeds.putAll(alpData.iconFeeds.associateBy { iconFeed -> iconFeed.id })
            // Only the first feed with this location counts. If there is no such feed, the badge
            // resets to 0 rather than keeping the old value.
            headerBadgeCount = alpData.badgeCountFeeds.find {
                it.location == "header_function"
            }?.count ?: 0

            hiddenNavigationIds.clear()
            hiddenNavigationIds.addAll(alpData.hiddenNavigationIds)
        }

        // Does nothing if the body is null. Navigations are rebuilt from scratch, while cards and
        // media accumulate. Icons and navigations share one map, and navigations are added second,
        // so on an id collision the navigation entry wins.
        fun loadFromModel(alpModel: AlpModel) {
            val alpBodyModel = alpModel.alpBodyModel ?: return
            navigations.clear()
            cards.putAll(alpBodyModel.getCards().associateBy { alpCardModel -> alpCardModel.id })
            navigations.putAll(alpBodyModel.getIcons().associateBy { alpNavigationModel -> alpNavigationModel.id })
            navigations.putAll(alpBodyModel.getNavigations().associateBy { alpNavigationModel -> alpNavigationModel.id })
            media.putAll(alpBodyModel.getMedia().associateBy { mediaModel -> mediaModel.id })
        }

    }


    /**
     * Set only by `updateAlpModel`. While it is null, `setSections` produces an empty list.
     */
    private var alpBody: AlpBodyModel? = null

    private var sections: List<AlpSectionModel> = emptyList()

    // Collect sections data
    private suspend fun applySectionsData(sections: List<AlpSectionModel>) = sections.map {
        // Sections are processed one at a time in body order. Each `applySection` may suspend on
        // repository calls before the next starts.
        it.clone().also { section -> applySection(section, screenData) }
    }

    /**
     * Merging must come before `setSections` so the rebuilt sections read the new feeds. A null
     * argument leaves everything unchanged.
     */
    suspend fun updateAlpData(alpData: AlpData?) = withContext(Dispatchers.IO) {
        if (alpData == null) return@withContext
        screenData.mergeData(alpData)
        setSections()
    }

    /**
     * A model without a body is ignored entirely, so the previous `alpBody` and cache stay in
     * effect.
     */
    suspend fun updateAlpModel(alpModel: AlpModel?) = withContext(Dispatchers.IO) {
        if (alpModel == null) return@withContext
        val alpBodyModel = alpModel.alpBodyModel ?: return@withContext
        alpBody = alpBodyModel
        screenData.loadFromModel(alpModel)
        setSections()
    }

    /**
     * Public so callers can rebuild from the current cache without new input. The result replaces
     * `sections` as a whole.
     */
    suspend fun setSections() {

        val sectionsData = alpBody?.getSections() ?: emptyList()
        sections = applySectionsData(sectionsData)

    }


    /**
     * The casts assume each type value comes with the matching section class. ICON and NAVIGATION
     * share one handler, and the flag selects the id source and image resolution.
     */
    private suspend fun applySection(section: AlpSectionModel, alpScreenData: AlpScreenData) {
        when (section.getType()) {
            AlpSectionType.CARD -> applyCardSection(section as AlpCardSectionModel, alpScreenData)
            AlpSectionType.ICON -> applyNavigationSection(
                section as AlpNavigationSectionModel,
                alpScreenData,
                false
            )

            AlpSectionType.NAVIGATION -> applyNavigationSection(
                section as AlpNavigationSectionModel,
                alpScreenData,
                true
            )

            AlpSectionType.ITEM -> setData(
                section as AlpItemSectionModel,
                alpScreenData
            )

            AlpSectionType.CHART -> applyChartSection(
                section as AlpChartSectionModel,
                alpScreenData
            )

            AlpSectionType.DATA_VISUALIZATION -> applyVisualizationSection(
                section as AlpVisualizationSectionModel,
                alpScreenData
            )

            AlpSectionType.CONTENT -> applyCarouselSection(
                section as AlpCarouselSectionModel,
                alpScreenData
            )

            AlpSectionType.MEDIA -> {
                applyMediaSection(section as AlpMediaSectionModel, alpScreenData)
            }

            AlpSectionType.UNKNOWN -> {}
        }
    }

    private fun applyCardSection(
        section: AlpCardSectionModel,
        alpScreenData: AlpScreenData
    ) {
        // Keeps the order of `getCardIds` and drops ids not yet cached. Example: ids [a, b, c]
        // with only a and c cached gives cards [a, c].
        section.getCardIds().mapNotNull { cardId ->
            alpScreenData.cards[cardId]
        }.also {
            section.cards = it
        }
    }

    private fun applyCarouselSection(
        section: AlpCarouselSectionModel,
        alpScreenData: AlpScreenData
    ) {
        // If no `AlpData` has been merged yet, `items` is left untouched. After a merge, a section
        // with no matching feed gets an empty list.
        alpScreenData.itemFeeds?.let { itemFeeds ->
            section.items = itemFeeds[section.id]?.items ?: emptyList()
        }
    }

    private fun applyChartSection(
        section: AlpChartSectionModel,
        alpScreenData: AlpScreenData
    ) {
        // Before the first merge there is no chart map, and the section's chart items are set to
        // null rather than an empty list.
        val charts = alpScreenData.charts
            ?: run {
                section.chartItems = null
                return
            }

        // Follows `chartIds` order and skips ids that have no chart.
        section.chartItems = ArrayList<ChartItem>().apply {
            section.chartIds.forEach { chartId ->
                charts[chartId]?.let(::add)
            }
        }
    }

    private fun applyMediaSection(
        section: AlpMediaSectionModel,
        alpScreenData: AlpScreenData
    ) {
        // Yields null when the media id is not cached.
        section.media = alpScreenData.media.get(section.mediaId)
    }

    private fun applyNavigationSection(
        section: AlpNavigationSectionModel,
        alpScreenData: AlpScreenData,
        isNavigation: Boolean
    ) {
        // Navigation sections drop ids listed as hidden (through the section's own method), while
        // icon sections use `iconIds` as given.
        val navigationIds = if (isNavigation) {
            section.getNavigationIds(alpScreenData.hiddenNavigationIds)
        } else {
            section.iconIds
        }

        val result = mutableListOf<AlpNavigationModel>()
        for (navigationId in navigationIds) {
            val original = alpScreenData.navigations[navigationId] ?: continue
            // The count and image changes go onto the copy, so the cached navigation keeps its
            // original values. Ids that are missing, or whose copy returns null, are skipped.
            val updated = original.copy() ?: continue

            alpScreenData.iconFeeds[navigationId]?.let { iconFeed ->
                updated.count = iconFeed.count
            }

            if (isNavigation) {
                // Overwrites `imageUrl` on every rebuild, so it becomes null when the referenced
                // media is not cached.
                updated.imageUrl = alpScreenData.media[updated.imageModel?.mediaId]?.url
            }

            result.add(updated)
        }

        section.navigations = result
    }

    private fun applyVisualizationSection(
        section: AlpVisualizationSectionModel,
        alpScreenData: AlpScreenData
    ) {
        // Null before the first merge. Afterwards the list follows `visualizationIds` order and
        // omits unknown ids.
        section.visualizations = alpScreenData.visualizations?.let { it ->
            val result = ArrayList<AlpVisualizationUiItem>(it.size)
            section.visualizationIds.forEach { id ->
                it[id]?.let { item -> result.add(item) }
            }
            result
        }
    }


    // Collect sections data

    private suspend fun setData(
        alpItemSectionModel: AlpItemSectionModel,
        alpScreenData: AlpScreenData
    ) {
        val itemFeeds = alpScreenData.itemFeeds
        var itemFeed: ItemFeed? = null

        // Item sections stay untouched, with no repository call, until at least one `AlpData` has
        // been merged.
        if (itemFeeds == null) return

        // The fallback runs only when the repository returns no response. If a response exists but
        // holds no feed for this section id, `itemFeed` stays null and the cached feed is not
        // used.
        fetchItemSectionsResponse(alpItemSectionModel)?.also {
            itemFeed = it.itemFeeds?.find { feed -> feed.sectionId == alpItemSectionModel.id }
        } ?: run {
            itemFeed = itemFeeds[alpItemSectionModel.id]
        }

        alpItemSectionModel.itemFeed = itemFeed

        // `sectionItems` is only replaced when the feed provides them; otherwise the section keeps
        // its current value.
        itemFeed?.sectionItems?.also {
            alpItemSectionModel.sectionItems = it
        }

        // Views with ids present in the feed are removed before the feed's views are appended.
        // Repeated rebuilds therefore replace those views instead of duplicating them. With no
        // feed, nothing is removed.
        alpItemSectionModel.itemViews.removeIf { isItemViewInFeed(itemFeed, it) }

        itemFeed?.itemViews?.also {
            alpItemSectionModel.itemViews.addAll(it)
        }

        alpItemSectionModel.items = resolveItems(alpItemSectionModel)

    }

    private suspend fun resolveItems(alpItemSectionModel: AlpItemSectionModel): List<AlpItemModel> {
        // An empty item list counts as absent, so the items are then built from the linked
        // document.
        val itemFeedItems = alpItemSectionModel.itemFeed?.items?.takeIf { it.isNotEmpty() }
        if (itemFeedItems != null) return itemFeedItems

        return buildItemsFromDocument(alpItemSectionModel)
    }

    /**
     * Matches by id only, and is false when there is no feed or the feed has no views.
     */
    private fun isItemViewInFeed(itemFeed: ItemFeed?, itemView: ItemView): Boolean {
        val itemViews = itemFeed?.itemViews ?: return false
        return itemViews.any { it.id == itemView.id }
    }

    private fun fetchItemSectionsResponse(
        alpItemSectionModel: AlpItemSectionModel
    ): GetItemSectionsItemsResponse? = documentRepository.getItemSectionsResponse(alpItemSectionModel.id)

    private suspend fun buildItemsFromDocument(
        alpItemSectionModel: AlpItemSectionModel
    ): List<AlpItemModel> {
        // With no list template, the section gets an empty list.
        val template = getDocument(alpItemSectionModel)
        return template?.let { model ->
            takeFirstItems(model.getItems(), alpItemSectionModel.maxItemsDisplayCount)
                .map(::AlpItemModel)
        }
            ?: emptyList()
    }

    /**
     * A count of zero or less means no limit. Example: 5 items with count 3 gives the first 3;
     * with count 0 all 5 are returned.
     */
    private fun takeFirstItems(items: List<ListTemplateItem>, count: Int): List<ListTemplateItem> {
        return if (count > 0) items.take(count) else items
    }

    /**
     * A full document that resolves to a template decides the result even when the template is not
     * a list, in which case the result is null. The see-all redirection is tried only when there
     * is no full document or it has no template.
     */
    private suspend fun getDocument(alpItemSectionModel: AlpItemSectionModel): ListTemplateModel? {
        val fullDocument = alpItemSectionModel.fullDocumentNetworkModel
        if (fullDocument != null) {
            val document = documentRepository.resolveDocumentModel(fullDocument)
                .await() as FullDocumentNetworkModel
            val template = document.content?.template
            if (template != null) {
                return template as? ListTemplateModel
            }
        }

        val templateModel = getTemplateModel(documentRepository, alpItemSectionModel.seeAllRedirection)
        return templateModel as? ListTemplateModel
    }


    /**
     * Returns null when the redirection, its destination id or that document's metadata is
     * missing. The metadata is needed to build the request parameters.
     */
    private suspend fun getTemplateModel(
        documentRepository: DocumentRepository,
        redirection: Redirection?
    ): TemplateModel? = withContext(Dispatchers.Default) {
        if (redirection == null) return@withContext null
        val destinationDocumentId = redirection.destinationDocumentId ?: return@withContext null
        val docMetadata: DocumentMetadata =
            documentRepository.getDocumentMetadata(destinationDocumentId) ?: return@withContext null

        documentRepository.getTemplate2(
            redirection.destinationDocumentId,
            redirection.getParams(docMetadata),
            redirection.requestContext,
            redirection.cacheKey
        ).await()
    }




    // Getters

    fun getVisibleSections(): List<AlpSectionModel> {
        // Hidden sections stay in `sections` and are only filtered out here, so they reappear if
        // `shouldHide` changes on a later rebuild.
        return sections.filterNot { it.shouldHide() }
    }

    fun getHeaderBadgeCount(): Int {
        return screenData.headerBadgeCount
    }

    /**
     * Equality covers only the built sections and the cache; the repository and `alpBody` are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlpScreenModel

        if (sections != other.sections) return false
        if (screenData != other.screenData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sections.hashCode()
        result = 31 * result + screenData.hashCode()
        return result
    }

    /**
     * Prints only the repository, not the sections or cached data.
     */
    override fun toString(): String {
        return "AlpScreenModel(documentRepository=$documentRepository)"
    }
}
