/*
 * Shows the trunk instructions screen with a view model built by the feature component, which is
 * seeded with the checkLink navigation argument. The binding is inflated in onCreateView and tied
 * to the view lifecycle. The view model is resolved and bound only in onActivityCreated, so the
 * lateinit binding must already exist by then. After that, progress drives a progress dialog in
 * the child fragment manager, and errors are shown as a blocking dialog or a toast depending on
 * their type.
 */
package ru.bravania.app.feature.sharing.trunk.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.UnknownHostException
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkInstructionBinding
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class TrunkInstructionFragment : Fragment() {

    private val args: TrunkInstructionFragmentArgs by navArgs()

    private lateinit var binding: FragmentTrunkInstructionBinding
    private lateinit var viewModelFactory: TrunkInstructionViewModelFactory
    private lateinit var viewModel: TrunkInstructionViewModel
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trunk_instruction, container, false)
        // With the view lifecycle owner set, LiveData used in the layout updates the views and
        // stops with the view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getFeatureComponent()
                .trunkInstructionComponent
                .checkLink(args.checkLink)
                .build()
                .viewModelFactory
        viewModel = viewModelFactory.of(this).get(TrunkInstructionViewModel::class.java)
        binding.viewModel = viewModel
        observeProgress()
        observeError()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, {
            // A null value counts as not in progress and closes the dialog.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        })
    }

    private fun observeError() {
        viewModel.onError.observe(viewLifecycleOwner, {
            // Both the connection exception and the connection error share one connection message;
            // every other error gets the generic message.
            val message = getString(if (it is UnknownHostException || it is UnknownHostError) {
                ru.bravania.app.R.string.error_connection
            } else ru.bravania.app.R.string.error_has_occured)
            // The when has no else branch, so an error of any other type computes a message but
            // shows nothing.
            when (it) {
                is ru.bravania.app.feature.sharing.Exception -> showErrorDialog(message)
                is ru.bravania.app.feature.sharing.Error -> showShortToast(message)
            }
        })
    }

    private fun showErrorDialog(message: String) {
        // Dismissing the previous dialog keeps at most one on screen. The new one cannot be
        // cancelled, so only its button leaves, by triggering back navigation.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(ru.bravania.app.R.string.error)
                .setMessage(message)
                .setPositiveButton(ru.bravania.app.R.string.close) { _, _ ->
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                .show()
    }

    override fun onDestroyView() {
        // The dialog is dismissed and released while the view still exists, so it does not outlive
        // the fragment's window.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
