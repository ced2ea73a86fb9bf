/*
 * Shows a service message in a fragment added to the activity's content container, with an expand
 * button that slides the message panel in and out. The fragment inflates its data-bound layout,
 * builds its view model from a Dagger subcomponent once the activity exists, and binds the view
 * model to the layout. While the fragment is resumed it watches the message text and the expanded
 * flag. Each value of the flag animates the tint alpha and the horizontal offset of the button and
 * panel, and swaps the button's background and icon.
 */
package ru.bravania.app.servicemessage

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.databinding.FragmentServiceMessageBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

private const val TAG = "ServiceMessageFragment"

/**
 * Length in milliseconds of both the expand and the collapse animation.
 */
private const val DURATION = 500L

private const val ALPHA_OPAQUE = 1.0f
private const val ALPHA_TRANSPARENT = 0.0f

class ServiceMessageFragment : Fragment() {
    private lateinit var viewModelFactory: ServiceMessageViewModelFactory
    private lateinit var viewModel: ServiceMessageViewModel
    private lateinit var binding: FragmentServiceMessageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_message, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding exists when the view model is assigned to it.
        // onResume relies on viewModel having been set here.
        requireActivity().appComponent
            .serviceMessageComponent()
            .build()
            .also { viewModelFactory = it.viewModelFactory }
        viewModel = viewModelFactory.of(this).get(ServiceMessageViewModel::class.java)
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        viewModel.showMessageEvent.observe(viewLifecycleOwner, Observer { updateMessage(it) })
        viewModel.expanded.observe(viewLifecycleOwner, Observer {
            when (it) {
                true -> showExpandButtonAndMessage()
                false -> showExpandButtonOnly()
                // Null until a message has been shown: nothing to animate yet.
                null -> {}
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Both observers are removed; onResume adds them again, and LiveData then
        // redelivers the current value, replaying the matching animation.
        viewModel.showMessageEvent.removeObservers(viewLifecycleOwner)
        viewModel.expanded.removeObservers(viewLifecycleOwner)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showExpandButtonOnly() {
        // The shift equals the panel's own width, so a 300 px wide panel ends at translationX 300,
        // and the button moves the same distance.
        val deltaX = binding.messageSpan.width.toFloat()
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.tintBackground, "alpha", ALPHA_TRANSPARENT),
                ObjectAnimator.ofFloat(binding.expandButton, "translationX", deltaX),
                ObjectAnimator.ofFloat(binding.messageSpan, "translationX", deltaX)
            )
            duration = DURATION
            start()
        }
        binding.expandButton.setBackgroundResource(R.drawable.round_corners_light_background)
        binding.expandButton.setImageResource(R.drawable.ic_notification_maintenance_24dp)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showExpandButtonAndMessage() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.tintBackground, "alpha", ALPHA_OPAQUE),
                ObjectAnimator.ofFloat(binding.expandButton, "translationX", 0f),
                ObjectAnimator.ofFloat(binding.messageSpan, "translationX", 0f)
            )
            duration = DURATION
            start()
        }
        // The bias change moves the button to the start side of its horizontal constraints. It is
        // applied at once, not animated, while the translations run.
        ConstraintSet().also {
            it.clone(binding.expandLayout)
            it.setHorizontalBias(R.id.expand_button, 0.0f)
            it.applyTo(binding.expandLayout)
        }
        binding.expandButton.setBackgroundResource(R.drawable.round_corners_dark_background)
        binding.expandButton.setImageResource(R.drawable.ic_service_message_close_24dp)
    }

    private fun updateMessage(message: String) {
        binding.message.text = message
    }

    companion object {
        private const val TAG = "ServiceMessageFragment"

        fun newInstance(): ServiceMessageFragment {
            return ServiceMessageFragment()
        }

        /**
         * Each call creates a new fragment and replaces any fragment already in the content
         * container, under the same tag. A null manager returns null and does nothing.
         */
        fun showIfNecessary(fm: FragmentManager?) = fm?.let { fgr ->
            SLog.v(TAG, "[showIfNecessary] tag: %s", TAG)
            val fragment = newInstance()
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state. The change can then be lost if that saved state is restored.
            fgr
                .beginTransaction()
                // android.R.id.content - generic id for a parent of activity's root ViewGroup
                .replace(android.R.id.content, fragment, TAG)
                .commitAllowingStateLoss()
        }
    }
}
