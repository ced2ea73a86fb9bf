/*
 * Static M13 terms screen. It only inflates its data-bound layout with the view lifecycle as
 * owner; there is no view model, and moving on is left to the wizard's own buttons.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13TermsBinding

/**
 * What an M13 beacon needs before it is added; the wizard's buttons move on.
 */
class BeaconM13TermsFragment : Fragment() {

    /**
     * Set in onCreateView; the fragment keeps no other state.
     */
    private lateinit var binding: FragmentWizBeaconM13TermsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_m13_terms, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
