package app.barchart

import logging.Logger

/**
 * 막대 좌표를 버퍼에 넣을 때 생기는 예외는 로그만 남기고 무시한다.
 */
class BarBuffer(size: Int, dataSetCount: Int, containsStack: Boolean) : i3.b(size, dataSetCount, containsStack){
    override fun d(left: Float, top: Float, right: Float, bottom: Float) {
        // An overflowing write is logged and the rest of that bar's coordinates are dropped, so
        // drawing goes on.
        try {
            b[a++] = left
            b[a++] = top
            b[a++] = right
            b[a++] = bottom
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
