/*
 * Shows a static reed instruction screen inflated through data binding. The toolbar's navigation
 * icon sends the user back through the activity's back-press dispatcher.
 */
package ru.bravania.app.feature.device.settings.reed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentReedInstructionBinding

internal class ReedInstructionFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: FragmentReedInstructionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reed_instruction,
            container,
            false
        )
        // Ties any LiveData expressions in the layout to the fragment's lifecycle so they refresh
        // while it is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Going through the dispatcher lets registered back callbacks run instead of popping the
        // screen directly.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
