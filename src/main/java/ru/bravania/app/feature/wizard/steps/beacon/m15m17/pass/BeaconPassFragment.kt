/*
 * Shows the beacon password step. The layout is inflated with data binding, the password field
 * gets focus and the soft keyboard, and the view model is wired in once the activity exists. The
 * call order matters: onCreateView sets binding, onViewCreated uses it, and onActivityCreated
 * builds the view model through the wizard feature component and hands it to the layout.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconPassBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of
import ru.bravania.app.helper.KeyboardUtil

/**
 * The beacon's password, which the monitoring and IMEI SMS carry.
 */
class BeaconPassFragment : Fragment() {

    private lateinit var binding: FragmentWizBeaconPassBinding
    private lateinit var viewModelFactory: BeaconPassViewModelFactory
    private lateinit var viewModel: BeaconPassViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_pass, container, false)
        // Binding to the view's lifecycle lets LiveData expressions in the layout update the views
        // for as long as this view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passEdit.requestFocus()
        KeyboardUtil.showSoftKeyboard(binding.passEdit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getBeaconPassViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconPassViewModel::class.java)
        binding.viewModel = viewModel
    }
}
