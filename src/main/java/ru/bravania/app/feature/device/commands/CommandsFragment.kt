/*
 * Shows a device's command list as a reorderable RecyclerView with an edit/done toolbar, and turns
 * view-model events into dialogs, toasts and external intents. User actions go from CommandAdapter
 * through the Listener callbacks, and from the toolbar and back button, into CommandsViewModel.
 * The view model answers through LiveData, observed with the view lifecycle. Most observers call
 * dismissDialogs first, so at most one tracked dialog is open at a time. The viewModel field is
 * first assigned in onActivityCreated, so the back callback and toolbar listeners can only be used
 * after that call.
 */
package ru.bravania.app.feature.device.commands

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.cmd.CmdToggleSms
import ru.bravania.app.dialog.CmdSmsToggleDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentCommandsBinding
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.app.ui.SingleDividerDecoration
import ru.bravania.app.ui.TitleDecoration
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.openSmsApp
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsSingle

/**
 * Passed to CommandAdapter as its Listener, so item taps, reorders and SMS taps from the list
 * arrive in the methods at the end of this class.
 */
class CommandsFragment : Fragment(), Listener {

    private lateinit var binding: FragmentCommandsBinding
    private lateinit var viewAdapter: CommandAdapter
    private lateinit var viewModelFactory: CommandViewModelFactory
    private lateinit var viewModel: CommandsViewModel

    /**
     * The last AlertDialog shown. Each new dialog overwrites this reference, and dismissDialogs
     * closes whatever it still points to.
     */
    private var alertDialog: AlertDialog? = null
    private var toggleDialog: CmdSmsToggleDialogFragment? = null

    /**
     * Lazy, so one helper is built per fragment instance on first use and attached to the list in
     * onViewCreated.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(ItemTouchCallback()) }

    companion object {
        fun newInstance(): CommandsFragment {
            return CommandsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with the fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is at least started. Being enabled, it takes every back press and
        // leaves the decision to navigate to the view model.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commands, container, false)
        // The view's lifecycle, not the fragment's, drives the binding's LiveData expressions.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAdapter = CommandAdapter(this)

        // The attribute comes from the app module's R, not this feature's R, because the theme
        // defines it there.
        val dividerColor = view.context.getThemeColor(ru.bravania.app.R.attr.dividerColor)

        binding.recyclerView.run {
            itemTouchHelper.attachToRecyclerView(this)
            adapter = viewAdapter
            // Positions 2, 0 and 3 given to these decorations are fixed adapter indices. They stay
            // at those indices when items are dragged to new places.
            addItemDecoration(DividerDecoration(view.context, paddingStart = 56f, color = dividerColor, height = 2))
            addItemDecoration(SingleDividerDecoration(view.context, color = dividerColor, thickness = 2f, position = 2))
            addItemDecoration(BottomMarginDecoration(view.context, 56))
            addItemDecoration(TitleDecoration(view.context, getString(R.string.commands_main), 0))
            addItemDecoration(TitleDecoration(view.context, getString(R.string.commands_others), 3))

            // Keep the list scrolled to the top when the first item is moved
            viewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    // Moving item 0 to position 4, or item 4 to position 0, scrolls back to the
                    // top. Moves that don't touch position 0 leave the scroll where it is.
                    if (fromPosition == 0 || toPosition == 0)
                        binding.recyclerView.scrollToPosition(0)
                }
            })
        }

        binding.toolbar.run {
            inflateMenu(R.menu.edit_done_menu)
            // Returns true for every item, so the click counts as handled even for ids not listed
            // in the when.
            setOnMenuItemClickListener {
                when (it?.itemId) {
                    R.id.action_edit_mode -> viewModel.onEditClick()
                    R.id.action_done -> viewModel.save()
                }
                true
            }
            setNavigationOnClickListener {
                viewModel.onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Builds a new command subcomponent each time this runs, but only its viewModelFactory is
        // kept.
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
            .commandComponent
            .build()
            .viewModelFactory

        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is returned to any fragment asking for CommandsViewModel in that activity.
        viewModel = viewModelFactory.of(requireActivity()).get(CommandsViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.inEditing.observe(viewLifecycleOwner) {
            // While editing, only Done is visible. Otherwise only Edit is visible. A missing menu
            // item is skipped by the safe call.
            binding.toolbar.menu.findItem(R.id.action_edit_mode)?.isVisible = !it
            binding.toolbar.menu.findItem(R.id.action_done)?.isVisible = it
        }

        observeHijack()
        observeCmdValidationTimeout()
        observeEditRestricted()
        observeError()
        observeSaveCmdOrderDialog()
        observeOpenSmsApp()
        observeOpenUrl()
        observeCmdAlreadyRunning()
    }

    /**
     * Closes tracked dialogs when the fragment pauses so none stay attached across a pause.
     */
    override fun onPause() {
        super.onPause()
        dismissDialogs()
    }

    private fun observeSaveCmdOrderDialog() {
        viewModel.saveCmdOrderDialog.observe(viewLifecycleOwner) {
            dismissDialogs()
            // Not cancelable, so the user must choose. Save stores the order and then calls
            // onBackPressed(true) to leave. Cancel only asks the view model to restore the
            // previous order.
            alertDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.save_modified_list_title)
                .setCancelable(false)
                .setPositiveButton(R.string.save) { dialog, _ ->
                    viewModel.save()
                    dialog.dismiss()
                    viewModel.onBackPressed(true)
                }
                .setNegativeButton(ru.bravania.app.R.string.cancel) { dialog, _ ->
                    viewModel.onRestoreCmdOrderAccept()
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun observeOpenSmsApp() {
        viewModel.openSmsApp.observe(viewLifecycleOwner) {
            // A single code opens the SMS app with that phone and code. An on/off pair opens the
            // toggle dialog fragment. Any other kind is only logged.
            when (val sms = it.smsFallback.sms) {
                is SmsSingle -> requireContext().openSmsApp(it.smsFallback.phone, sms.code)
                is SmsCodes -> {
                    dismissDialogs()
                    // The toggle dialog is stored so that dismissDialogs and onPause can close it.
                    toggleDialog = CmdSmsToggleDialogFragment.open(
                        parentFragmentManager,
                        CmdToggleSms(it.name,
                            it.smsFallback.phone,
                            sms.on,
                            sms.off)
                    )
                }
                else -> SLog.e("CommandsFragment", "[observeOpenSmsApp] invalid sms fallback")
            }
        }
    }

    private fun observeEditRestricted() {
        viewModel.onEditRestricted.observe(viewLifecycleOwner) {
            dismissDialogs()
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.edit_restricted)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun observeHijack() {
        // On OK, both hijack warnings pass the emitted value back to viewModel.approve. Cancel
        // closes the dialog without a call.
        viewModel.hijackApproveRequired.observe(viewLifecycleOwner) {
            dismissDialogs()
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.hijack_warning)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.approve(it) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        viewModel.hijackOffRestrictedRequired.observe(viewLifecycleOwner) {
            dismissDialogs()
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.hijack_warning_off_restricted)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.approve(it) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        // These two dialog fragments are not stored, so dismissDialogs does not close them.
        viewModel.hijackPinCodeRequired.observe(viewLifecycleOwner) {
            DisableHijackDialog.open(it, parentFragmentManager)
        }

        viewModel.engineStartMinutesSelectRequired.observe(viewLifecycleOwner) {
            EngineStartMinutesDialogFragment.open(it, parentFragmentManager)
        }
    }

    private fun observeCmdValidationTimeout() {
        viewModel.cmdValidationTimeout.observe(viewLifecycleOwner) {
            // The message includes the remaining time from the event. Timeout types other than
            // these two show nothing.
            if (it is CmdValidationTimeoutGetBalance) {
                dismissDialogs()
                alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(ru.bravania.app.R.string.attention)
                    .setMessage(getString(R.string.balance_interval_info, it.timeLeft))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else if (it is CmdValidationTimeoutUpdateInfo) {
                dismissDialogs()
                alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(ru.bravania.app.R.string.attention)
                    .setMessage(getString(R.string.battery_temperature_interval_info, it.timeLeft))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    private fun observeError() {
        viewModel.onError.observe(viewLifecycleOwner) {
            // Only the demo-mode error is shown, as a toast. Other ErrorResult values are ignored
            // here.
            if (it is ErrorResult.DemoException) {
                showShortToast(ru.bravania.app.R.string.demo_exception)
            }
        }
    }

    private fun observeOpenUrl() {
        viewModel.openUrl.observe(viewLifecycleOwner) {
            requireContext().startActivityByUrl(it)
        }
    }

    private fun observeCmdAlreadyRunning() {
        viewModel.onCmdAlreadyRunning.observe(viewLifecycleOwner) {
            showShortToast(R.string.cmd_added_to_queue)
        }
    }

    /**
     * Safe calls make this a no-op when no dialog has been shown yet.
     */
    private fun dismissDialogs() {
        alertDialog?.dismiss()
        toggleDialog?.dismiss()
    }

    override fun onItemClick(position: Int, item: ItemCmd) {
        dismissDialogs()

        // Commands with touch protection need a non-cancelable confirmation first. Both branches
        // end in onCmdTimedClick with the same adapter position.
        if (item.touchProtection) {
            alertDialog =
                AlertDialog.Builder(requireContext())
                    .setTitle(resources.getString(R.string.accidental_pressing_title))
                    .setMessage(R.string.execute_command)
                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                        viewModel.onCmdTimedClick(position)
                    }
                    .setNegativeButton(resources.getString(R.string.cancel), null)
                    .setCancelable(false)
                    .show()
        } else {
            viewModel.onCmdTimedClick(position)
        }
    }

    /**
     * Items that can't be dragged only report this toast. The view model is not notified.
     */
    override fun onNotDraggableItemClick(position: Int, item: ItemCmd) {
        showShortToast(R.string.command_not_editable)
    }

    /**
     * The adapter hands over the full reordered list, not just the moved pair.
     */
    override fun onItemsOrderChanged(commands: List<ItemCmd>) {
        viewModel.onItemsOrderChanged(commands)
    }

    /**
     * Forwards the tapped item. The view model then decides whether to emit openSmsApp.
     */
    override fun onSendSmsClick(item: ItemCmd) {
        viewModel.onSendSmsClick(item)
    }
}
