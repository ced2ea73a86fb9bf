/*
 * Draws a horizontal strip of sectionsCount coloured segments between an "A" start marker and a
 * "B" end marker, which the user can drag, fling, pinch and tap to zoom. sectionsRect holds the
 * whole strip's current position and width in view coordinates; contentRect is the padded area
 * inset by 50dp on each side, and the strip is kept covering it. Gesture callbacks either move
 * sectionsRect directly or start the OverScroller or Zoomer, and computeScroll advances those
 * animations a frame at a time, clamps the strip and snaps it so sections line up on the centre of
 * contentRect. Once nothing is moving and no finger is down, computeScroll reports the range of
 * section indices lying wholly inside screenRect to the Listener.
 */
package ru.bravania.app.feature.device.map.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.roundToInt
import ru.bravania.lib.std.android.dpToPx

class SectionsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    /**
     * Current position of the whole strip; its width divided by sectionsCount is the width of one
     * section everywhere in this class.
     */
    private val sectionsRect by lazy { RectF() }
    private val screenRect by lazy { Rect() }
    /**
     * screenRect inset by 50dp on each side in onSizeChanged; snapping, zoom limits and
     * constrainSectionsRect all measure against this area.
     */
    private val contentRect by lazy { Rect() }

    private val gestureDetector by lazy { GestureDetector(context, GestureListener()) }
    private val scaleGestureDetector by lazy { ScaleGestureDetector(context, ScaleListener()) }
    private val scroller by lazy { OverScroller(context) }
    private val zoomer by lazy { Zoomer(context) }

    private var sectionsCount = 10
    /**
     * Single reusable holder filled by getSection. It also carries the index of the section picked
     * by a tap or pinch into the zoom frames in computeScroll, so any getSection call in between
     * changes which section the zoom re-centres on.
     */
    private val section: Section by lazy { Section() }

    private val bgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.dpToPx(4f)
            color = Color.LTGRAY
        }
    }
    private val linePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.dpToPx(4f)
        }
    }
    private val pointBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }
    private val basePointPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.GRAY
        }
    }
    private val edgePointPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.DKGRAY
        }
    }

    // Measures the "A" and "B" labels once the paint is created
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = context.dpToPx(10f)
            getTextBounds("A", 0, 1, startTextBounds)
            getTextBounds("B", 0, 1, endTextBounds)
        }
    }
    /**
     * Filled only when textPaint is first used, which happens in onDraw after construction; until
     * then both bounds are empty.
     */
    private val startTextBounds = Rect()
    private val endTextBounds = Rect()

    /**
     * Cycled by getNextColor, so an empty array would make the modulo there throw.
     */
    private var colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA)

    private val baseRadius: Float by lazy { context.dpToPx(3f) }
    private val edgeRadius: Float by lazy { context.dpToPx(8f) }
    private val baseBgRadius: Float by lazy { context.dpToPx(5f) }
    private val edgeBgRadius: Float by lazy { context.dpToPx(10f) }
    private val correction by lazy { context.dpToPx(1f) }

    /**
     * Last range sent to the listener; -1 guarantees the first real range differs and is
     * delivered.
     */
    private var startIndex = -1
    private var endIndex = -1

    private var listener: Listener? = null

    private var touching: Boolean = false
    private var scrolling = false
    private var scaling = false
    private var autoScaling = false

    /**
     * Set by a confirmed tap so that notifyListener reports the range again even when it has not
     * changed.
     */
    private var singleTapConfirmed: Boolean = false

    /**
     * Last OverScroller x. Scrolls always start from 0, so the difference to currX is the
     * per-frame movement.
     */
    private var prevCurrX = 0
    /**
     * Zoom factor already applied; each frame scales by newZoom / prevZoom so the steps add up to
     * the full factor.
     */
    private var prevZoom = 1f

    /**
     * Called before the first draw, so contentRect exists before any gesture; resetting
     * sectionsRect to contentRect makes the whole strip fit the content area.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val dp50 = context.dpToPx(50f).toInt()
        screenRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        contentRect.set(screenRect)
        contentRect.left += dp50
        contentRect.right -= dp50
        sectionsRect.set(contentRect)
    }

    /**
     * Asks for at least 40dp plus padding in each direction, never less than the suggested
     * minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dp40 = context.dpToPx(40f).toInt()
        setMeasuredDimension(
            suggestedMinimumWidth.coerceAtLeast(resolveSize(paddingLeft + dp40 + paddingRight, widthMeasureSpec)),
            suggestedMinimumHeight.coerceAtLeast(resolveSize(dp40 + paddingTop + paddingBottom, heightMeasureSpec))
        )
    }

    /**
     * Clipping to screenRect hides the parts of a zoomed strip that lie outside the padded bounds.
     * Drawing order matters: grey base line, coloured segments, inner boundary dots, then the
     * larger end circles with the labels centred on them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = canvas.save()
        canvas.clipRect(screenRect)
        canvas.drawLine(sectionsRect.left, sectionsRect.centerY(), sectionsRect.right, sectionsRect.centerY(), bgPaint)
        val sectionWidth = sectionsRect.width() / sectionsCount
        var startX = sectionsRect.left
        var stopX = startX + sectionWidth
        for (i in 0 until sectionsCount) {
            linePaint.color = getNextColor(i)
            canvas.drawLine(startX, sectionsRect.centerY(), stopX, sectionsRect.centerY(), linePaint)
            startX += sectionWidth
            stopX += sectionWidth
        }
        var xOffset = sectionsRect.left + sectionWidth
        // Dots sit only on the sectionsCount - 1 inner boundaries; the two outer ends get the
        // larger A and B circles below.
        for (i in 1 until sectionsCount) {
            canvas.drawCircle(xOffset, sectionsRect.centerY(), baseBgRadius, pointBgPaint)
            canvas.drawCircle(xOffset, sectionsRect.centerY(), baseRadius, basePointPaint)
            xOffset += sectionWidth
        }
        canvas.drawCircle(sectionsRect.left, sectionsRect.centerY(), edgeBgRadius, pointBgPaint)
        canvas.drawCircle(sectionsRect.left, sectionsRect.centerY(), edgeRadius, edgePointPaint)
        canvas.drawCircle(sectionsRect.right, sectionsRect.centerY(), edgeBgRadius, pointBgPaint)
        canvas.drawCircle(sectionsRect.right, sectionsRect.centerY(), edgeRadius, edgePointPaint)
        canvas.drawText("A", sectionsRect.left - startTextBounds.width() / 2f, sectionsRect.centerY() + startTextBounds.height() / 2f, textPaint)
        canvas.drawText("B", sectionsRect.right - endTextBounds.width() / 2f - correction, sectionsRect.centerY() + endTextBounds.height() / 2f, textPaint)
        canvas.restoreToCount(count)
    }

    private fun getNextColor(index: Int): Int {
        return colors[index % colors.size]
    }

    /**
     * Both detectors see every event. On release, a finished drag is snapped to the section grid
     * and a finished pinch is animated to a whole number of sections; clearing touching lets
     * computeScroll notify the listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = scaleGestureDetector.onTouchEvent(event)
        handled = gestureDetector.onTouchEvent(event) || handled
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrolling) {
                    if (snapToContentRect()) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                    scrolling = false
                }
                if (scaling) {
                    scaling = false
                    autoScaling = true
                    scaleToContentRect()
                }
                touching = false
            }
        }
        return handled || super.onTouchEvent(event)
    }

    /**
     * Runs every animation frame. The scroll part moves the strip by the scroller's delta, and
     * when a scroll that had moved (prevCurrX != 0) ends it snaps. The zoom part rescales the
     * strip and re-anchors it on section.index.
     */
    override fun computeScroll() {
        super.computeScroll()
        var needsInvalidate = false
        if (scroller.computeScrollOffset()) {
            val currX = scroller.currX
            val deltaX = currX - prevCurrX
            sectionsRect.left = sectionsRect.left + deltaX
            sectionsRect.right = sectionsRect.right + deltaX
            prevCurrX = currX
            needsInvalidate = true
        } else {
            if (prevCurrX != 0) {
                needsInvalidate = snapToContentRect()
            }
            prevCurrX = 0
        }
        if (zoomer.computeZoom()) {
            autoScaling = true
            // The value handed to startZoom is treated as factor minus one. Example: prevZoom 1
            // and currentZoom 1 give newZoom 2, so the strip width doubles in this frame.
            val newZoom = 1f + zoomer.currentZoom
            val currentWidth = sectionsRect.width()
            var newWidth = currentWidth * newZoom / prevZoom
            val newSectionWidth = newWidth / sectionsCount
            // Limits: one section may not be wider than contentRect, and the whole strip may not
            // be narrower than it.
            if (newSectionWidth > contentRect.width()) {
                newWidth = contentRect.width() * sectionsCount.toFloat()
            }
            if (newWidth < contentRect.width()) {
                newWidth = contentRect.width().toFloat()
            }
            val widthDiff = newWidth - currentWidth
            // Subtracting half the growth keeps the strip's centre in place before re-anchoring.
            sectionsRect.left = sectionsRect.left - widthDiff / 2
            sectionsRect.right = sectionsRect.left + newWidth
            // Local value shadowing the field: how many sections at the new width fit in
            // contentRect, as a float.
            val sectionsCount = contentRect.width() / newSectionWidth
            // An odd count centres the anchored section on contentRect; an even count puts the
            // section's edge nearer the centre onto it, so a section boundary lies in the middle.
            if (sectionsCount.roundToInt() % 2 != 0) {
                getSection(section.index, section)
                val deltaX = contentRect.centerX() - section.centerX()
                sectionsRect.left += deltaX
                sectionsRect.right = sectionsRect.left + newWidth
            } else {
                getSection(section.index, section)
                val deltaX = if (section.centerX() > contentRect.centerX()) {
                    contentRect.centerX() - section.left
                } else {
                    contentRect.centerX() - section.right
                }
                sectionsRect.left += deltaX
                sectionsRect.right = sectionsRect.left + newWidth
            }
            prevZoom = newZoom
            needsInvalidate = true
        } else {
            if (prevZoom != 1f) {
                needsInvalidate = snapToContentRect()
            }
            prevZoom = 1f
            autoScaling = false
        }
        // Runs after both animations so no frame leaves a gap inside contentRect.
        constrainSectionsRect()
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else if (!touching) {
            notifyListener()
        }
    }

    /**
     * Reports sections wholly inside screenRect. A section cut by either screen edge is excluded
     * with the -1 or +1. Example: left 0, width 1000, 10 sections, stopGuard 450 gives index 4 at
     * the edge, so the range is 0 to 3.
     */
    private fun notifyListener() {
        val startGuard = screenRect.left.toFloat()
        val stopGuard = screenRect.right.toFloat()
        when {
            sectionsRect.left >= startGuard && sectionsRect.right <= stopGuard -> {
                notifyListener(0, sectionsCount - 1)
            }
            sectionsRect.left >= startGuard && sectionsRect.right > stopGuard -> {
                getSection(stopGuard, section)
                notifyListener(0, section.index - 1)
            }
            sectionsRect.left < startGuard && sectionsRect.right <= stopGuard -> {
                getSection(startGuard, section)
                notifyListener(section.index + 1, sectionsCount - 1)
            }
            else -> {
                getSection(startGuard, section)
                val startIndex = section.index + 1
                getSection(stopGuard, section)
                val endIndex = section.index - 1
                notifyListener(startIndex, endIndex)
            }
        }
    }

    /**
     * Keeps the strip covering contentRect by shifting it without changing its width. If the strip
     * were narrower than contentRect, the second check would win and pin its right edge.
     */
    private fun constrainSectionsRect() {
        if (sectionsRect.left > contentRect.left) {
            val width = sectionsRect.width()
            sectionsRect.left = contentRect.left.toFloat()
            sectionsRect.right = sectionsRect.left + width
        }
        if (sectionsRect.right < contentRect.right) {
            val width = sectionsRect.width()
            sectionsRect.right = contentRect.right.toFloat()
            sectionsRect.left = contentRect.right - width
        }
    }

    /**
     * Scrolls so the section grid lines up on contentRect's centre using the same odd/even rule as
     * computeScroll. Example: width 300 and section 100 give 3 (odd), so the middle section is
     * centred; section 150 gives 2, so a boundary is centred. Returns false when the move is under
     * 1px or when it would pull a pinned edge off contentRect.
     */
    private fun snapToContentRect(): Boolean {
        val sectionWidth = sectionsRect.width() / sectionsCount
        val currentSectionsInRect = (contentRect.width() / sectionWidth).roundToInt()
        val isEvenSections = currentSectionsInRect % 2 != 0
        getSection(contentRect.centerX().toFloat(), section)
        val deltaX = if (isEvenSections) {
            contentRect.centerX() - section.centerX()
        } else {
            if (section.centerX() > contentRect.centerX()) {
                contentRect.centerX() - section.left
            } else {
                contentRect.centerX() - section.right
            }
        }
        return when {
            abs(deltaX) < 1f -> false
            deltaX > 0f && sectionsRect.left == contentRect.left.toFloat() -> false
            deltaX < 0f && sectionsRect.right == contentRect.right.toFloat() -> false
            else -> {
                // Starting from 0 matches how computeScroll turns currX into deltas via prevCurrX.
                scroller.apply {
                    forceFinished(true)
                    startScroll(0, 0, deltaX.toInt(), 0)
                }
                true
            }
        }
    }

    /**
     * Rounds the pinch result to a whole number of sections filling contentRect. Example: content
     * 300, section 115 gives ratio 2.61, rounded to 3, group width 345, zoom 300/345 - 1 ≈ -0.13,
     * so the sections end up 100 wide.
     */
    private fun scaleToContentRect() {
        var sectionWidth = sectionsRect.width() / sectionsCount
        sectionWidth = sectionWidth * (contentRect.width() / sectionWidth).roundToInt()
        val newZoom = contentRect.width() / sectionWidth - 1f
        zoomer.apply {
            forceFinished(true)
            startZoom(newZoom)
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * True unless the whole strip already matches contentRect's width within 3px.
     */
    private fun canZoomOut(): Boolean {
        return abs(sectionsRect.width() - contentRect.width()) > 3f
    }

    /**
     * True unless one section already matches contentRect's width within 3px.
     */
    private fun canZoomIn(): Boolean {
        return abs(sectionsRect.width() / sectionsCount - contentRect.width()) > 3f
    }

    private fun getSection(index: Int, result: Section) {
        val sectionWidth = sectionsRect.width() / sectionsCount
        result.index = index
        result.left = sectionsRect.left + (index * sectionWidth)
        result.right = result.left + sectionWidth
    }

    /**
     * Maps an x position to the section under it, clamped to 0..sectionsCount - 1. Example: left
     * 0, width 1000, 10 sections, offset 350 gives 3.5, truncated to 3, section 300 to 400.
     */
    private fun getSection(offset: Float, result: Section) {
        val guard: Int = sectionsCount - 1
        val index = when {
            offset <= sectionsRect.left -> 0
            offset >= sectionsRect.right -> guard
            else -> {
                val start = offset - sectionsRect.left
                ((start / sectionsRect.width()) * sectionsCount).toInt()
            }
        }
        getSection((if (index <= guard) index else guard).coerceAtLeast(0), result)
    }

    /**
     * Delivers only a changed range, or an unchanged one after a confirmed tap. Nothing is stored
     * or cleared while no listener is set.
     */
    private fun notifyListener(startIndex: Int, endIndex: Int) {
        listener?.apply {
            if (this@SectionsView.startIndex == startIndex && this@SectionsView.endIndex == endIndex) {
                if (singleTapConfirmed) {
                    onSectionSelected(startIndex, endIndex)
                }
            } else {
                onSectionSelected(startIndex, endIndex)
                this@SectionsView.startIndex = startIndex
                this@SectionsView.endIndex = endIndex
            }
            singleTapConfirmed = false
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Resets the strip to fit contentRect, dropping any zoom or scroll, so the new count starts
     * fully visible.
     */
    fun setSectionsCount(sectionsCount: Int) {
        this.sectionsCount = sectionsCount
        sectionsRect.set(contentRect)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun setColors(colors: IntArray) {
        this.colors = colors
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Mutable holder reused so that getSection does not allocate during drawing and gestures.
     */
    internal class Section {

        var index = 0
        var left = 0f
        var right = 0f

        fun centerX(): Float {
            return 0.5f * (left + right)
        }
    }

    interface Listener {

        fun onSectionSelected(startIndex: Int, endIndex: Int)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Stops any fling and resets prevCurrX, so the next scroll starts from a fresh delta and
         * the stopped fling does not trigger the end-of-scroll snap.
         */
        override fun onDown(e: MotionEvent): Boolean {
            touching = true
            scroller.forceFinished(true)
            prevCurrX = 0
            ViewCompat.postInvalidateOnAnimation(this@SectionsView)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Only taps inside screenRect count. If a section can still grow, zooms until one section
         * fills contentRect, and computeScroll centres the tapped section stored by getSection.
         * Otherwise it scrolls the tapped section to the centre.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (screenRect.contains(e.x.toInt(), e.y.toInt())) {
                singleTapConfirmed = true
                getSection(e.x, section)
                if (canZoomIn()) {
                    val sectionWidth = sectionsRect.width() / sectionsCount
                    val zoom = contentRect.width() / sectionWidth - 1f
                    zoomer.forceFinished(true)
                    zoomer.startZoom(zoom)
                } else {
                    val deltaX = contentRect.centerX() - section.centerX()
                    scroller.apply {
                        forceFinished(true)
                        startScroll(0, 0, deltaX.toInt(), 0)
                    }
                }
                ViewCompat.postInvalidateOnAnimation(this@SectionsView)
            }
            return true
        }

        /**
         * Zooms out until the whole strip fits contentRect, unless it already does.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (canZoomOut()) {
                val zoom = contentRect.width() / sectionsRect.width() - 1f
                zoomer.forceFinished(true)
                zoomer.startZoom(zoom)
            }
            return true
        }

        /**
         * Dragging is ignored while a pinch or a zoom animation is running, so the strip is not
         * moved under the zoom.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scaling && !autoScaling) {
                scrolling = true
                sectionsRect.left = sectionsRect.left - distanceX
                sectionsRect.right = sectionsRect.right - distanceX
                constrainSectionsRect()
                ViewCompat.postInvalidateOnAnimation(this@SectionsView)
                return true
            }
            scrolling = false
            return false
        }

        /**
         * The fling starts at 0 like every scroll, so computeScroll applies its movement as
         * deltas; constrainSectionsRect there keeps the strip over contentRect whatever the
         * bounds.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scrolling = false
            return if (scaling || autoScaling) {
                false
            } else {
                scroller.forceFinished(true)
                val minX = (contentRect.right - sectionsRect.width()).coerceAtMost(screenRect.left.toFloat())
                val maxX = (contentRect.left + sectionsRect.width()).coerceAtLeast(screenRect.right.toFloat())
                scroller.fling(0, 0, velocityX.toInt(), velocityY.toInt(), minX.toInt(), maxX.toInt(), 0, 0)
                ViewCompat.postInvalidateOnAnimation(this@SectionsView)
                true
            }
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaling = true
            return super.onScaleBegin(detector)
        }

        /**
         * Scales around the pinch focus. Example: width 1000, focus a quarter across, factor 1.2
         * give growth 200 and offsetX 50, so the left edge moves 50 left and the point under the
         * fingers stays put.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newWidth = sectionsRect.width() * detector.scaleFactor
            val deltaWidth = newWidth - sectionsRect.width()
            val offsetX: Float = deltaWidth * ((scaleGestureDetector.focusX - sectionsRect.left) / sectionsRect.width())
            sectionsRect.left = sectionsRect.left - offsetX
            sectionsRect.right = sectionsRect.left + newWidth
            val newSectionWidth = newWidth / sectionsCount
            // If one section would exceed contentRect, the width is capped at contentRect times
            // sectionsCount and the focus shift is undone.
            if (newSectionWidth > contentRect.width()) {
                val width: Float = (contentRect.width() * sectionsCount).toFloat()
                sectionsRect.left = sectionsRect.left + offsetX
                sectionsRect.right = sectionsRect.left + width
            }
            if (sectionsRect.width() < contentRect.width()) {
                sectionsRect.left = contentRect.left.toFloat()
                sectionsRect.right = contentRect.right.toFloat()
            }
            // Stores the section at the content centre so the zoom frames after release re-anchor
            // on it.
            getSection(contentRect.centerX().toFloat(), section)
            ViewCompat.postInvalidateOnAnimation(this@SectionsView)
            return true
        }
    }

    /**
     * Runs after the property initialisers, so the theme colours replace the default array before
     * the first draw.
     */
    init {
        init()
    }

    private fun init() {
        setColors(ThemeUtil.getTrackColors(context))
    }
}
