/*
 * Shows the personalization settings screen. onCreateView inflates the data-binding layout.
 * onActivityCreated builds the view model from the device feature component, using the device
 * language, and binds it. A click on the car configuration row goes to the view model only while
 * the network is up; otherwise a blocking error dialog appears. The click listener reads viewModel
 * only when the row is clicked, after onActivityCreated has set it. The dialog reference is
 * dropped together with the view.
 */
package ru.bravania.app.feature.device.settings.personalization

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import java.util.Locale

import ru.bravania.app.R as AR
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.control.model.PersonalizationViewModel
import ru.bravania.app.feature.device.databinding.FragmentPersonalizationBinding
import ru.bravania.lib.std.android.isConnected
import ru.bravania.lib.std.mvvm.of

class PersonalizationFragment : Fragment() {

    private lateinit var binding: FragmentPersonalizationBinding
    private lateinit var viewModel: PersonalizationViewModel
    private lateinit var viewModelFactory: PersonalizationViewModelFactory
    /**
     * The shown dialog is kept here so that onDestroyView can dismiss it, because it must not
     * outlive the view.
     */
    private var errorDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_personalization,
            container,
            false
        )
        // Binding to the view lifecycle stops LiveData-backed bindings from updating a destroyed
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The locale is the bare language code of the default Locale, for example "ru" for
        // Russian, and it is passed into the component before the factory is built.
        viewModelFactory =
            getDeviceFeatureComponent(requireActivity()).personalizationComponent
                .locale(Locale.getDefault().language).build().viewModelFactory
        viewModel = viewModelFactory.of(this).get(PersonalizationViewModel::class.java)
        binding.viewModel = viewModel
        // The toolbar's back arrow goes through the activity's back dispatcher, so it acts exactly
        // like the system back button.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.carConfigLayout.setOnClickListener {
            // Connectivity is checked at click time, not once when the screen is set up.
            if (isConnected(requireContext())) {
                viewModel.onVehiclesClick()
            } else {
                showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(AR.string.no_network))
            .setMessage(resources.getString(AR.string.network_error_connection))
            .setPositiveButton(resources.getString(AR.string.close), null)
            .setCancelable(false).show()
    }

    override fun onDestroyView() {
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }
}
