/*
 * A screen that lists the users a device is shared with and lets the user revoke a share after
 * confirming in a dialog. Once the view exists, it builds a screen graph seeded with the
 * navigation argument items and gets the view model from that graph's factory. It then binds the
 * view model to the layout and observes its progress and error streams. The adapter reports remove
 * clicks back here, and a confirmed dialog calls unshareDevice.
 */
package ru.bravania.app.feature.sharing.fsp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.databinding.FragmentFspAccessSharedBinding
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.users.adapter.UsersWithSharedDeviceAdapter
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class FspAccessSharedFragment : Fragment(), UsersWithSharedDeviceAdapter.Listener {

    private lateinit var viewModelFactory: FspAccessSharedViewModelFactory
    private lateinit var viewModel: FspAccessSharedViewModel
    private lateinit var binding: FragmentFspAccessSharedBinding
    private lateinit var adapter: UsersWithSharedDeviceAdapter
    /**
     * Holds at most one dialog. It is replaced on each remove click and cleared when the view is
     * destroyed.
     */
    private var dialog: AlertDialog? = null
    private val args: FspAccessSharedFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fsp_access_shared, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        adapter = UsersWithSharedDeviceAdapter(this)
        binding.activeList.adapter = adapter

        // The graph is rebuilt every time the view is created, always from the same navigation
        // items.
        val component = requireActivity().getFeatureComponent()
            .fspAccessSharedComponent
            .items(args.items)
            .build()
        viewModelFactory = component.viewModelFactory
        viewModel = of(
            viewModelFactory,
            this
        )[FspAccessSharedViewModel::class.java]

        binding.viewModel = viewModel
        observeProgress()
        observeError()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // A null value counts as false, so the progress dialog closes.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    override fun onRemoveClick(item: ItemUserWithSharedDevice) {
        showCloseAccessDialog(item)
    }

    private fun observeError() {
        // Every error string is chosen here, but a toast appears only for the sharing Error type.
        // Any other throwable is dropped without showing anything.
        viewModel.onError.observe(viewLifecycleOwner) { throwable ->
            val error = when (throwable) {
                is UnknownHostError -> getString(ru.bravania.app.R.string.error_connection)
                else -> getString(ru.bravania.app.R.string.error_has_occured)
            }
            if (throwable is ru.bravania.app.feature.sharing.Error) showShortToast(this, error)
        }
    }

    private fun showCloseAccessDialog(item: ItemUserWithSharedDevice) {
        // Closes a dialog that is still open before opening a new one, so two revoke prompts never
        // stack.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.access_close_title)
            .setMessage(R.string.access_close_desc_fsp)
            .setPositiveButton(R.string.revoke) { _, _ -> viewModel.unshareDevice(item) }
            .setNegativeButton(ru.bravania.app.R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        // Dismisses the dialog before the view goes away so its window does not outlive the
        // screen.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
