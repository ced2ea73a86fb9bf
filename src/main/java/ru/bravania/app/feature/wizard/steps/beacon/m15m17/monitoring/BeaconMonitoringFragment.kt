/*
 * Step screen describing the SMS that turns on a beacon's monitoring. onActivityCreated builds the
 * view model through the wizard component and binds it to the layout. The fragment then observes
 * the view model's phone, command and sent-flag LiveData with the view lifecycle. A change to
 * either phone or command rebuilds the whole description from the current values of both. The sent
 * flag shows or hides the follow-up question.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconMonitoringBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

/**
 * The SMS that switches the beacon's monitoring on. The wizard's forward button opens it in the SMS
 * app; then its yes/no buttons tell whether it went through.
 */
class BeaconMonitoringFragment : Fragment() {

    /**
     * Set in onCreateView; every observer below writes into its views.
     */
    private lateinit var binding: FragmentWizBeaconMonitoringBinding
    private lateinit var viewModelFactory: BeaconMonitoringViewModelFactory
    private lateinit var viewModel: BeaconMonitoringViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_monitoring, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory comes from a fresh view subcomponent built from the wizard feature component
        // of the host activity.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getBeaconMonitoringViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconMonitoringViewModel::class.java)
        binding.viewModel = viewModel
        // Both observers call the same method, because the text needs both values. If the phone
        // arrives before the command, the text first shows an empty command and is rebuilt when
        // the command arrives.
        viewModel.cmd.observe(viewLifecycleOwner) { showDescription() }
        viewModel.phone.observe(viewLifecycleOwner) { showDescription() }
        // The question shows once the SMS was sent.
        viewModel.sent.observe(viewLifecycleOwner) { sent ->
            binding.textView2.visibility = if (sent == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Values not yet set become empty strings, so the format never receives null.
     */
    private fun showDescription() {
        binding.textView.text = getString(
            R.string.wiz_beacon_monitoring_description,
            viewModel.phone.value.orEmpty(),
            viewModel.cmd.value.orEmpty()
        )
    }
}
