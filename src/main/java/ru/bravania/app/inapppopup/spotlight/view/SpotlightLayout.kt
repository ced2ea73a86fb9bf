/*
 * Dims the whole view with a translucent black layer, erases a shaped hole around the current
 * target and hosts overlay views inside a nested scrollable container. Attaching fades the dim up
 * to 0.5, show swaps in a new overlay and target, and finish fades the dim back to zero and then
 * notifies the FinishListener. onDraw reads dimValue, both coordinate and shape pairs and the
 * value of shapeAnimator, so every animator update only needs to call invalidate. Shape centres
 * are shifted by the scroll position, so the hole follows scrolled content.
 */
package ru.bravania.app.inapppopup.spotlight.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import ru.bravania.app.inapppopup.spotlight.model.TargetCoordinates
import ru.bravania.app.inapppopup.spotlight.model.TargetCoordinatesImpl
import ru.bravania.app.inapppopup.spotlight.shape.Shape

/**
 * [SpotlightLayout] затемняет фон и вырезает прозрачную фигуру вокруг текущей цели,
 * размещая [SpotlightOverlay] внутри ScrollView.
 */
internal class SpotlightLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Innermost FrameLayout. Each overlay passed to show is added here, and show also sets its
     * height.
     */
    private val container: ViewGroup
    private val scrollView: ScrollView

    /**
     * Created on first draw. onDraw sets its alpha again on every frame from dimValue.
     */
    private val backgroundPaint = lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }
    /**
     * CLEAR mode erases pixels that are already drawn, so drawing a shape with this paint punches
     * a transparent hole in the dim rectangle.
     */
    private val shapePaint = lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    private var overlay: SpotlightOverlay? = null
    private var dimAnimator: ValueAnimator? = null
    /**
     * Ranges from 0 to 0.5. It is driven only by dimAnimator and read by onDraw.
     */
    private var dimValue = 0f
    private var shapeAnimator: ValueAnimator? = null
    /**
     * Set only while the old shape is shrinking. It is cleared when that animation ends, and
     * onDraw then switches to the current shape.
     */
    private var previousCoordinates: TargetCoordinates? = null
    private var previousShape: Shape? = null
    private var currentShape: Shape? = null
    private var targetCoordinates: TargetCoordinates? = null
    /**
     * Stays null until setScrollHeight is called. After that, show uses it as the container
     * height.
     */
    private var scrollHeight: Int? = null

    private var listener: FinishListener? = null

    init {
        // FrameLayout skips onDraw by default, so without this line neither the dim nor the hole
        // would be painted.
        setWillNotDraw(false)
        // The hardware layer gives the view its own buffer, so the CLEAR paint erases only this
        // view's dim pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        scrollView = ScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            isFillViewport = false
        }
        val scrollLayout = FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        container = FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // Resulting hierarchy: this view, then scrollView, then scrollLayout, then container.
        scrollLayout.addView(container)
        scrollView.addView(scrollLayout)
        addView(scrollView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dimAnimator?.cancelAll()
        // Starting from the current dimValue means a reattach during a fade continues from the
        // present dim instead of jumping.
        dimAnimator = ValueAnimator.ofFloat(dimValue, 0.5f).apply {
            duration = 200
            addUpdateListener {
                dimValue = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        with(backgroundPaint.value) {
            // 255 / 2 is integer division and gives 127, so at dimValue 0.5 the alpha is
            // (63.5).toInt() = 63.
            alpha = (255 / 2 * dimValue).toInt()
            canvas.drawRect(0f, 0f, width, height, this)
        }

        val previous = previousCoordinates
        val target = targetCoordinates
        // The previous target takes priority. The new shape is drawn only after the shrink phase
        // clears previousCoordinates.
        if (previous is TargetCoordinatesImpl) {
            // Subtracting the scroll offsets maps content coordinates into this view. For example,
            // a centre at y 900 with scrollY 300 is drawn at y 600.
            previous.coordinates?.run {
                previousShape?.draw(
                        canvas,
                        exactCenterX() - scrollView.scrollX,
                        exactCenterY() - scrollView.scrollY,
                        shapeAnimator?.animatedValue as Float,
                        shapePaint.value
                )
            }
        } else if (target is TargetCoordinatesImpl) {
            target.coordinates?.run {
                currentShape?.draw(
                        canvas,
                        exactCenterX() - scrollView.scrollX,
                        exactCenterY() - scrollView.scrollY,
                        shapeAnimator?.animatedValue as Float,
                        shapePaint.value
                )
            }
        }
    }

    /**
     * [show] отображение [overlay] и анимированная смена фигуры Spotlight
     * при смене текущей цели.
     */
    fun show(
            overlay: SpotlightOverlay,
            shape: Shape,
            targetCoordinates: TargetCoordinates
    ) {
        // The outgoing target and shape are kept as the previous pair so that onDraw can animate
        // them out.
        previousCoordinates = this.targetCoordinates
        previousShape = currentShape
        currentShape = shape
        this.targetCoordinates = targetCoordinates
        // The new overlay is added before the old one is hidden, so both sit in the container for
        // a moment.
        container.addView(overlay)

        // An explicit scrollHeight replaces only the height and keeps the existing width.
        // Otherwise the container takes the current size of scrollView.
        scrollHeight?.let {
            container.layoutParams = container.layoutParams.apply {
                height = it
            }
        } ?: run {
            container.layoutParams = LayoutParams(scrollView.width, scrollView.height)
        }

        // this.overlay still holds the earlier overlay here, because it is replaced only at the
        // end of the method.
        this.overlay?.let { localOverlay ->
            shapeAnimator?.cancelAll()
            // Runs from 1 to 0 and scales the previous shape down to nothing.
            shapeAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        duration = 200
                        addUpdateListener {
                            invalidate()
                        }
                        addListener(object : Animator.AnimatorListener {
                            // When the shrink ends, the previous pair is cleared and a 0 to 1
                            // animator grows the current shape.
                            override fun onAnimationEnd(animation: Animator) {
                                previousCoordinates = null
                                previousShape = null

                                shapeAnimator?.cancelAll()
                                shapeAnimator = ValueAnimator.ofFloat(0f, 1f)
                                        .apply {
                                            duration = 200
                                            addUpdateListener {
                                                invalidate()
                                            }
                                            start()
                                        }
                            }

                            // A cancelled shrink does not start the grow phase or clear the
                            // previous pair.
                            override fun onAnimationCancel(animation: Animator) { }
                            override fun onAnimationRepeat(animation: Animator) { }
                            override fun onAnimationStart(animation: Animator) { }
                        })
                        start()
                    }
            localOverlay.hide()
        } ?: run {
            // This is the first show with no earlier overlay, so the new shape only grows from 0
            // to 1.
            shapeAnimator?.cancelAll()
            shapeAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        duration = 200
                        addUpdateListener {
                            invalidate()
                        }
                        start()
                    }
        }

        // The overlay is stored last so that the branch above could still see the one being
        // replaced.
        this.overlay = overlay
    }

    /**
     * [finish] анимированное снятие затемнения, скрытие текущего [SpotlightOverlay]
     * и уведомление [FinishListener] по окончании анимации.
     */
    fun finish() {
        dimAnimator?.cancelAll()
        // Fades from whatever dim is current down to 0.
        dimAnimator = ValueAnimator.ofFloat(dimValue, 0f).apply {
            duration = 200
            addUpdateListener {
                dimValue = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener is called only when the fade ends normally. If no listener is
                    // set, nothing happens.
                    listener?.onFinish()
                }

                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
            })
            start()
        }

        // The overlay is hidden at once, while the fade is still running.
        overlay?.hide()
    }

    /**
     * [setListener] установка обработчика окончания анимации [finish].
     */
    fun setListener(listener: FinishListener) {
        this.listener = listener
    }

    /**
     * [setScrollListener] обработчик событий прокрутки
     * внутреннего SCROLLVIEW.
     */
    fun setScrollListener(listener: View.OnScrollChangeListener) {
        scrollView.setOnScrollChangeListener(listener)
    }

    /**
     * [setScrollHeight] установка высоты содержимого
     * внутреннего SCROLLVIEW.
     */
    fun setScrollHeight(height: Int) {
        // Takes effect only on the next call to show.
        this.scrollHeight = height
    }

    /**
     * [FinishListener] уведомление об окончании анимации [finish].
     */
    internal interface FinishListener {
        fun onFinish()
    }
}
