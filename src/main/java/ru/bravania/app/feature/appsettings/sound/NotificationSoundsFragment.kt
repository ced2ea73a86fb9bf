/*
 * Shows the notification sound list and a reset action, wiring each sound row to
 * NotificationSoundsViewModel by a string key. The view is inflated with data binding in
 * onCreateView and click listeners are attached in onViewCreated. The view model is created and
 * bound only in onActivityCreated, so the listeners read viewModel at click time rather than at
 * attach time. Progress and reset results are observed on the view lifecycle: progress toggles a
 * dialog in the child fragment manager, a successful reset closes the confirmation dialog, and a
 * failure shows a toast.
 */
package ru.bravania.app.feature.appsettings.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.databinding.FragmentNotificationSoundsBinding
import ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class NotificationSoundsFragment : Fragment() {

    private lateinit var binding: FragmentNotificationSoundsBinding
    private lateinit var viewModel: NotificationSoundsViewModel
    private lateinit var viewModelFactory: NotificationSoundsViewModelFactory
    /**
     * Holds the current reset confirmation so it can be dismissed before a new one is shown or
     * when a reset succeeds; null until first shown.
     */
    private var dialog: AlertDialog? = null

    companion object {
        fun newInstance() = NotificationSoundsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_notification_sounds,
                container,
                false
        )
        // Lets the layout's bindings observe LiveData exposed through binding.viewModel, tied to
        // this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resetSoundSettings.setOnClickListener {
            showResetSoundsConfirmDialog()
        }

        // Only direct children of notificationsLayout that are CmdSoundLayout get a listener; each
        // click passes the row's text and the key derived from its view id, e.g. armOnItem gives
        // "arm_on".
        binding.notificationsLayout.children
                .filterIsInstance<CmdSoundLayout>()
                .forEach { layout ->
                    layout.setOnClickListener {
                        viewModel.onNotificationClick(layout.text, mapToKey(it.id))
                    }
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().appsettingsFeatureComponent
.notificationSoundsViewComponent
                .build()
                .viewModelFactory
        // Assigned before observing starts, since both observers and the click listeners
        // dereference this lateinit field.
        viewModel = of(viewModelFactory, this).get(NotificationSoundsViewModel::class.java)
        binding.viewModel = viewModel

        observeProgress()
        observeResetSoundResult()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value the same as false, so the progress dialog is
            // closed.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeResetSoundResult() {
        viewModel.resetSoundResult.observe(viewLifecycleOwner) {
            if (it is ResetSoundResult.Success) {
                dialog?.dismiss()
            } else if (it is ResetSoundResult.Failure) {
                showShortToast(R.string.reset_sounds_failed_desc)
            }
        }
    }


    private fun showResetSoundsConfirmDialog() {
        // Dismissing any earlier dialog first keeps at most one confirmation open when the reset
        // button is tapped repeatedly.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.reset_sound_settings_dialog_title)
                .setMessage(R.string.reset_sound_settings_dialog_desc)
                .setNegativeButton(ru.bravania.app.R.string.cancel, null)
                .setPositiveButton(R.string.reset) { _, _ ->
                    viewModel.resetSounds()
                }
                .show()
    }

    /**
     * Translates a row's view id into the key sent to the view model; an unlisted id throws
     * IllegalStateException, so each new CmdSoundLayout added to notificationsLayout needs a
     * branch here.
     */
    private fun mapToKey(@IdRes id: Int) = when (id) {
        R.id.controlChannelItem -> "control_channel"
        R.id.parkingItem -> "parking_pay"
        R.id.armOnItem -> "arm_on"
        R.id.armOffItem -> "arm_off"
        R.id.ignOnItem -> "ign_on"
        R.id.ignOffItem -> "ign_off"
        R.id.outOnItem -> "out_on"
        R.id.outOffItem -> "out_off"
        R.id.arbOnItem -> "arb_on"
        R.id.arbOffItem -> "arb_off"
        R.id.alarmItem -> "alarm"
        R.id.reedItem -> "reed"
        R.id.balanceItem -> "balance"
        R.id.smartPushItem -> "smart_push"
        R.id.commonItem -> "common"
        else -> error("unexpected id: $id")
    }


}
