/*
 * Extends the chart library's bar buffer so that an exception while writing a bar's coordinates is
 * logged and does not propagate out of feed.
 */
package app.barchart

import logging.Logger
import com.github.mikephil.charting.buffer.BarBuffer as ChartBarBuffer

/**
 * 막대 좌표를 버퍼에 넣을 때 생기는 예외는 로그만 남기고 무시한다.
 */
class BarBuffer(size: Int, dataSetCount: Int, containsStack: Boolean) : ChartBarBuffer(size, dataSetCount, containsStack){
    override fun addBar(left: Float, top: Float, right: Float, bottom: Float) {
        try {
            // The left, top, right, bottom order is the layout that
            // GradientBarRenderer.drawDataSet reads as j to j+3.
            buffer[index++] = left
            buffer[index++] = top
            buffer[index++] = right
            buffer[index++] = bottom
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
