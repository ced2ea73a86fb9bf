/*
 * Shows the access control screen of the sharing feature. On view creation it builds an access
 * control subcomponent from the host activity's feature component and obtains the view model
 * through its factory. It then binds the view model to the layout and starts observing. A true
 * inProgress value opens a progress dialog, and anything else closes it. Error events of the
 * feature's Exception type show a blocking dialog that finishes the activity, and events of its
 * Error type show a toast.
 */
package ru.bravania.app.feature.sharing.accesscontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostException
import ru.bravania.app.feature.sharing.databinding.FragmentAccessControlBinding
import ru.bravania.app.feature.sharing.featureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class AccessControlFragment : Fragment() {

    /**
     * Holding the dialog lets it be dismissed before a new one replaces it and when the view is
     * destroyed.
     */
    private var dialog: AlertDialog? = null

    private lateinit var binding: FragmentAccessControlBinding
    private lateinit var viewModelFactory: AccessControlViewModelFactory
    private lateinit var viewModel: AccessControlViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_access_control,
            container,
            false
        )
        // Tying bindings to the view lifecycle stops updates once onDestroyView runs.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val component = requireActivity().featureComponent.accessControlComponent.build()
        viewModelFactory = component.viewModelFactory
        viewModel = of(viewModelFactory, this)
            .get(AccessControlViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        observeProgress()
        observeError()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, Observer { inprogress ->
            if (inprogress == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        })
    }

    private fun observeError() {
        // For example, an UnknownHostException event gets the connection message and any other
        // event gets the generic one.
        viewModel.onError.observe(viewLifecycleOwner, Observer { event ->
            val msg = getString(
                when (event) {
                    is UnknownHostException -> AppR.string.error_connection
                    else -> AppR.string.error_has_occured
                }
            )
            // An event matching neither type has its message built but nothing shown.
            when (event) {
                is ru.bravania.app.feature.sharing.Exception -> showErrorDialog(msg)
                is ru.bravania.app.feature.sharing.Error -> showShortToast(msg)
            }
        })
    }

    /**
     * The dialog is not cancelable, so its Close button, which finishes the host activity, is the
     * only way out.
     */
    private fun showErrorDialog(msg: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(AppR.string.error)
            .setMessage(msg)
            .setPositiveButton(AppR.string.close) { _, _ ->
                requireActivity().finish()
            }.show()
    }

    override fun onDestroyView() {
        // This dismisses any open error dialog together with the view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
