/*
 * Binds a carousel section model to a horizontally scrolling list with a page indicator, an empty
 * state and a timed auto-advance. On each bind, the holder stores the model, feeds it to the
 * adapter and sizes the list just before it draws. It then starts or cancels the timer from the
 * model's flags. Scroll callbacks keep the dots or the "n/total" counter in step with the first
 * visible card and shift card media for a parallax effect. The timer is cancelled while the user
 * touches the list or when the observed active flag turns false, and restarted from
 * updateAutoScroll.
 */
package app.clp.sections

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselAdapter
import app.carousel.CarouselSnapHelper
import app.databinding.CarouselSectionBindingBase
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ItemActionListener
import app.homepage.SectionLifecycleAware
import javax.inject.Provider
import app.model.ThemeColors
import app.res.IdResources
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import video.VideoPlayStateListener
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.ui.sgv.views.CampaignImageView
import com.zennetec.sdk.utils.ViewUtils
import obrelia.NotificationSettings

/**
 * View holder for one carousel section; the adapter, layout manager and snap helper are created
 * once per holder and reused across binds.
 */
class AlpCarouselHolder(
    binding: CarouselSectionBindingBase,
    actionModelListener: ItemActionListener?,
    private val alpId: String,
    private val performanceTracker: PerformanceTraceReporter,
    appseeAnalyticsTracker: AppseeAnalyticsTracker?,
    private val lifecycleOwner: LifecycleOwner,
    private val alpIsActiveLiveData: LiveData<Boolean>,
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
    ) : BindingViewHolder<CarouselSectionBindingBase>(binding), SectionLifecycleAware {

    companion object {
        /**
         * Sections with more than this many items show a text counter instead of dots.
         */
        private const val MAX_DOTS = 8

        private fun createSnapHelper(adapter: CarouselAdapter): CarouselSnapHelper {
            // The snap helper is sized from the adapter's itemsPerScreen, so the adapter must
            // exist first.
            return CarouselSnapHelper(adapter.itemsPerScreen)
        }

        private fun getSpanCount(context: Context): Int {
            // Two spans in landscape and one otherwise; the same value drives the adapter and the
            // height measurement.
            return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1
        }
    }

    private var sectionModel: AlpCarouselSectionModel? = null
    private var isUserTouching: Boolean = false

    /**
     * Field initializers run in declaration order, so the layout manager exists before the adapter
     * that takes it.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, /* reverseLayout= */ false)

    private val adapter: CarouselAdapter = CarouselAdapter(getSpanCount(context2), layoutManager, appseeAnalyticsTracker, themeColors, mobileCardsPropertyProvider, appseeAnalyticsTrackerProvider)
        .apply {
            binding.carouselList.adapter = this
        }
    private val snapHelper: CarouselSnapHelper = createSnapHelper(adapter)

    /**
     * Assigned in init because its callbacks read layoutManager and binding.
     */
    private val autoScrollTimer: CountDownTimer
    private var isScrollBlocked: Boolean = false

    private var sectionId: String? = null

    init {
        binding.carouselList.layoutManager = layoutManager
        // Manually update the layout direction of the carousel
        binding.carouselList.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        snapHelper.attachToRecyclerView(binding.carouselList)

        // Mirror the page indicator for RTL layouts
        binding.pageIndicator.rotation = if (binding.carouselList.layoutDirection == View.LAYOUT_DIRECTION_RTL) 180f else 0f

        autoScrollTimer = createAutoScrollTimer()

        // A touch start cancels the timer, but a release only clears the flag, so auto-scroll
        // stays stopped until updateAutoScroll runs again.
        binding.interceptFrame.onTouchListener = { isTouching ->
            isUserTouching = isTouching
            stopAutoScrollIfBlocked()
        }

        adapter.setActionListener(actionModelListener)
        adapter.setVideoPlayStateListener(object : VideoPlayStateListener {})

        binding.carouselList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updatePageIndicator()
            }
        })
        addParallaxListener()

        // Observed for the owner's lifecycle: when the flag turns true the timer restarts under
        // the model's rules, and when it turns false the timer stops.
        alpIsActiveLiveData.observe(lifecycleOwner) { alpIsActive ->
            if (alpIsActive) {
                updateAutoScroll()
            } else {
                autoScrollTimer.cancel()
            }
        }
    }

    fun bind(
        carouselSectionModel: AlpCarouselSectionModel,
        themeColorsProvider: Provider<ThemeColors>,
    ) {
        // Colours are applied before the early exit for empty sections, so the empty state is
        // themed too.
        binding.setColors(themeColorsProvider.get())
        binding.pageIndicator.selectedColor = themeColorsProvider.get().selectedIndicatorColor
        binding.pageIndicator.unselectedColor = themeColorsProvider.get().unselectedIndicatorColor
        sectionId = carouselSectionModel.id
        this.sectionModel = carouselSectionModel

        performanceTracker.sendTraceMetadata(TraceMetadataFactory.bundleForAlpSection(alpId, carouselSectionModel.id))
        binding.setSection(carouselSectionModel)

        // An empty section only shows the empty view; the adapter and indicator keep their
        // previous contents.
        if (carouselSectionModel.isEmpty) {
            ViewUtils.show(binding.emptyStateView)
        } else {
            ViewUtils.hide(binding.emptyStateView)
            adapter.updateSection(carouselSectionModel)

            setupPageIndicator(carouselSectionModel.items?.size
                ?: 0)
            // Resets a stale touch flag from an earlier bind that may not have seen a release.
            isUserTouching = false

            val recyclerView = binding.carouselList
            // Height needs the laid-out width, so it is computed once just before the next draw.
            ViewUtils.doOnPreDraw(recyclerView) {
                updateHeight(recyclerView, carouselSectionModel)
            }
        }
        // Runs for both empty and filled sections so an empty one cancels any running timer.
        updateAutoScroll()
        performanceTracker.sendPerformanceTrace(Trace2.RenderCampaignsTrace)
    }

    fun updateAutoScroll() {
        // Does nothing before the first bind, when no model is stored.
        sectionModel?.let { sectionModel ->
            if (sectionModel.isEmpty || !sectionModel.isAutoScrollEnabled) {
                autoScrollTimer.cancel()
            } else {
                autoScrollTimer.start()
            }
        }
    }

    fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.carouselList
    }

    override fun getSectionId(): String? {
        return sectionId
    }

    /**
     * Called once scrolling stops, so the indicator also matches the final snapped position.
     */
    override fun onScrollSettled() {
        updatePageIndicator()
    }

    private fun addParallaxListener() {
        binding.carouselList.addOnScrollListener(ParallaxScrollListener())
    }

    private fun updateHeight(recyclerView: RecyclerView, model: AlpCarouselSectionModel) {
        val size = model.items?.size ?: 0
        val heightPixels =
        if (size > 1) {
            CampaignImageView.Companion.measureHeight(recyclerView, model, getSpanCount(recyclerView.context))
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Mutates the existing layout params in place rather than assigning new ones.
        recyclerView.layoutParams.apply { height = heightPixels }
    }

    private fun createAutoScrollTimer(): CountDownTimer {
        // A single 5-second interval: onTick does nothing, and onFinish advances and restarts,
        // which makes the timer repeat.
        return object : CountDownTimer(5000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                return
            }

            override fun onFinish() {
                // Scrolls to the card after the last fully or partly visible one; with no visible
                // item the position is -1 + 1 = 0.
                val itemPosition = layoutManager.findLastVisibleItemPosition() + 1
                binding.carouselList.smoothScrollToPosition(itemPosition)
                start()
            }
        }
    }

    private fun updatePageIndicator() {
        val indexOfNextItemInView = layoutManager.findFirstVisibleItemPosition()
        if (indexOfNextItemInView == RecyclerView.NO_POSITION) return

        // Adapter positions are mapped through getRealPosition and getRealItemCount before any
        // index is shown.
        val currentPosition = adapter.getRealPosition(indexOfNextItemInView)
        val totalSize = adapter.getRealItemCount()
        if (totalSize <= 1) return

        // With 12 items and real position 4 the counter reads "5/12"; with 5 items dot 4 is
        // selected.
        if (totalSize > MAX_DOTS) {
            binding.countView.text = "${currentPosition + 1}/$totalSize"
        } else {
            binding.pageIndicator.setSelected(currentPosition)
        }
    }

    private fun setupPageIndicator(size: Int) {
        // Example: 1 item hides the whole indicator frame, 12 items show "1/12", and 5 items show
        // five dots.
        when {
            size <= 1 -> {
                ViewUtils.hide(binding.carouselFrame)
                ViewUtils.hide(binding.countView)
                ViewUtils.hide(binding.pageIndicator)
            }
            size > MAX_DOTS -> {
                ViewUtils.show(binding.carouselFrame)
                ViewUtils.show(binding.countView)
                ViewUtils.hide(binding.pageIndicator)

                val initialText = "${1}/${size}"
                binding.countView.text = initialText
            }
            else -> {
                ViewUtils.show(binding.carouselFrame)
                ViewUtils.hide(binding.countView)
                ViewUtils.show(binding.pageIndicator)


                binding.pageIndicator.apply {
                    count = size
                }
            }
        }
    }

    private fun stopAutoScrollIfBlocked() {
        // isScrollBlocked is never set to true in this class, so only touch state triggers the
        // cancel here.
        if (isScrollBlocked || isUserTouching) {
            autoScrollTimer.cancel()
        }
    }

    /**
     * Shifts media inside cards that touch or cross either edge of the list; cards fully inside
     * are skipped and keep their last translation.
     */
    private class ParallaxScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val containerWidth = recyclerView.measuredWidth
            val children = recyclerView.childCount
            for (x in 0 until children) {
                val view = recyclerView.getChildAt(x)
                if (view.left <= 0 || view.right >= containerWidth) {
                    val cardWidth = view.measuredWidth
                    val video = view.findViewById<View>(IdResources.video_container)
                    if (video != null) {
                        // The remainder keeps the dividend's sign: width 300 and left -120 give
                        // -120, so the video moves -24px and the image -36px.
                        video.setTranslationX(view.left % cardWidth * .2f)
                    }
                    val image = view.findViewById<View>(IdResources.campaign_image_layout)
                    if (image != null) {
                        image.setTranslationX(view.left % cardWidth * .3f)
                    }
                }
            }
        }
    }

}
