/*
 * Hosts the transfer code screen. onCreate rejects a missing deviceId, onCreateView inflates the
 * data-bound layout, and onActivityCreated builds a subcomponent for that id, gets
 * DeviceTransferViewModel and wires the toolbar and the observers. The code itself reaches the
 * layout through the binding; the fragment handles only progress, errors and back.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDeviceTransferBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

/**
 * Marks a missing deviceId argument; onCreate rejects it.
 */
private const val NULL = -1L

/** Shows the code that transfers the device to another account. */
class DeviceTransferFragment : Fragment() {

    private val args: DeviceTransferFragmentArgs by navArgs()

    private lateinit var binding: FragmentDeviceTransferBinding
    private lateinit var viewModelFactory: DeviceTransferViewModelFactory
    private lateinit var viewModel: DeviceTransferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as -1, so this throws before the component is built for that
        // id.
        if (args.deviceId == NULL) {
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_transfer, container, false)
        // Here the fragment, not its view, is the lifecycle owner for layout bindings.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .deviceTransferComponent
            .deviceId(args.deviceId)
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(DeviceTransferViewModel::class.java)
        binding.viewModel = viewModel

        // Goes through the activity's dispatcher, so any registered back callback handles the
        // press before the default behaviour.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) ProgressDialogFragment.open(childFragmentManager) else ProgressDialogFragment.close(childFragmentManager)
        }
        // Only ErrorResult.Error becomes a toast; the view model sets no other kind.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it is ErrorResult.Error) showShortToast(it.msg)
        }
    }
}
