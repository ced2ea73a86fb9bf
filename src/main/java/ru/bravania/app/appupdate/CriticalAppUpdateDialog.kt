/*
 * Shows a dialog that leads the user through a critical app update and stays non-cancelable while
 * the update is unfinished. open builds it with a flag saying whether the update is already
 * downloaded, and onCreate reads that flag back. onViewCreated gets the view model factory from
 * the app component and wires up the button and the status observer. The button either installs a
 * downloaded update or starts the update flow through appUpdateStartManager, whose result returns
 * to updateFlowResultLauncher. The observed install status sets cancelability and starts
 * installation once a fresh download completes.
 */
package ru.bravania.app.appupdate

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.databinding.FragmentDialogCriticalAppUpdateBinding
import ru.bravania.appupdate.model.AppUpdateActivityParam
import ru.bravania.appupdate.model.AppUpdateResultLauncherParam
import ru.bravania.appupdate.model.AppUpdateStatus
import ru.bravania.lib.std.mvvm.of

class CriticalAppUpdateDialog : DialogFragment() {

    companion object {

        /**
         * The flag goes into arguments so that it survives fragment recreation and can be read
         * again in onCreate.
         */
        private fun newInstance(updateDownloaded: Boolean): CriticalAppUpdateDialog {
            return CriticalAppUpdateDialog().apply {
                arguments = bundleOf("updateDownloaded" to updateDownloaded)
            }
        }

        fun open(
            fm: FragmentManager?,
            updateDownloaded: Boolean,
            tag: String = "CriticalAppUpdateDialog"
        ): CriticalAppUpdateDialog? {
            // With a null FragmentManager nothing is shown and null is returned.
            return fm?.let {
                newInstance(updateDownloaded).apply {
                    show(fm, tag)
                }
            }
        }
    }

    private lateinit var viewModelFactory: CriticalAppUpdateViewModelFactory
    private lateinit var viewModel: CriticalAppUpdateViewModel

    private var updateAlreadyDownloaded: Boolean = false

    private lateinit var binding: FragmentDialogCriticalAppUpdateBinding

    /**
     * Registered in a property initializer, so registration happens at construction, as the
     * Activity Result API requires. Any result other than RESULT_OK dismisses the dialog.
     */
    private val updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                dismissAllowingStateLoss()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The error branch fires only when arguments is null, and a bundle without the key yields
        // false.
        updateAlreadyDownloaded =
            arguments?.getBoolean("updateDownloaded")
                ?: error("updateDownloaded param must be provided")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the inflated layout show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_critical_app_update,
            container,
            false
        )
        // This is needed so that LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appUpdateStartManager = requireActivity().appComponent.appUpdateStartManager

        viewModelFactory = requireActivity().appComponent.criticalAppUpdateComponent()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(CriticalAppUpdateViewModel::class.java)
        binding.updateAlreadyDownloaded = updateAlreadyDownloaded
        binding.viewModel = viewModel

        binding.updateButton.setOnClickListener {
            if (updateAlreadyDownloaded) {
                appUpdateStartManager.installAppUpdate(
                    AppUpdateActivityParam(
                        activity = requireActivity(),
                        openMarketCallback = { requireContext().openMarket() }
                    )
                )
            } else {
                appUpdateStartManager.startAppUpdateForResult(
                    AppUpdateResultLauncherParam(
                        activity = requireActivity(),
                        updateFlowResultLauncher = updateFlowResultLauncher,
                        openMarketCallback = { requireContext().openMarket() }
                    )
                )
            }
        }

        viewModel.installStatus.observe(viewLifecycleOwner) {
            // The dialog is cancelable only with no update underway, or when it opened for an
            // already downloaded update that is still Downloaded. For example, Downloading keeps
            // it forced open.
            isCancelable = it is AppUpdateStatus.None || updateAlreadyDownloaded && it is AppUpdateStatus.Downloaded

            // If the download finished while this dialog was open, installation starts without
            // another tap.
            if (!updateAlreadyDownloaded && it is AppUpdateStatus.Downloaded) {
                appUpdateStartManager.installAppUpdate(
                    AppUpdateActivityParam(
                        activity = requireActivity(),
                        openMarketCallback = { requireContext().openMarket() }
                    )
                )
            }
        }
    }
}
