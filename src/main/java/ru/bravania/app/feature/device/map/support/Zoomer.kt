package ru.bravania.app.feature.device.map.support

import android.content.Context
import android.os.SystemClock
import android.view.animation.DecelerateInterpolator

/**
 * Animates a zoom level from 0 to a target over a short time, the way OverScroller animates a
 * scroll: start it with startZoom, then call computeZoom on every frame and read currentZoom.
 */
class Zoomer(context: Context) {

    private val interpolator = DecelerateInterpolator()
    private val durationMillis = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    private var finished = true
    private var startTime = 0L
    private var endZoom = 0f

    /** The zoom reached by the last computeZoom call. */
    var currentZoom = 0f
        private set

    fun forceFinished(finished: Boolean) {
        this.finished = finished
    }

    fun startZoom(endZoom: Float) {
        startTime = SystemClock.elapsedRealtime()
        this.endZoom = endZoom
        finished = false
        currentZoom = 0f
    }

    /**
     * Returns false once the animation has finished; the call that reaches the end still returns
     * true, with currentZoom at the target.
     */
    fun computeZoom(): Boolean {
        if (finished) return false
        val elapsed = SystemClock.elapsedRealtime() - startTime
        if (elapsed >= durationMillis) {
            finished = true
            currentZoom = endZoom
            return true
        }
        currentZoom = endZoom * interpolator.getInterpolation(elapsed.toFloat() / durationMillis)
        return true
    }
}
