/*
 * Hosts the device control panel. onCreateView inflates the data-bound layout, onViewCreated sets
 * up the telemetry and reed adapters, and onActivityCreated builds the control subcomponent and
 * places the view models in the binding. CommandsViewModel and UiStateViewModel are requested with
 * the activity as owner, so they are shared within the activity, while the rest belong to this
 * fragment. The first three commands drive the three floating buttons, whose timed clicks and
 * long-press flags go through CommandsViewModel, and its events open dialogs kept one at a time in
 * alertDialog. The mode in UiStateViewModel fades the whole root in or out.
 */
package ru.bravania.app.feature.device.control

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.commands.CmdValidationTimeoutGetBalance
import ru.bravania.app.feature.device.commands.CmdValidationTimeoutUpdateInfo
import ru.bravania.app.feature.device.commands.CommandsViewModel
import ru.bravania.app.feature.device.commands.DisableHijackDialog
import ru.bravania.app.feature.device.commands.EngineStartMinutesDialogFragment
import ru.bravania.app.feature.device.commands.ItemCmd
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.control.model.AutostartViewModel
import ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel
import ru.bravania.app.feature.device.control.model.ControlViewModel
import ru.bravania.app.feature.device.control.model.EngineViewModel
import ru.bravania.app.feature.device.control.model.GuardViewModel
import ru.bravania.app.feature.device.control.model.HeaderViewModel
import ru.bravania.app.feature.device.control.model.IndicatorsViewModel
import ru.bravania.app.feature.device.control.model.LastEventViewModel
import ru.bravania.app.feature.device.control.model.ModeViewModel
import ru.bravania.app.feature.device.control.model.ReedAlarmViewModel
import ru.bravania.app.feature.device.control.model.RideViewModel
import ru.bravania.app.feature.device.control.model.SensorsViewModel
import ru.bravania.app.feature.device.control.model.TelemetryViewModel
import ru.bravania.app.feature.device.control.model.TimerViewModel
import ru.bravania.app.feature.device.control.model.TooltipsViewModel
import ru.bravania.app.feature.device.control.model.VehicleViewModel
import ru.bravania.app.feature.device.control.ui.CustomFlexboxLayoutManager
import ru.bravania.app.feature.device.databinding.FragmentControlBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.state.ControlViewState
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.feature.device.ui.DraweeTimedFloatingActionButton
import ru.bravania.app.feature.device.ui.TimedFloatingActionButton
import ru.bravania.app.util.ElapsedTimeFormatterImpl
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

/**
 * The control panel of the chosen device: its header and connection, the car with its state,
 * the telemetry tiles and the first three commands of the commands list.
 */
class ControlFragment : Fragment(), IndicatorAdapter.OnItemTelemetryClickListener {

    /**
     * Set in onCreateView; lateinit throws if it is read before that.
     */
    private lateinit var binding: FragmentControlBinding

    /**
     * Owned by the activity (see onActivityCreated), unlike the two below, which belong to this
     * fragment.
     */
    private lateinit var cmdViewModel: CommandsViewModel
    private lateinit var controlViewModel: ControlViewModel
    private lateinit var telemetryViewModel: TelemetryViewModel

    /**
     * Created in onViewCreated, which runs before onActivityCreated starts feeding it telemetry.
     */
    private lateinit var indicatorAdapter: IndicatorAdapter

    /**
     * Holds at most one dialog: each new dialog dismisses the previous one first, and onPause
     * dismisses it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * The running fade of the root; each new fade cancels the previous one, and so does
     * onDestroyView.
     */
    private var panelsAnimator: Animator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_control, container, false)
        // LiveData read by the layout follows the view's lifecycle, so the bindings stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself receives tile clicks as the adapter's OnItemTelemetryClickListener.
        indicatorAdapter = IndicatorAdapter(this)
        binding.carIndicationLayout.recyclerView.adapter = indicatorAdapter
        binding.carIndicationLayout.reedRecycler.apply {
            // The reed indicators always scroll in one horizontal row, unlike the telemetry tiles,
            // whose layout manager follows a setting below.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ReedIndicatorAdapter()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        val component = activity.getDeviceFeatureComponent()
        // The activity is the Context the providers read their strings from.
        val controlComponent = component.controlComponent
            .lastEventProvider(LastEventProviderImpl(activity))
            .statusTypeTextProvider(StatusTypeTextProviderImpl(activity))
            .timeFormatter(ElapsedTimeFormatterImpl())
            .build()

        // Commands are scoped to the activity, so a command posted here is followed on the
        // commands list too.
        cmdViewModel = of(component.commandComponent.build().viewModelFactory, activity)[CommandsViewModel::class.java]
        // Owned by this fragment: it survives a configuration change, but a new fragment instance
        // gets a new ControlViewModel.
        controlViewModel = of(controlComponent.viewModelFactory, this)[ControlViewModel::class.java]
        // The telemetry factory comes from the feature component, not from the control
        // subcomponent.
        telemetryViewModel = of(component.getTelemetryViewModelFactory(), this)[TelemetryViewModel::class.java]

        with(binding) {
            // Owned by the activity like cmdViewModel, so everything in the activity that asks for
            // UiStateViewModel sees the same map mode.
            uiStateViewModel = of(component.viewModelFactory, activity)[UiStateViewModel::class.java]
            // The binding gets the same instances the fragment keeps, so clicks in the layout and
            // code here act on one model.
            cmdViewModel = this@ControlFragment.cmdViewModel
            controlViewModel = this@ControlFragment.controlViewModel
            telemetryViewModel = this@ControlFragment.telemetryViewModel
            // The remaining models are owned by this fragment and used only by the layout; the
            // fragment keeps no reference to them.
            autostartViewModel = of(controlComponent.autostartViewModelFactory, this@ControlFragment)[AutostartViewModel::class.java]
            sensorViewModel = of(controlComponent.sensorViewModelFactory, this@ControlFragment)[SensorsViewModel::class.java]
            modeViewModel = of(controlComponent.modeViewModelFactory, this@ControlFragment)[ModeViewModel::class.java]
            timerViewModel = of(controlComponent.timerViewModelFactory, this@ControlFragment)[TimerViewModel::class.java]
            indicatorsViewModel = of(controlComponent.indicatorsViewModelFactory, this@ControlFragment)[IndicatorsViewModel::class.java]
            guardViewModel = of(controlComponent.guardViewModelFactory, this@ControlFragment)[GuardViewModel::class.java]
            vehicleViewModel = of(controlComponent.vehicleViewModelFactory, this@ControlFragment)[VehicleViewModel::class.java]
            headerViewModel = of(controlComponent.headerViewModelFactory, this@ControlFragment)[HeaderViewModel::class.java]
            lastEventViewModel = of(controlComponent.lastEventViewModelFactory, this@ControlFragment)[LastEventViewModel::class.java]
            tooltipsViewModel = of(controlComponent.tooltipsViewModelFactory, this@ControlFragment)[TooltipsViewModel::class.java]
            engineViewModel = of(controlComponent.engineViewModelFactory, this@ControlFragment)[EngineViewModel::class.java]
            connectionStatusViewModel = of(controlComponent.statusViewModelFactory, this@ControlFragment)[ConnectionStatusViewModel::class.java]
            reedAlarmViewModel = of(controlComponent.reedAlarmViewModelFactory, this@ControlFragment)[ReedAlarmViewModel::class.java]
            rideViewModel = of(controlComponent.rideViewModelFactory, this@ControlFragment)[RideViewModel::class.java]
        }

        // Observing on the view's lifecycle means a recreated view subscribes again and gets the
        // latest value at once.
        telemetryViewModel.telemetry.observe(viewLifecycleOwner) { indicatorAdapter.setData(it) }
        // The tiles stand in one scrolling row when "Show in one row" is on and wrap onto several
        // lines when it is off.
        telemetryViewModel.oneRawEnabled.observe(viewLifecycleOwner) { oneRaw ->
            binding.carIndicationLayout.recyclerView.layoutManager = when (oneRaw) {
                // A new layout manager is built on every emission, even when the same value comes
                // again.
                true -> LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                false -> CustomFlexboxLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
            }
        }

        // The !! holds because the with block above has just set uiStateViewModel.
        binding.uiStateViewModel!!.mode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                // Only MAP_ONLY hides the panels; every other ControlViewState shows them.
                ControlViewState.MAP_ONLY -> hidePanels()
                else -> showPanels()
            }
        }

        // Both must run after cmdViewModel is assigned above, since they observe it.
        observeCommands()
        observeCmdEvents()
    }

    override fun onPause() {
        super.onPause()
        // Each pause closes the open dialog, so a warning shown before the app went to the
        // background is gone on return and the command it asked about is not approved.
        alertDialog?.dismiss()
    }

    override fun onDestroyView() {
        // Cancelling ends the fade at once; an interrupted hide still reports
        // onHideAnimationEnded, because Animator.cancel also ends the animation.
        panelsAnimator?.cancel()
        super.onDestroyView()
    }

    // region panels

    /**
     * The header, the car and the command buttons fade in when the screen returns to its regular
     * layout; ControlViewModel makes them visible as the fade starts.
     */
    private fun showPanels() {
        // Cancelling a running hide runs its end action first, so the model hides the panels and
        // then shows them again as this fade starts.
        panelsAnimator?.cancel()
        // With a single target value the fade starts from the root's current alpha; e.g. after a
        // hide stopped at 0.4, the fade covers the remaining 0.6 in the full 350 ms.
        panelsAnimator = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 1f).apply {
            duration = PANELS_ANIM_DURATION
            doOnStart { controlViewModel.onShowAnimationStarted() }
            start()
        }
    }

    /** They fade out when the map takes the whole screen, and are hidden once the fade ends. */
    private fun hidePanels() {
        panelsAnimator?.cancel()
        // Until the end action runs, the panels are only transparent, not hidden.
        panelsAnimator = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f).apply {
            duration = PANELS_ANIM_DURATION
            doOnEnd { controlViewModel.onHideAnimationEnded() }
            start()
        }
    }

    // endregion

    // region telemetry

    override fun onChangeValueClick(type: ItemTelemetryType) {
        telemetryViewModel.onChangeValueClick(type)
    }

    /** A balance tile with a key opens the SIM cards (where the balance is updated and topped up); other tiles refresh their value. */
    override fun onItemTelemetryClick(item: ItemTelemetry) {
        // A balance tile with a blank cmdKey does nothing at all, because the four balance types
        // never reach the else branch.
        when (item.type) {
            is ItemTelemetryType.BalanceActiveOk,
            is ItemTelemetryType.BalanceActiveLow,
            is ItemTelemetryType.BalanceStandByOk,
            is ItemTelemetryType.BalanceStandByLow -> if (item.cmdKey.isNotBlank()) controlViewModel.onBalanceActionClick(item.cmdKey)
            else -> cmdViewModel.onItemTelemetryClick(item)
        }
    }

    // endregion

    // region commands

    private val floatingButtons: List<DraweeTimedFloatingActionButton>
        get() = listOf(binding.firstFloating, binding.secondFloating, binding.thirdFloating)

    private fun observeCommands() {
        // Each listener passes its button's index (0, 1 or 2), which matches the item the button
        // shows from the commands list bound below.
        floatingButtons.forEachIndexed { index, button ->
            button.setOnTimedClickListener(object : TimedFloatingActionButton.OnTimedClickListener {
                override fun onTimedCancel(v: TimedFloatingActionButton) = cmdViewModel.onCmdTimedCancel(index)

                // button.timeout is read on every update, so the view model gets the timeout
                // currently set on that button.
                override fun onTimedUpdate(v: TimedFloatingActionButton, timeLeft: Long) =
                    cmdViewModel.onCmdTimedUpdate(index, timeLeft, button.timeout)

                override fun onTimedClick(v: TimedFloatingActionButton) {
                    // A timed click reports the plain click and then the timed one, for the same
                    // index.
                    cmdViewModel.onCmdClick(index)
                    cmdViewModel.onCmdTimedClick(index)
                }
            })
        }

        // Only the first three commands are shown here; a list of two leaves the third button
        // invisible, and commands past the third are not shown.
        cmdViewModel.commands.observe(viewLifecycleOwner) { itemsCmd ->
            floatingButtons.forEachIndexed { index, button ->
                bindCommand(button, itemsCmd.items.getOrNull(index))
            }
        }

        // Long press is set per button from the three flags, whatever commands those buttons show.
        cmdViewModel.buttonLongPressEnabled.observe(viewLifecycleOwner) {
            binding.firstFloating.longPressEnabled = it.first
            binding.secondFloating.longPressEnabled = it.second
            binding.thirdFloating.longPressEnabled = it.third
        }
    }

    private fun bindCommand(button: DraweeTimedFloatingActionButton, item: ItemCmd?) {
        if (item == null) {
            // INVISIBLE rather than GONE, so the other buttons keep their positions.
            button.visibility = View.INVISIBLE
            return
        }
        button.visibility = View.VISIBLE
        button.isEnabled = item.enabled
        // The button shows only the command's icon, so the command name serves as its
        // accessibility label.
        button.contentDescription = item.name
        button.setImageURI(item.iconUrl)
    }

    private fun observeCmdEvents() {
        cmdViewModel.hijackApproveRequired.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            // The payload is passed back to approve only on OK; Cancel or a dismissal leaves the
            // command unsent.
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.hijack_warning)
                .setPositiveButton(android.R.string.ok) { _, _ -> cmdViewModel.approve(it) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        cmdViewModel.hijackOffRestrictedRequired.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.hijack_warning_off_restricted)
                .setPositiveButton(android.R.string.ok) { _, _ -> cmdViewModel.approve(it) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        cmdViewModel.hijackPinCodeRequired.observe(viewLifecycleOwner) {
            // The PIN dialog here and the run-time picker below open on the parent fragment
            // manager and are not kept in alertDialog, so onPause leaves them open.
            DisableHijackDialog.open(it, parentFragmentManager)
        }
        cmdViewModel.engineStartMinutesSelectRequired.observe(viewLifecycleOwner) {
            EngineStartMinutesDialogFragment.open(it, parentFragmentManager)
        }
        cmdViewModel.cmdValidationTimeout.observe(viewLifecycleOwner) {
            // The when covers both CmdValidationTimeout subclasses; timeLeft is put as is into the
            // matching text.
            val message = when (it) {
                is CmdValidationTimeoutGetBalance -> getString(R.string.balance_interval_info, it.timeLeft)
                is CmdValidationTimeoutUpdateInfo -> getString(R.string.battery_temperature_interval_info, it.timeLeft)
            }
            alertDialog?.dismiss()
            // For information only: OK just closes the dialog.
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        cmdViewModel.telemetryUpdatePermission.observe(viewLifecycleOwner) {
            // On approval the tile's command key is posted straight away; a decline is only
            // logged.
            when (it) {
                is TelemetryUpdatePermission.Approved -> cmdViewModel.postCmd(it.item.cmdKey)
                TelemetryUpdatePermission.Declined -> SLog.w(TAG, "[telemetryUpdatePermission] declined")
            }
        }
        cmdViewModel.onError.observe(viewLifecycleOwner) {
            // Only the demo error gets a message; every other error type is ignored here.
            if (it is ErrorResult.DemoException) {
                showShortToast(ru.bravania.app.R.string.demo_exception)
            }
        }
        cmdViewModel.openUrl.observe(viewLifecycleOwner) {
            requireContext().startActivityByUrl(it)
        }
        cmdViewModel.onCmdAlreadyRunning.observe(viewLifecycleOwner) {
            showShortToast(R.string.cmd_added_to_queue)
        }
        cmdViewModel.showCmdClickHint.observe(viewLifecycleOwner) {
            // Blank hints are skipped, so no empty toast appears.
            if (it.isNotBlank()) showShortToast(it)
        }
    }

    // endregion

    private companion object {
        const val TAG = "ControlFragment"
        /**
         * Length in milliseconds of each panel fade, in or out; a resumed fade still takes the
         * full 350 ms.
         */
        const val PANELS_ANIM_DURATION = 350L
    }
}
