/*
 * Builds and shows a tooltip next to an anchor view. on() creates the TooltipView at once, and
 * each chained setter writes straight into it. show() adds the view to the window's content view.
 * It then posts the rest so that the measured size is known: placement, the enter animation, the
 * listener call and the auto-hide timer. Because that work runs later, a listener set right after
 * show() still gets onTooltipAdded. close() animates out before removing, and remove() detaches at
 * once.
 */
package viewtooltip

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.concurrent.atomic.AtomicInteger

/**
 * Created on first use and starting at 1. Each TooltipView takes the next value as its view id.
 */
internal val idGenerator: AtomicInteger by lazy { AtomicInteger(1) }
private const val TAG = "ViewTooltipExt"

/**
 * Tooltip shown beside an anchor view, in the content view of the anchor's window.
 * Built with [on], set up by the chained calls and shown by [show].
 */
class ViewTooltipExt private constructor(private val anchor: View) {

    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    /**
     * onTooltipAdded runs after placement, inside show's posted block. onTooltipRemoved runs only
     * when remove actually detaches the view.
     */
    interface TooltipListener {
        fun onTooltipAdded(view: TooltipView)
        fun onTooltipRemoved()
    }

    /**
     * animateExit must call onEnd, because close relies on it to remove the view.
     */
    interface TooltipAnimation {
        fun animateEnter(view: View)
        fun animateExit(view: View, onEnd: () -> Unit)
    }

    class FadeTooltipAnimation(private val duration: Long) : TooltipAnimation {
        override fun animateEnter(view: View) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(duration).start()
        }

        override fun animateExit(view: View, onEnd: () -> Unit) {
            view.animate().alpha(0f).setDuration(duration).withEndAction(onEnd).start()
        }
    }

    /**
     * Each builder owns exactly one view, so settings made after show() still change the shown
     * tooltip.
     */
    private val tooltipView = TooltipView(anchor.context)

    /**
     * No cast is needed here, because TooltipView overrides getBackground to return a
     * GradientDrawable.
     */
    fun color(@ColorInt color: Int) = apply { tooltipView.background.setColor(color) }

    /** With [autoHide], the tooltip closes [duration] ms after it is shown. */
    fun autoHide(autoHide: Boolean, duration: Long) = apply { tooltipView.autoHideAfter = if (autoHide) duration else null }

    /**
     * Passing false clears any click listener.
     */
    fun clickToHide(clickToHide: Boolean) = apply { tooltipView.setOnClickListener(if (clickToHide) View.OnClickListener { tooltipView.close() } else null) }

    fun corner(corner: Int) = apply { tooltipView.background.cornerRadius = corner.toFloat() }

    /**
     * The elevation is half the padding: at density 2 the padding is 16 px, so the elevation is 8
     * px.
     */
    fun withShadow(withShadow: Boolean) = apply { tooltipView.elevation = if (withShadow) tooltipView.padding / 2f else 0f }

    fun animation(animation: TooltipAnimation) = apply { tooltipView.animation = animation }

    fun textColor(@ColorInt color: Int) = apply { tooltipView.textView.setTextColor(color) }

    fun position(position: Position) = apply { tooltipView.position = position }

    fun text(text: String) = apply { tooltipView.textView.text = text }

    /**
     * Adds the tooltip; it is placed, animated in and reported to its listener once laid out.
     */
    fun show(): TooltipView {
        // Uses the window's content view if there is one. Otherwise it casts the root view, which
        // throws if that view is not a ViewGroup.
        val root = anchor.rootView.findViewById(android.R.id.content) ?: anchor.rootView as ViewGroup
        root.addView(tooltipView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Posting defers this until after layout, so placeNextTo reads real width and height
        // values rather than zero.
        tooltipView.post {
            tooltipView.placeNextTo(anchor, root)
            tooltipView.animation?.animateEnter(tooltipView)
            tooltipView.listener?.onTooltipAdded(tooltipView)
            // The auto-hide delay counts from placement, not from the call to show().
            tooltipView.autoHideAfter?.let { tooltipView.postDelayed({ tooltipView.close() }, it) }
        }
        return tooltipView
    }

    class TooltipView internal constructor(context: Context) : FrameLayout(context) {

        internal val textView = TextView(context)
        /**
         * 8 dp converted to pixels.
         */
        internal val padding = (8 * resources.displayMetrics.density).toInt()
        internal var position = Position.TOP
        internal var animation: TooltipAnimation? = null
        internal var autoHideAfter: Long? = null
        internal var listener: TooltipListener? = null

        init {
            id = idGenerator.getAndIncrement()
            background = GradientDrawable()
            setPadding(padding, padding, padding, padding)
            addView(textView)
        }

        override fun getBackground() = super.getBackground() as GradientDrawable

        fun setTooltipListener(listener: TooltipListener) = apply { this.listener = listener }

        /**
         * Anchor coordinates are made relative to root, then the view is moved by translation.
         * Example: anchor x=100, width 40, tooltip width 80, TOP gives left = 100 + (40-80)/2 = 80
         * and top = y - height.
         */
        internal fun placeNextTo(anchor: View, root: ViewGroup) {
            val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
            val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
            val x = anchorAt[0] - rootAt[0]
            val y = anchorAt[1] - rootAt[1]
            val left = when (position) {
                Position.LEFT -> x - width
                Position.RIGHT -> x + anchor.width
                Position.TOP, Position.BOTTOM -> x + (anchor.width - width) / 2
            }
            val top = when (position) {
                Position.TOP -> y - height
                Position.BOTTOM -> y + anchor.height
                Position.LEFT, Position.RIGHT -> y + (anchor.height - height) / 2
            }
            // The result is clamped inside root. A tooltip wider than root gets an upper bound of
            // 0 and is pinned to the left edge.
            translationX = left.coerceIn(0, maxOf(0, root.width - width)).toFloat()
            translationY = top.coerceIn(0, maxOf(0, root.height - height)).toFloat()
        }

        /** Animates out, then removes the tooltip. */
        fun close() {
            // With an animation, animateExit returns Unit, which is non-null, so the elvis branch
            // runs only when there is no animation.
            animation?.animateExit(this) { remove() } ?: remove()
        }

        /** Removes the tooltip at once; the listener hears of it only if it was shown. */
        fun remove() {
            // An early return for a detached view makes repeated close or remove calls harmless.
            // This covers a click and an auto-hide together, and the listener is told only once.
            val parent = parent as? ViewGroup ?: return
            parent.removeView(this)
            listener?.onTooltipRemoved()
        }
    }

    companion object {
        /**
         * Lets Java callers write ViewTooltipExt.on(view).
         */
        @JvmStatic
        fun on(view: View) = ViewTooltipExt(view)
    }
}
