/*
 * Static M15/M17 info screen. It only inflates its data-bound layout with the view lifecycle as
 * owner; there is no view model, and the wizard's own buttons move on.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconInfoBinding

/**
 * What an M15/M17 beacon needs before it is added; the wizard's buttons move on.
 */
class BeaconInfoFragment : Fragment() {

    /**
     * Set in onCreateView; the fragment keeps no other state.
     */
    private lateinit var binding: FragmentWizBeaconInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_info, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
