/*
 * Binds one command row and drives its animations. The touch and SMS listeners are set once in
 * init and read the item stored by the latest bind. bind collapses hidden rows and pulses the icon
 * while the command is ongoing. For an EditMode payload it animates the SMS and drag icons, and
 * other binds set their end state at once.
 */
package ru.bravania.app.feature.device.commands

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.databinding.AdapterCommandItemBinding
import ru.bravania.sdk.cmd.domain.model.SmsEmpty

class CommandViewHolder(
    private val binding: AdapterCommandItemBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Pulses the icon alpha between 1 and 0.2, 500 ms each way, until cancelled. Cancelling puts
     * the alpha back to 1.
     */
    private val animator = ObjectAnimator.ofFloat(binding.iconView, View.ALPHA, 1f, 0.2f).apply {
        duration = 500
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {
                binding.iconView.alpha = 1f
            }
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }
    private var item: ItemCmd? = null

    // animation sets
    private var editModeAnimatorSet: AnimatorSet? = null
    /**
     * Each set is kept so the next edit mode toggle can cancel a set still running on the same
     * view before starting its own.
     */
    private var smsIconAnimatorSet: AnimatorSet? = null

    init {
        // Returns true for every event, so the pressed look is set by hand. With no item bound,
        // nothing is reported.
        itemView.setOnTouchListener { v, event ->
            item?.let {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.isPressed = true
                }
                when {
                    !it.editing -> {
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Outside edit mode a tap counts on ACTION_UP. adapterPosition can be
                            // NO_POSITION (-1) while the row is being removed.
                            listener?.onItemClick(adapterPosition, it)
                        }
                    }
                    // In edit mode a fixed row reports on ACTION_DOWN. A movable row reports
                    // nothing here.
                    it.editing && it.hasFixedPosition -> {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            listener?.onNotDraggableItemClick(adapterPosition, it)
                        }
                    }
                }
                // MOVE also clears the pressed look, so a drag or scroll does not leave the row
                // highlighted.
                if (event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL
                    || event.action == MotionEvent.ACTION_MOVE
                ) {
                    v.isPressed = false
                }
            }
            return@setOnTouchListener true
        }
        binding.sms.setOnClickListener {
            item?.let {
                listener?.onSendSmsClick(it)
            }
        }
    }

    fun bind(item: ItemCmd, payload: CommandChangePayload) {
        this.item = item
        binding.item = this.item
        hideElementIfNeeded(item)
        when {
            item.ongoing -> animator.start()
            else -> animator.cancel()
        }
        // Every bind other than an edit mode change snaps both icons to their end state. This also
        // clears translationX left by an earlier slide.
        if (payload is CommandChangePayload.EditMode) {
            animateSmsIcon(item)
            animateDragIcon(item)
        } else {
            binding.dragIconView.apply {
                alpha = if (item.editing) 1f else 0f
                translationX = 0f
                visibility = if (item.editing) View.VISIBLE else View.GONE
            }
            binding.sms.apply {
                alpha = if (item.editing) 0f else 1f
                translationX = 0f
                visibility = if (!item.editing && item.sms !is SmsEmpty) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    fun isDraggable(): Boolean = item != null && !item!!.hasFixedPosition

    private fun hideElementIfNeeded(item: ItemCmd) {
        // && binds tighter than ||, so the row hides when its name is empty, or when it is fixed
        // and its position is in COMMANDS_ON_CONTROL_SCREEN_INDEXES.
        val shouldHideElement = item.name.isEmpty() ||
                item.hasFixedPosition && item.position in COMMANDS_ON_CONTROL_SCREEN_INDEXES
        if (shouldHideElement) {
            itemView.layoutParams.apply {
                height = 0
                itemView.layoutParams = this
            }
        } else {
            // Fresh params undo a zero height that a recycled holder may carry from a hidden row.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun animateSmsIcon(item: ItemCmd) {
        val smsView = binding.sms
        smsIconAnimatorSet?.cancel()
        smsIconAnimatorSet = AnimatorSet()
        // Entering edit mode, the button fades from 1 to 0 while sliding from 0 to -48 for a 48 px
        // view, then goes GONE. Leaving, it fades in from +48 back to 0.
        val fadeAnimator = ObjectAnimator.ofFloat(
            smsView,
            View.ALPHA,
            if (item.editing) 1f else 0f,
            if (item.editing) 0f else 1f
        )
        val transformAnimator = ObjectAnimator.ofFloat(
            smsView,
            View.TRANSLATION_X,
            if (item.editing) 0f else smsView.measuredWidth.toFloat(),
            if (item.editing) -smsView.measuredWidth.toFloat() else 0f
        )
        smsIconAnimatorSet?.let {
            it.playTogether(fadeAnimator, transformAnimator)
            it.duration = 100L
            when {
                item.editing -> it.doOnEnd { smsView.visibility = View.GONE }
                else -> it.doOnStart {
                    smsView.visibility =
                        if (item.sms !is SmsEmpty) View.VISIBLE else View.GONE
                }
            }
            it.start()
        }
    }

    private fun animateDragIcon(item: ItemCmd) {
        val dragIconView = binding.dragIconView
        // A drag icon that stayed GONE was never laid out and measures 0 wide, which would make
        // the slide zero. Measuring it unconstrained gives its natural width.
        if (dragIconView.measuredWidth == 0) {
            dragIconView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        editModeAnimatorSet?.cancel()
        editModeAnimatorSet = AnimatorSet()
        val fadeAnimator = ObjectAnimator.ofFloat(
            dragIconView,
            View.ALPHA,
            if (item.editing) 0f else 1f,
            if (!item.editing) 0f else 1f
        )
        // Entering edit mode, the icon slides from +width to 0 and is VISIBLE at start. Leaving,
        // it slides from 0 to -width and turns GONE at end.
        val transformAnimator = ObjectAnimator.ofFloat(
            dragIconView,
            View.TRANSLATION_X,
            if (item.editing) dragIconView.measuredWidth.toFloat() else 0f,
            if (!item.editing) -dragIconView.measuredWidth.toFloat() else 0f
        )
        editModeAnimatorSet?.let {
            it.playTogether(fadeAnimator, transformAnimator)
            it.duration = 100L
            when {
                item.editing -> it.doOnStart { dragIconView.visibility = View.VISIBLE }
                else -> it.doOnEnd { dragIconView.visibility = View.GONE }
            }
            it.start()
        }
    }
}
