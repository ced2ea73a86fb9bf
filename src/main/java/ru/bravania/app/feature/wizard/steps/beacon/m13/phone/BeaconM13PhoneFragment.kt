/*
 * Step screen where the M13 beacon's SIM number is typed or picked from the contacts. onCreate
 * registers the contact-picker result so that a chosen contact goes to the view model's
 * applyPhone. onCreateView inflates the binding. onViewCreated wires the contacts icon and focuses
 * the phone field with the keyboard open. onActivityCreated then builds the view model through the
 * wizard component and attaches it to the binding. The result lambda reads viewModel only when a
 * result is delivered.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13PhoneBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.steps.base.FragmentWithContactsPermission
import ru.bravania.app.feature.wizard.steps.base.registerGetContactActivityResult
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.mvvm.of

/**
 * The phone number of an M13 beacon's SIM card. The number is typed or picked from the contacts.
 */
class BeaconM13PhoneFragment : FragmentWithContactsPermission() {

    /**
     * Set in onCreateView; onViewCreated and onActivityCreated use it afterwards.
     */
    private lateinit var binding: FragmentWizBeaconM13PhoneBinding
    private lateinit var viewModelFactory: BeaconM13PhoneViewModelFactory
    /**
     * Lateinit, set in onActivityCreated; the contact result callback registered in onCreate reads
     * it only when a result comes back.
     */
    private lateinit var viewModel: BeaconM13PhoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the fragment starts, as activity results require.
        getContact = registerGetContactActivityResult { viewModel.applyPhone(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_beacon_m13_phone, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click starts the readContacts launcher from the base class.
        binding.importContactsIcon.setOnClickListener { readContacts.launch() }
        binding.phoneEdit.requestFocus()
        // The field gets focus and the keyboard opens, so the user can type the number at once.
        KeyboardUtil.showSoftKeyboard(binding.phoneEdit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory comes from a fresh view subcomponent built from the wizard feature component
        // of the host activity.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getBeaconM13PhoneViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BeaconM13PhoneViewModel::class.java)
        // The binding already exists, because onCreateView runs before onActivityCreated.
        binding.viewModel = viewModel
    }
}
