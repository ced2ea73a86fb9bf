/*
 * Drives the autostart settings screen for the device id given through navigation arguments,
 * acting as the view layer for a view model that holds the pending settings. After
 * onActivityCreated builds that view model, the fragment reacts to its LiveData. A progress flag
 * toggles a progress dialog, save results become toasts, a changed flag shows or hides the done
 * action, and an unsaved-changes event asks whether to save or restore. User actions flow the
 * other way: back, done, the alarm row and the duration row call the view model, another screen,
 * or a child dialog that shares this view model.
 */
package ru.bravania.app.feature.device.settings.autostart

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentAutostartBinding
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.of

class AutostartFragment : Fragment() {

    private val args: AutostartFragmentArgs by navArgs()

    private var dialog: AlertDialog? = null

    private var autostartDialog: DialogFragment? = null

    private lateinit var binding: FragmentAutostartBinding
    private lateinit var viewModelFactory: AutostartViewModelFactory
    private lateinit var viewModel: SettingsAutostartViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so every back press, including the toolbar arrow routed through
        // the same dispatcher, goes to the view model instead of popping the screen. Registering
        // with this fragment as owner ties the callback to its lifecycle.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is treated as no device, and failing here stops the screen before any component is
        // built for it.
        if (args.deviceId == -1L)
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_autostart, container,
                false
        )

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
                .autostartComponent
                .deviceId(args.deviceId)
                .build()
                .viewModelFactory

        // Scoped to this fragment, so the duration dialog, opened as a child and asking its
        // parent's store, gets this same instance.
        viewModel = viewModelFactory.of(this)
                .get(SettingsAutostartViewModel::class.java)

        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Null counts as false, so the progress dialog is closed unless the flag is explicitly
        // true.
        viewModel.progress.observe(viewLifecycleOwner, Observer { isShow ->
            if (isShow == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })

        viewModel.command.observe(viewLifecycleOwner, Observer { result ->
            result?.let { res ->
                when (res) {
                    is SaveLoadResult.Success -> {
                        showShortToast(ru.bravania.app.R.string.save_msg)
                    }
                    is SaveLoadResult.Error -> {
                        showShortToast(res.msg)
                    }
                    else -> {
                        // nothing
                    }
                }
            }
        })

        // The done item already exists here because onViewCreated inflates the menu before this
        // method runs.
        viewModel.dataChanged.observe(viewLifecycleOwner, Observer {
            binding.toolbar.menu?.findItem(ru.bravania.app.R.id.action_done)?.let { mi ->
                mi.isVisible = it
            }
        })

        viewModel.onSettingsNotSaved.observe(viewLifecycleOwner, Observer {
            // An earlier prompt is dismissed first so repeated events do not stack two dialogs.
            dialog?.dismiss()
            // Not cancelable, so the user has to pick save or restore to close it.
            dialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.save_modified_list_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.save) { _, _ ->
                        viewModel.save()
                        dialog?.dismiss()
                    }
                    .setNegativeButton(ru.bravania.app.R.string.cancel) { _, _ ->
                        viewModel.onRestoreSettings()
                        dialog?.dismiss()
                    }
                    .show()
        })
    }

    /**
     * The prompt is dismissed before the view goes away so its window does not outlive the screen.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Turns on animated resizing of the container's children, which relies on the container having
     * a layout transition, then installs the done menu and wires the rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.container.layoutTransition).enableTransitionType(
                LayoutTransition.CHANGING
        )

        binding.toolbar.inflateMenu(ru.bravania.app.R.menu.done_menu)

        binding.toolbar.setOnMenuItemClickListener { mi ->
            if (mi.itemId == ru.bravania.app.R.id.action_done) {
                viewModel.save()
            }
            // Returning true marks every menu click as handled, including items other than done.
            true
        }

        binding.alarmLayout.setOnClickListener {
            FeatureLauncher.launchAlarmSettings(requireActivity(), args.deviceId)
        }

        binding.durationLayout.setOnClickListener {
            // Any previous duration dialog is closed so only one is shown at a time.
            autostartDialog?.dismiss()
            autostartDialog = AutostartDialogFragment.open(
                    childFragmentManager, args.deviceId)
        }
    }
}
