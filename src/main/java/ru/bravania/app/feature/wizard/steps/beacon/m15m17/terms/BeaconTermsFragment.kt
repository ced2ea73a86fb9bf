/*
 * Inflates the beacon terms screen from its data-binding layout. No view model or binding
 * variables are set, so the layout shows only what it declares itself.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconTermsBinding

class BeaconTermsFragment : Fragment() {

    private lateinit var binding: FragmentWizBeaconTermsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_terms, container, false)
        // Binding to the view lifecycle lets bound LiveData stop updating once this view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

}
