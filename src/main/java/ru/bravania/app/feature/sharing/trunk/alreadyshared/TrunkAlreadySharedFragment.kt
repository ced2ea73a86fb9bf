/*
 * Shows a trunk link that is already shared and lets the user send its text through a share
 * chooser or close access after confirming. The link arrives as a navigation argument in onCreate.
 * In onActivityCreated it goes to the feature component's builder to produce a view model factory.
 * The view model's LiveData streams then drive a confirmation dialog, the share chooser, a
 * progress dialog and error toasts, all tied to the view lifecycle.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.DeleteLinkError
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkAlreadySharedBinding
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

internal class TrunkAlreadySharedFragment : Fragment() {

    private val args: TrunkAlreadySharedFragmentArgs by navArgs()
    private lateinit var trunkLink: TrunkLinkCommon

    private lateinit var binding: FragmentTrunkAlreadySharedBinding

    private lateinit var viewModelFactory: TrunkAlreadySharedViewModelFactory

    private lateinit var viewModel: TrunkAlreadySharedViewModel

    private var closeAccessDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails at once with IllegalStateException, because the component built
        // later needs a link.
        trunkLink = args.trunkLink ?: error("trunkLink must be provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trunk_already_shared, container, false)
        // Using the view lifecycle owner stops bindings from updating a view that has already been
        // destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.menu_trunk)
        binding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.action_info) viewModel.onInfoClick()
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            // Sends the toolbar arrow through the dispatcher so it goes through the same back
            // handling as the system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()

        val component = activity.getFeatureComponent().trunkAlreadySharedComponent
        // Builds a component bound to the link read in onCreate, so trunkLink must be set before
        // this runs.
        viewModelFactory = component.trunkLink(trunkLink).build().viewModelFactory

        viewModel = viewModelFactory.of(this)
            .get(TrunkAlreadySharedViewModel::class.java)

        binding.viewModel = viewModel

        // Each observer uses viewLifecycleOwner, so it is registered once per view and stops when
        // that view is destroyed.
        observeCloseAccessWarning()
        observeSendAction()
        observeProgress()
        observeError()
    }

    override fun onDestroyView() {
        // Dismissing here keeps a shown dialog from outliving the view that created it.
        closeAccessDialog?.dismiss()
        closeAccessDialog = null
        super.onDestroyView()
    }

    private fun observeCloseAccessWarning() {
        viewModel.showCloseAccessWarning.observe(viewLifecycleOwner) {
            // Closes any earlier warning so that repeated emissions leave only one dialog on
            // screen.
            closeAccessDialog?.dismiss()
            closeAccessDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.trunk_close_access_warning_title)
                .setMessage(R.string.trunk_close_access_warning_desc)
                .setCancelable(false)
                .setPositiveButton(AppR.string.trunk_close_access) { _, _ ->
                    viewModel.onCloseAccessConfirmClick()
                }
                .setNegativeButton(AppR.string.cancel) { dialog, _ -> dialog?.dismiss() }
                .show()
        }
    }

    private fun observeSendAction() {
        viewModel.showSendActions.observe(viewLifecycleOwner) {
            // Wraps a plain-text send in a chooser with no title and puts the emitted value in
            // EXTRA_TEXT.
            startActivity(Intent.createChooser(Intent().apply {
                this.action = Intent.ACTION_SEND
                this.putExtra(Intent.EXTRA_TEXT, it)
                this.type = "text/plain"
            }, null))
        }
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Only true opens the progress dialog, while false and null both close it.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeError() {
        // Each error picks a string. For example, a DeleteLinkError maps to
        // trunk_close_access_failed, and any type not listed falls back to error_has_occured. The
        // lookup runs even when the toast is then skipped.
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            val message = getString(when (error) {
                is UnknownHostError -> AppR.string.error_connection
                is DeleteLinkError -> R.string.trunk_close_access_failed
                else -> AppR.string.error_has_occured
            })
            // Only errors of the feature's own Error type are shown to the user.
            if (error is ru.bravania.app.feature.sharing.Error) showShortToast(message)
        }
    }

}
