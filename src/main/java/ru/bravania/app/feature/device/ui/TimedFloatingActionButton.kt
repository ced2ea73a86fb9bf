/*
 * A floating action button that reports presses to one OnTimedClickListener in one of two modes,
 * chosen by longPressEnabled. In plain mode, lifting a finger on a visible, enabled button calls
 * onTimedClick at once. In long-press mode, a press starts a countdownTimer. Each tick posts
 * onTimedUpdate to the main thread, a tick of zero also posts onTimedClick, and disposing the
 * countdown posts onTimedCancel. The timer field holds the single live countdown, and every touch
 * still goes on to the base class.
 */
package ru.bravania.app.feature.device.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.bravania.app.rx.countdownTimer
import ru.bravania.lib.log.SLog

open class TimedFloatingActionButton : FloatingActionButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** enable/disable long-press to click feature */
    var longPressEnabled = false

    // delay before calling [OnTimedClickListener.onTimedClick] method
    var timeout: Long = 750

    // delay between calling [OnTimedClickListener.onTimedUpdate] method
    var updatePeriod: Long = 15

    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * Holds the countdown of the current press, or null. It is replaced on ACTION_DOWN and cleared
     * on lift, cancel and detach.
     */
    private var timer: Disposable? = null

    private var listener: OnTimedClickListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        SLog.w("TimedActionButton", "[onTouchEvent] event: %s", event)

        // Hidden or disabled buttons skip both modes, but the event still reaches
        // super.onTouchEvent.
        val clickable = visibility == View.VISIBLE && isEnabled

        if (clickable) {
            if (longPressEnabled) {
                // long-press feature
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        SLog.i("TimedActionButton", "[onTouchEvent] on down")
                        // reset timer
                        timer?.dispose()
                        // Disposing first keeps only one countdown alive, since a leftover one
                        // would still post its own click when it reaches zero.
                        timer = startTimer()
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        SLog.i("TimedActionButton", "[onTouchEvent] on cancel")
                        // reset timer
                        timer?.dispose()
                        // If the countdown is still running, disposing it fires the doOnCancel
                        // hook in startTimer, so an early lift reports a cancel and no click.
                        timer = null
                    }
                }
            } else {
                // default onClick feature
                when (event.actionMasked) {
                    // fire the click on ACTION_UP events only
                    MotionEvent.ACTION_UP -> {
                        // Runs directly on the touch-handling thread, without the uiScheduler hop
                        // that the long-press callbacks take.
                        listener?.onTimedClick(this)
                    }
                }
            }
        }

        // default implementation
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Stops ticking once the view leaves the window; a cancel notice can still be posted after
        // this.
        timer?.dispose()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * timeout and updatePeriod are read here, so changing them only affects the next press. Only
     * the first doOnCancel forwards to the listener; the other hooks just log.
     */
    private fun startTimer(): Disposable =
            countdownTimer(0, updatePeriod, timeout, TimeUnit.MILLISECONDS)
                    .doOnCancel { notifyCancel() }
                    .doOnSubscribe { SLog.v("TimedActionButton", "[onSubscribe] no args") }
                    .doOnCancel { SLog.v("TimedActionButton", "[onCancel] no args") }
                    .doOnNext { timeLeft -> SLog.v("TimedActionButton", "[onNext] timeLeft: %s", timeLeft) }
                    .doOnError { error -> SLog.e("TimedActionButton", "[onError] error: %s", error) }
                    .doOnComplete { SLog.v("TimedActionButton", "[onComplete] no args") }
                    .doOnTerminate { SLog.v("TimedActionButton", "[onTerminate] no args") }
                    .subscribe({ timeLeft ->
                        notifyUpdate(timeLeft)
                        // A timeLeft of 0 ends the press. Its update is posted with no delay and
                        // the click 16 ms later, so the listener sees the final update before the
                        // click.
                        if (timeLeft == 0L) {
                            notifyClick()
                        }
                    })

    // Notifies onTimedCancel() method, called when timer canceled
    private fun notifyCancel(): Disposable =
            uiScheduler.scheduleDirect {
                listener?.onTimedCancel(this)
            }

    // Notifies onTimedUpdate() method, called with tick period
    private fun notifyUpdate(timeLeft: Long): Disposable =
            uiScheduler.scheduleDirect {
                listener?.onTimedUpdate(this, timeLeft)
            }

    // Notification onTimedClick() method, called after timeout period
    private fun notifyClick(): Disposable =
            // launch in the message queue
            uiScheduler.scheduleDirect({ listener?.onTimedClick(this) }, 16L, TimeUnit.MILLISECONDS)

    /**
     * Replaces any earlier listener; while none is set, each notify posts a task that does
     * nothing.
     */
    fun setOnTimedClickListener(listener: OnTimedClickListener) {
        this.listener = listener
    }

    /**
     * In long-press mode all three callbacks arrive on the main thread; plain mode only ever calls
     * onTimedClick.
     */
    interface OnTimedClickListener {

        /** Callback for cancel timed action button */
        fun onTimedCancel(v: TimedFloatingActionButton)

        /** Callback for updating timed action button */
        fun onTimedUpdate(v: TimedFloatingActionButton, timeLeft: Long)

        /** Single click callback for the given timed action button */
        fun onTimedClick(v: TimedFloatingActionButton)
    }
}
