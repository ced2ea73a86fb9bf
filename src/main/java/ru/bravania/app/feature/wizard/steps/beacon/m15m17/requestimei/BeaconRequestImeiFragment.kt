/*
 * Shows the IMEI request step for a phone and SMS text passed as fragment arguments.
 * getFormattedArgs builds the argument pairs under the same keys that onActivityCreated reads
 * back. Those values then reach the view model through the subcomponent builder and the factory,
 * and the screen text is filled from the view model's phone and cmd.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconRequestImeiBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

/**
 * The SMS that asks the M15/M17 beacon for its IMEI. The wizard's forward button opens it in the SMS app
 * and moves on to the input step.
 */
class BeaconRequestImeiFragment : Fragment() {

    /**
     * These keys are shared by getFormattedArgs and onActivityCreated; renaming one side alone
     * would leave the view model with empty strings.
     */
    companion object {
        private const val KEY_PHONE = "phone"
        private const val KEY_CMD = "cmd"

        /**
         * The arguments of this step: the beacon's phone and the SMS text.
         */
        fun getFormattedArgs(phone: String, cmd: String): Array<Pair<String, String>> =
            arrayOf(KEY_PHONE to phone, KEY_CMD to cmd)
    }

    private lateinit var binding: FragmentWizBeaconRequestImeiBinding
    private lateinit var viewModelFactory: BeaconRequestImeiViewModelFactory
    private lateinit var viewModel: BeaconRequestImeiViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_request_imei, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments, or a missing key, give null here, and the view model turns each null
        // into an empty string.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getBeaconRequestImeiViewComponentBuilder()
            .phone(arguments?.getString(KEY_PHONE))
            .cmd(arguments?.getString(KEY_CMD))
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconRequestImeiViewModel::class.java)
        binding.viewModel = viewModel
        // The string resource takes phone and cmd as its two format arguments, filled in that
        // order.
        binding.textView.text = getString(R.string.wiz_beacon_imei_request, viewModel.phone, viewModel.cmd)
    }
}
