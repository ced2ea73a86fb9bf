/*
 * Slides a view down by its own height over 550 ms and then hides it; the second variant also runs
 * a callback once the slide has ended.
 */
package ru.bravania.app.feature.device.map.view

import android.view.View

private const val ANIMATION_DURATION = 550L

internal fun View.animateHide() {
    animate()
            .translationY(height.toFloat())
            .setDuration(ANIMATION_DURATION)
            .withEndAction {
                visibility = View.GONE
                // Resetting the offset after GONE lets a later show start from the view's normal
                // position.
                translationY = 0f
            }
            .start()
}

internal fun View.animateHide(onFinish: () -> Unit) {
    animate()
            .translationY(height.toFloat())
            .setDuration(ANIMATION_DURATION)
            .withEndAction {
                visibility = View.GONE
                translationY = 0f
                onFinish()
            }
            .start()
}
