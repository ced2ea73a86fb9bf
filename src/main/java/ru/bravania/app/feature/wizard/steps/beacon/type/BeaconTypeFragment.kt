/*
 * Shows the beacon type choice screen. The view is inflated in onCreateView. Once the activity
 * exists, the wizard feature component yields a factory that builds the BeaconTypeViewModel, which
 * is then handed to the layout binding.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconTypeBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

class BeaconTypeFragment : Fragment() {

    private lateinit var binding: FragmentWizBeaconTypeBinding

    private lateinit var viewModelFactory: BeaconTypeViewModelFactory
    private lateinit var viewModel: BeaconTypeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_type, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new view component is built on each call, and only its view model factory is kept.
        viewModelFactory = requireActivity().getWizardFeatureComponent().getBeaconTypeViewComponent().build().viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconTypeViewModel::class.java)

        // Relies on onCreateView having already assigned the lateinit binding.
        binding.viewModel = viewModel
    }

}
