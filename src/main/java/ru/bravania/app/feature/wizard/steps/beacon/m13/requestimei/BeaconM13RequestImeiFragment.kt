/*
 * Step screen that shows the text of the SMS asking an M13 beacon for its IMEI. getFormattedArgs
 * pairs the beacon phone and the command with the keys that onActivityCreated reads back from the
 * arguments. onActivityCreated hands both values to the view subcomponent builder. The factory it
 * yields builds a view model that turns a missing value into an empty string. The description is
 * then formatted from the view model's values.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13RequestImeiBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

/**
 * The SMS that asks the M13 beacon for its IMEI. The wizard's forward button opens it in the SMS app
 * and moves on to the input step.
 */
class BeaconM13RequestImeiFragment : Fragment() {

    companion object {
        /**
         * Argument keys; they must match in getFormattedArgs and in onActivityCreated.
         */
        private const val KEY_PHONE = "phone"
        private const val KEY_CMD = "cmd"

        /**
         * The arguments of this step: the beacon's phone and the SMS text.
         */
        fun getFormattedArgs(phone: String, cmd: String): Array<Pair<String, String>> =
            arrayOf(KEY_PHONE to phone, KEY_CMD to cmd)
    }

    private lateinit var binding: FragmentWizBeaconM13RequestImeiBinding
    private lateinit var viewModelFactory: BeaconM13RequestImeiViewModelFactory
    private lateinit var viewModel: BeaconM13RequestImeiViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_m13_request_imei, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Either argument is null if it was not passed; null goes into the subcomponent unchanged.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getBeaconM13RequestImeiViewComponentBuilder()
            .phone(arguments?.getString(KEY_PHONE))
            .cmd(arguments?.getString(KEY_CMD))
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconM13RequestImeiViewModel::class.java)
        binding.viewModel = viewModel
        // Set once, because phone and cmd are plain values fixed when the view model is built. For
        // example, phone "+79123456789" and its command fill the two placeholders of this string.
        binding.textView.text = getString(R.string.wiz_beacon_m13_imei_request, viewModel.phone, viewModel.cmd)
    }
}
