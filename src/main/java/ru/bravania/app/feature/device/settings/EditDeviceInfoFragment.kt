/*
 * Shows the name and VIN editor for one device and connects it to EditDeviceInfoViewModel.
 * onCreate rejects a missing device id, and onCreateView inflates the data-bound layout.
 * onActivityCreated then builds the ViewModel through the device feature subcomponent and wires
 * the toolbar, text fields and observers. Edits flow from the fields into the ViewModel, and
 * progress and save results come back as a progress dialog and toasts.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentEditDeviceInfoBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.of

/**
 * Marks a missing deviceId argument; onCreate rejects it.
 */
private const val NULL = -1L

/** Edits the device's name and VIN; Done saves them to the server. */
class EditDeviceInfoFragment : Fragment() {

    private val args: EditDeviceInfoFragmentArgs by navArgs()

    private lateinit var binding: FragmentEditDeviceInfoBinding
    private lateinit var viewModelFactory: EditDeviceInfoViewModelFactory
    private lateinit var viewModel: EditDeviceInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The args reader falls back to -1 when "device_id" is absent, so this catches a screen
        // opened without a device.
        if (args.deviceId == NULL) {
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_device_info, container, false)
        // LiveData-backed expressions in the layout are observed only once a lifecycle owner is
        // set.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The device id is bound into a new subcomponent here, and that is how the factory can
        // pass it to the ViewModel's constructor.
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .editDeviceInfoComponent
            .deviceId(args.deviceId)
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(EditDeviceInfoViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.done_menu)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_done) {
                viewModel.save()
                true
            } else {
                false
            }
        }
        // Every text change is pushed to the ViewModel, so save reads the latest field contents. A
        // null Editable arrives as an empty string.
        binding.nameEdit.doAfterTextChanged { viewModel.onNameChanged(it?.toString().orEmpty()) }
        binding.vinEdit.doAfterTextChanged { viewModel.onVinChanged(it?.toString().orEmpty()) }

        // Both null and false close the dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) ProgressDialogFragment.open(childFragmentManager) else ProgressDialogFragment.close(childFragmentManager)
        }
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is SaveLoadResult.Success -> showShortToast(R.string.save_msg)
                is SaveLoadResult.Error -> showShortToast(it.msg)
                // A null command shows nothing.
                null -> Unit
            }
        }
    }
}
