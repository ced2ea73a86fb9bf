/*
 * Sound settings screen that shows a data-bound layout, gets its AppSoundViewModel from a factory
 * supplied by the activity's feature component, and sends taps on the command items and the reset
 * button to that view model. onCreateView creates the binding, and onActivityCreated then sets the
 * view model and registers observers on viewLifecycleOwner. The observers turn progress into a
 * progress dialog, errors into toasts, and reset results into closing the dialog or showing a
 * toast. A reset asks for confirmation first, and the dialog is kept in a field so it can be
 * replaced or closed later.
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
import androidx.lifecycle.Observer

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSoundsBinding
import ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

/**
 * Sounds screen.
 */
class AppSoundsFragment : Fragment() {

    private lateinit var viewModelFactory: AppSoundsViewModelFactory
    private lateinit var viewModel: AppSoundViewModel
    private lateinit var binding: FragmentAppSoundsBinding
    /**
     * The open reset confirmation dialog, or null before the first tap on reset.
     */
    private var dialog: AlertDialog? = null


    companion object {
        fun newInstance(): AppSoundsFragment = AppSoundsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_sounds, container, false)
        // Lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity()
                .appsettingsFeatureComponent
                .appSoundsViewComponent
                .build()
                .viewModelFactory

        viewModel = viewModelFactory.of(this).get(AppSoundViewModel::class.java)
        binding.viewModel = viewModel
        observeProgress()
        observeError()
        observeResetSoundResult()
    }

    /**
     * Success closes the confirmation dialog if it is still open, while Failure leaves it open and
     * shows a toast.
     */
    private fun observeResetSoundResult() = viewModel.resetSoundResult.observe(viewLifecycleOwner, Observer {
        when (it) {
            is ResetSoundResult.Success -> dialog?.dismiss()
            is ResetSoundResult.Failure -> showShortToast(R.string.reset_sounds_failed_desc)
        }
    })

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            // Null counts as false, so it closes the progress dialog.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        })
    }

    private fun observeError() {
        viewModel.command.observe(viewLifecycleOwner, Observer {
            // Only ErrorResult.Error values show a toast here, and any other command value is
            // ignored.
            if (it is ErrorResult.Error)
                showShortToast(it.msg)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, but these listeners read viewModel only
        // when tapped, after it has been assigned.
        binding.resetSoundSettings.setOnClickListener {
            showResetSoundsConfirmDialog()
        }
        // Only direct children of cmdLayout that are CmdSoundLayout get a listener, and each one
        // sends its shown text plus the key for its view id.
        binding.cmdLayout.children
                .filterIsInstance<CmdSoundLayout>()
                .forEach { cmdSound ->
                    cmdSound.setOnClickListener { v ->
                        viewModel.onCmdSoundClick(cmdSound.text, mapToKey(v.id))
                    }
                }
    }

    private fun showResetSoundsConfirmDialog() {
        // Closes any earlier dialog before the field is overwritten, so no more than one stays on
        // screen.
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
     * Turns a command item's view id into its key; for example, cmdHornItem gives "cmd_horn". Any
     * other id throws IllegalStateException through error(), so a new CmdSoundLayout in cmdLayout
     * needs its own branch here.
     */
    private fun mapToKey(@IdRes id: Int): String {
        return when (id) {
            R.id.cmdHornItem -> "cmd_horn"
            R.id.cmdPanicItem -> "cmd_panic"
            R.id.cmdWebastoItem -> "cmd_webasto"
            R.id.cmdArmItem -> "cmd_arm"
            R.id.cmdDisarmItem -> "cmd_disarm"
            R.id.cmdEngineStartItem -> "cmd_engine_start"
            R.id.cmdEngineStopItem -> "cmd_engine_stop"
            R.id.cmdFailedItem -> "cmd_failed"
            R.id.cmdStartItem -> "cmd_start"
            R.id.cmdTrunkItem -> "cmd_trunk"
            else -> error("unexpected id: ${id}")
        }
    }
}
