/*
 * Shows the list screen for one device, chosen by the deviceId navigation argument, and reports
 * the outcome of loading and refreshing it. onCreate rejects the -1 default id. onCreateView
 * inflates the data-bound layout, and onViewCreated sets up the recycler view and the toolbar's
 * refresh menu. onActivityCreated builds the view model through a factory from the device feature
 * component and attaches it to the binding. The view model's inProgress value opens or closes a
 * progress dialog, and each ObdInfo value it emits becomes either a modal error dialog or a short
 * toast.
 */
package ru.bravania.app.feature.device.settings.can

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentObdErrorsBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.app.ui.TitleDecoration
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class ObdErrorsFragment : Fragment() {

    private lateinit var binding: FragmentObdErrorsBinding

    private val args: ObdErrorsFragmentArgs by navArgs()

    private lateinit var viewAdapter: ObdErrorAdapter

    private lateinit var viewModelFactory: ObdErrorsViewModelFactory

    private lateinit var viewModel: ObdErrorViewModel

    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 is what ObdErrorsFragmentArgs returns when no device_id was passed, so error() throws
        // IllegalStateException here instead of letting the screen load data for no device.
        if (args.deviceId == -1L) error("invalid deviceId: ${args.deviceId}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_obd_errors, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The builder takes deviceId, so the factory, and every view model it creates, is tied to
        // this one device.
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .obdErrorsComponent
            .deviceId(args.deviceId)
            .build()
            .viewModelFactory

        viewModel = of(viewModelFactory, this).get<ObdErrorViewModel>(ObdErrorViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // A null value fails the == true test, so it closes the progress dialog just as false
        // does.
        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })

        // The when has no else branch, so a null value does nothing. The three states that need
        // the user's attention get a blocking dialog, and the rest get a toast.
        viewModel.obdInfo.observe(viewLifecycleOwner, Observer {
            when(it) {
                ObdInfo.DEVICE_OFFLINE -> {
                    val msg = getString(R.string.obd_device_offline_error)
                    showErrorDialog(msg)
                }

                ObdInfo.ENGINE_NOT_RUNNING -> {
                    val msg = getString(R.string.engine_not_running)
                    showErrorDialog(msg)
                }
                ObdInfo.VALET_MODE_ENABLED -> {
                    val msg = getString(R.string.valet_mode_enabled)
                    showErrorDialog(msg)
                }

                ObdInfo.LOAD_DATA_ERROR -> showShortToast(R.string.error_load_data_msg)
                ObdInfo.REFRESH_ERROR -> showShortToast(R.string.error_refresh_data_msg)
                ObdInfo.SUCCESS_SENT_REQUEST -> showShortToast(R.string.request_sent)
            }
        })
    }

    /**
     * Any dialog already showing is dismissed first, so at most one error dialog is on screen.
     * setCancelable(false) means only the OK button closes it, and its null listener does nothing
     * beyond closing.
     */
    private fun showErrorDialog(msg: String) {
        errorDialog?.apply { dismiss() }
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.refresh_error_title))
            .setMessage(msg)
            .setPositiveButton(resources.getString(ru.bravania.app.R.string.ok), null)
            .setCancelable(false)
            .show()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the dialog from staying attached to the window while the fragment is paused.
        errorDialog?.apply { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAdapter = ObdErrorAdapter()
        val dividerColor = getThemeColor(view.context, ru.bravania.app.R.attr.dividerColor)
        binding.recyclerView.run {
            adapter = viewAdapter
            // The 100f start offset leaves room at the start of each item, and the divider color
            // comes from the theme attribute read above.
            addItemDecoration(DividerDecoration(requireContext(), startOffset = 100f, color = dividerColor))
            addItemDecoration(TitleDecoration(requireContext(), getString(R.string.obd_errors), 0))
            addItemDecoration(BottomMarginDecoration(view.context, 16))
        }

        binding.toolbar.run {
            inflateMenu(R.menu.obd_menu)
            // Returns true for every menu item, so each click counts as handled, but only
            // action_refresh asks the view model to refresh.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_refresh) viewModel.refreshData()
                true
            }
        }
    }

    companion object {
        fun newInstance() = ObdErrorsFragment()
    }
}
