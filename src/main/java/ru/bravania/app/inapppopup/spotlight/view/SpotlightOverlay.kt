/*
 * The card is built entirely in code. The constructor creates the text views and buttons, setInfo
 * fills them from a TargetInfo and requests a layout, and onLayout then shifts the card vertically
 * next to the target's rectangle. Button taps go out through ClickListener, and the next button
 * runs the step's own callback first. hide fades the card out and detaches it.
 */
package ru.bravania.app.inapppopup.spotlight.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.bravania.app.inapppopup.spotlight.model.TargetCoordinatesImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo

/**
 * The card of one spotlight step: its title, description and the next and skip buttons, placed
 * above ([Position.TOP]) or below ([Position.BOTTOM]) the highlighted target. A step with no target
 * shows the card in the middle.
 */
class SpotlightOverlay @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Where the card sits relative to the target.
     */
    enum class Position { TOP, BOTTOM }

    /**
     * How the card lines up with the target horizontally.
     */
    enum class Align { START, CENTER, END }

    interface ClickListener {
        fun onSkipClick()
        fun onNextClick()
    }

    private val titleView: TextView
    private val descView: TextView
    private val nextButton: Button
    private val skipButton: Button

    /**
     * Holds the last step passed to setInfo. While it is null, onLayout leaves the card
     * unpositioned and the next button skips the step callback.
     */
    private var targetInfo: TargetInfo? = null
    private var clickListener: ClickListener? = null

    init {
        orientation = VERTICAL
        val padding = dp(PADDING_DP)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(CORNER_DP).toFloat()
        }
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        titleView = TextView(context).apply {
            setTextColor(Color.BLACK)
            textSize = TITLE_SP
        }
        descView = TextView(context).apply {
            setTextColor(Color.DKGRAY)
            textSize = DESC_SP
        }
        skipButton = Button(context).apply {
            setOnClickListener { clickListener?.onSkipClick() }
        }
        nextButton = Button(context).apply {
            // The step's own onNextClick runs before the listener is told, so step-specific work
            // finishes first.
            setOnClickListener {
                targetInfo?.uiInfo?.onNextClick?.invoke()
                clickListener?.onNextClick()
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.END
            addView(skipButton)
            addView(nextButton)
        }
        addView(titleView)
        addView(descView)
        addView(buttons)
    }

    fun setInfo(targetInfo: TargetInfo) {
        this.targetInfo = targetInfo
        val uiInfo = targetInfo.uiInfo
        titleView.text = uiInfo.title
        descView.text = uiInfo.desc
        nextButton.text = uiInfo.nextBtnTitle
        skipButton.text = uiInfo.skipBtnTitle
        // A step with no skip title can't be skipped.
        skipButton.visibility = if (uiInfo.skipBtnTitle.isEmpty()) View.GONE else View.VISIBLE
        gravity = when (uiInfo.align) {
            Align.START -> Gravity.START
            Align.CENTER -> Gravity.CENTER_HORIZONTAL
            Align.END -> Gravity.END
        }
        // New texts can change the card's height, so onLayout must run again to recompute the
        // offset from that height.
        requestLayout()
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /**
     * Fades the card out and takes it off its parent.
     */
    fun hide() {
        // withEndAction runs only when the fade completes, so a cancelled fade leaves the card
        // attached to its parent.
        animate().alpha(0f)
            .setDuration(HIDE_DURATION)
            .withEndAction { (parent as? ViewGroup)?.removeView(this) }
            .start()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Positioning needs the parent's height. If the parent is not a View, or setInfo has not
        // been called yet, the card stays where the layout put it.
        val parentHeight = (parent as? View)?.height ?: return
        val info = targetInfo ?: return
        val margin = dp(MARGIN_DP)
        // Only TargetCoordinatesImpl carries a rectangle. Any other kind of coordinates counts as
        // no target, and the card is centred.
        val rect = (info.coordinates as? TargetCoordinatesImpl)?.coordinates
        // Example at density 2, where the margin is 32 px: a TOP step with target top 600 and card
        // height 300 gives 600 - 300 - 32 = 268. A BOTTOM step with target bottom 900 gives 932.
        val top = when {
            rect == null -> (parentHeight - height) / 2
            info.uiInfo.position == Position.TOP -> rect.top - height - margin
            else -> rect.bottom + margin
        }
        // The wanted top is clamped to the range 0 to parentHeight - height, and that upper bound
        // is floored at 0, so a card taller than its parent sticks to the top. Subtracting t turns
        // the wanted top into an offset from where layout placed the card. Example: with parent
        // height 1000 and card height 300, a wanted top of 932 becomes 700, and with t = 0
        // translationY is 700.
        translationY = top.coerceIn(0, (parentHeight - height).coerceAtLeast(0)).toFloat() - t
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.75, 16 dp gives 44 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val PADDING_DP = 16
        const val CORNER_DP = 12
        const val MARGIN_DP = 16
        const val TITLE_SP = 18f
        const val DESC_SP = 14f
        const val HIDE_DURATION = 200L
    }
}
