package ru.bravania.app.inapppopup.spotlight.view

import android.animation.ValueAnimator

/**
 * Stops the animation without running its listeners: cancel() alone would call onAnimationEnd,
 * which starts the next animation of a chain.
 */
internal fun ValueAnimator.cancelAll() {
    removeAllUpdateListeners()
    removeAllListeners()
    cancel()
}
