/*
 * Shows the screen where access to a device is granted to an Fsp, binding a data-bound layout to
 * FspAccessSharingViewModel. onCreateView inflates the binding. onViewCreated builds the feature
 * component with the Fsp access-time interval strings, takes the view-model factory from it and
 * creates the view model. It then registers listeners for the access-time dialog and for a
 * confirmation result. The dialog reports back through the Listener callbacks, which forward to
 * the view model. Observers turn view-model output into a progress dialog, a success toast, and an
 * error toast or blocking dialog.
 */
package ru.bravania.app.feature.sharing.fsp

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.ItemAccessTimeInterval
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.UnknownHostException
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.databinding.FragmentFspAccessSharingBinding
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.app.R as AppR

/**
 * Фрагмент для предоставления доступа к устройству для Fsp.
 */
class FspAccessSharingFragment : Fragment(), FspSharingAccessTimeDialog.Listener {

    /**
     * The open access-time dialog, kept so that a repeated tap dismisses it before opening a new
     * one.
     */
    private var dialogFragment: DialogFragment? = null
    /**
     * The current error dialog, dismissed before another one is shown and when the view is
     * destroyed.
     */
    private var dialog: AlertDialog? = null
    private lateinit var binding: FragmentFspAccessSharingBinding
    private lateinit var viewModel: FspAccessSharingViewModel

    private lateinit var viewModelFactory: FspAccessSharingViewModelFactory

    internal lateinit var fspAccessSharingComponent: FspAccessSharingComponent

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fsp_access_sharing,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val activity = requireActivity()
        // The component must be built before the view model is requested, because viewModelFactory
        // is lateinit and is assigned only inside also.
        fspAccessSharingComponent = activity
            .getFeatureComponent()
            .fspAccessSharingComponent
            .items(resources.getStringArray(R.array.access_time_intervals_fsp))
            .build()
            .also { component ->
                this@FspAccessSharingFragment.viewModelFactory = component.viewModelFactory
            }

        // The view model is stored in the binding so that layout expressions can read it.
        viewModel = of(viewModelFactory, this).get(FspAccessSharingViewModel::class.java)
            .apply { binding.viewModel = this }

        binding.accessTime.setOnClickListener {
            dialogFragment?.dismiss()
            dialogFragment = FspSharingAccessTimeDialog.open(childFragmentManager)
        }

        // The result is read from the activity's fragment manager under the key confirmation. The
        // listener is removed with the view lifecycle. A bundle without a Confirmation under
        // confirmed is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "confirmation",
            viewLifecycleOwner
        ) { _, bundle ->
            val confirmation = if (Build.VERSION.SDK_INT >= 33) {
                // The typed getParcelable overload exists only from API 33, so older versions use
                // the deprecated untyped call.
                bundle.getParcelable("confirmed", Confirmation::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Confirmation>("confirmed")
            }
            if (confirmation != null) {
                viewModel.onOpenAccessConfirm(confirmation)
            }
        }

        observeProgress()
        observeAccessShared()
        observeError()
    }

    override fun onItemTimeIntervalClick(item: ItemAccessTimeInterval) {
        viewModel.onItemClick(item)
    }

    override fun onAcceptTimeIntervalClick() {
        viewModel.onTimeIntervalAcceptClick()
    }

    private fun observeError() {
        viewModel.onError.observe(viewLifecycleOwner, {
            // Both connection error types pick the connection message, and every other error picks
            // the generic message.
            val errorString = getString(
                when (it) {
                    is UnknownHostException, is UnknownHostError -> {
                        AppR.string.error_connection
                    }
                    else -> {
                        AppR.string.error_has_occured
                    }
                }
            )
            // Feature Exception subtypes get a blocking dialog and feature Error subtypes only a
            // toast. Anything else is dropped after the string lookup.
            when (it) {
                is ru.bravania.app.feature.sharing.Exception -> showErrorDialog(errorString)
                is ru.bravania.app.feature.sharing.Error -> showShortToast(errorString)
                else -> {
                    /*do nothing*/
                }
            }
        })
    }

    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        // Not cancelable, so the dialog can only be left through Close, which also navigates back.
        this.dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(AppR.string.error)
            .setMessage(message)
            .setPositiveButton(AppR.string.close) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, {
            // Comparing with true makes a null value count as not in progress.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })
    }

    private fun observeAccessShared() {
        // Each event from onDeviceShared shows the same toast, and the screen stays open.
        viewModel.onDeviceShared.observe(viewLifecycleOwner, {
            showShortToast(R.string.access_granted_fsp)
        })
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not stay on screen after the view is gone.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
