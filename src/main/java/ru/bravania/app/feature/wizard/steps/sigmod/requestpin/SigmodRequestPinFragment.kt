package ru.bravania.app.feature.wizard.steps.sigmod.requestpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmRequestPinBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.steps.base.FragmentWithContactsPermission
import ru.bravania.app.feature.wizard.steps.base.registerGetContactActivityResult
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.mvvm.of

/**
 * The phone number of the unit that is asked for a PIN by SMS; the wizard's forward button opens the SMS. The number is typed or picked from the contacts.
 */
class SigmodRequestPinFragment : FragmentWithContactsPermission() {

    companion object {
        private const val KEY_CMD = "cmd"

        /**
         * The arguments of this step: the text of the PIN request SMS.
         */
        fun getFormattedArgs(cmd: String): Array<Pair<String, String>> = arrayOf(KEY_CMD to cmd)
    }

    private lateinit var binding: FragmentWizSmRequestPinBinding
    private lateinit var viewModelFactory: SigmodRequestPinViewModelFactory
    private lateinit var viewModel: SigmodRequestPinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the fragment starts, as activity results require.
        getContact = registerGetContactActivityResult { viewModel.applyPhone(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_sm_request_pin, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.importContactsIcon.setOnClickListener { readContacts.launch() }
        binding.phoneEdit.requestFocus()
        KeyboardUtil.showSoftKeyboard(binding.phoneEdit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getSigmodRequestPinViewComponentBuilder()
            .cmd(arguments?.getString(KEY_CMD))
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(SigmodRequestPinViewModel::class.java)
        binding.viewModel = viewModel
        binding.textView.text = getString(R.string.wiz_sigmod_pin_request, viewModel.cmd)
    }
}
