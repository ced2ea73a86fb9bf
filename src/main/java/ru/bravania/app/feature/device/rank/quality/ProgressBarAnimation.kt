package ru.bravania.app.feature.device.rank.quality

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves [progressBar] from [from] to [to] over the animation's duration. The view it is started
 * on only drives the timing; the progress bar is the one that changes.
 */
class ProgressBarAnimation : Animation() {

    var progressBar: ProgressBar? = null
    var from: Float = 0f
    var to: Float = 0f

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = from + (to - from) * interpolatedTime
        progressBar?.progress = value.toInt()
    }
}
