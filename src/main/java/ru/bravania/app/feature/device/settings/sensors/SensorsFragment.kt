/*
 * Shows the sensor settings screen for one device, whose id comes from the navigation arguments.
 * The ViewModel comes from a component built with that id on the activity's device feature
 * component and is bound into the inflated layout. LiveData observers drive a progress dialog,
 * save-result toasts, the done-item visibility and an unsaved-changes dialog. Back presses, both
 * system and toolbar, go to the ViewModel. viewModel is lateinit and assigned in
 * onActivityCreated, so the back and menu callbacks only work once it has run.
 */
package ru.bravania.app.feature.device.settings.sensors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentSensorsBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.of

class SensorsFragment : Fragment() {

    private val args: SensorsFragmentArgs by navArgs()

    private lateinit var viewModelFactory: SensorsViewModelFactory
    private lateinit var viewModel: SettingsSensorsViewModel
    private lateinit var binding: FragmentSensorsBinding
    /**
     * Holds the current save-confirmation dialog so that a new prompt or view teardown can dismiss
     * it.
     */
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This enabled callback is tied to the fragment's lifecycle and stops the default pop,
        // leaving navigation to viewModel.onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deviceId of -1 stops the fragment with an IllegalStateException before any view is
        // made.
        check(args.deviceId != -1L) { "invalid deviceId: ${args.deviceId}" }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Passing false for attach lets the fragment manager add the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sensors,
                container,
                false)
        binding.apply {
            lifecycleOwner = this@SensorsFragment
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sensorsViewComponent = requireActivity()
                .getDeviceFeatureComponent()
                .getSensorsViewComponent()
                .deviceId(args.deviceId)
                .build()
        viewModelFactory = sensorsViewComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(SettingsSensorsViewModel::class.java)
        // Layout expressions only see the model from this point on.
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            // Sending the toolbar tap through the dispatcher makes it take the same path as a
            // system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        viewModel.command.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SaveLoadResult.Success -> showShortToast(AppR.string.save_msg)
                is SaveLoadResult.Error -> showShortToast(result.msg)
            }
        }

        viewModel.dataChanged.observe(viewLifecycleOwner) { enabled ->
            binding.toolbar.menu?.findItem(AppR.id.action_done)?.let {
                it.isVisible = enabled
            }
        }

        viewModel.saveItemsDialog.observe(viewLifecycleOwner) {
            // Dismissing the previous dialog keeps repeated emissions from stacking prompts.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.save_modified_list_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.save) { _, _ ->
                        viewModel.save()
                        dialog?.dismiss()
                    }
                    .setNegativeButton(AppR.string.cancel) { _, _ ->
                        viewModel.onRestoreItems()
                        dialog?.dismiss()
                    }
                    .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The done menu is inflated on each view creation, before onActivityCreated attaches its
        // visibility observer.
        binding.toolbar.inflateMenu(AppR.menu.done_menu)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                AppR.id.action_done -> viewModel.save()
            }
            // Returning true consumes every menu click, including ids other than done.
            true
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and clearing the field drops
        // the reference.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

}
