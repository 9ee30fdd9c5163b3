/*
 * Builds its whole view in code: a scrolling column of label buttons above the retake and cancel
 * buttons. Labels may arrive through setLabels before or after the view exists. Because
 * labelContainer is set only while the view lives, setLabels redraws at once when it can;
 * otherwise onCreateView draws the stored labels. Every tap goes to the listener given to
 * newInstance, and with no listener the buttons do nothing.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.zennetec.mobilesky.R

/**
 * Shows the labels detected in a photo, one button each: tapping one hands it to the listener as
 * the search text. Below them, retake takes a new photo and cancel closes the image search. With
 * no labels, the listener is asked to show its error.
 */
class LabelSelectionFragment : Fragment() {

    interface Listener {
        fun onLabelSelected(text: String)
        fun onRetake()
        fun onFinished()
        fun showError()
    }

    private var listener: Listener? = null
    private var labels: List<String> = emptyList()
    private var labelContainer: LinearLayout? = null

    /**
     * Stores the list first, so a view created later still shows it.
     */
    fun setLabels(labels: List<String>) {
        this.labels = labels
        labelContainer?.let { showLabels(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val labelList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        labelContainer = labelList
        showLabels(labelList)
        val retakeButton = Button(context).apply {
            setText(R.string.lbl_image_search_retake)
            setOnClickListener { listener?.onRetake() }
        }
        val cancelButton = Button(context).apply {
            setText(R.string.cancel)
            setOnClickListener { listener?.onFinished() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the scrolling list take whatever space the two buttons
            // leave, so the buttons stay on screen however many labels there are.
            addView(ScrollView(context).apply { addView(labelList) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(retakeButton)
            addView(cancelButton)
        }
    }

    override fun onDestroyView() {
        // Dropped with the view, so a setLabels call after this only stores the list.
        labelContainer = null
        super.onDestroyView()
    }

    private fun showLabels(container: LinearLayout) {
        // Cleared first, so each call replaces the buttons instead of adding to them. Before any
        // setLabels call the list is empty, so creating the view already asks for the error.
        container.removeAllViews()
        if (labels.isEmpty()) {
            listener?.showError()
            return
        }
        labels.forEach { label ->
            container.addView(Button(container.context).apply {
                text = label
                setOnClickListener { listener?.onLabelSelected(label) }
            })
        }
    }

    companion object {
        fun newInstance(listener: Listener): LabelSelectionFragment =
            LabelSelectionFragment().apply { this.listener = listener }
    }
}
