/*
 * Dialog fragment that lists access time intervals and binds to the parent fragment's
 * UserAccessSharingViewModel. onAttach takes the Listener from the parent fragment or else the
 * host context. onViewCreated fetches the parent's view model, attaches the adapter and wires both
 * buttons. Item clicks go straight to the listener; accept dismisses the dialog and then notifies
 * it. open shows a non-cancelable instance under a fixed tag.
 */
package ru.bravania.app.feature.sharing.users

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.sharing.AccessTimeIntervalAdapter
import ru.bravania.app.feature.sharing.ItemAccessTimeInterval
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.databinding.FragmentDialogAccessTimeUserBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

private const val TAG = "UserSharingAccessTimeDialog"

/**
 * Lists how long the user gets the access for. Item clicks and the accept button go to the
 * Listener resolved in onAttach; the list comes from the parent's view model.
 */
internal class UserSharingAccessTimeDialog : DialogFragment(), AccessTimeIntervalAdapter.Listener {

    private lateinit var listener: Listener

    private lateinit var viewModel: UserAccessSharingViewModel

    private lateinit var adapter: AccessTimeIntervalAdapter

    private lateinit var binding: FragmentDialogAccessTimeUserBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins when both it and the host implement
        // Listener. If neither does, error throws IllegalStateException and attaching fails.
        listener = if (parentFragment is Listener) parentFragment as Listener
        else if (context is Listener) context else error("no listener found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_access_time_user, container, false)
        // With a lifecycle owner, LiveData used in the layout's expressions updates the views
        // while the dialog is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened with the parent's child FragmentManager, so the parent's view model is shared.
        val parent = requireParentFragment()
        // The view model is keyed to the parent, not to this dialog, so both see the same instance
        // and its state.
        viewModel = parent.getUserComponent().viewModelFactory.of(parent).get(UserAccessSharingViewModel::class.java)
        binding.viewModel = viewModel

        adapter = AccessTimeIntervalAdapter(this)
        binding.recyclerView.adapter = adapter

        // Cancel only dismisses; the listener is not told.
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        // The dialog is dismissed before the listener runs. dismissAllowingStateLoss still works
        // after the host's state has been saved.
        binding.accept.setOnClickListener { dismissAllowingStateLoss(); listener.onAcceptTimeIntervalClick() }
    }

    override fun onItemClick(item: ItemAccessTimeInterval) {
        listener.onItemTimeIntervalClick(item)
    }

    interface Listener {
        fun onItemTimeIntervalClick(item: ItemAccessTimeInterval)
        fun onAcceptTimeIntervalClick()
    }

    companion object {
        fun open(fm: FragmentManager): DialogFragment {
            SLog.v(TAG, "[open] tag: %s", TAG)
            return UserSharingAccessTimeDialog().apply {
                // Non-cancelable, so back presses and outside touches do not close it; only cancel
                // and accept do.
                this.isCancelable = false
                // fm must be a fragment's child FragmentManager, because onViewCreated calls
                // requireParentFragment, which throws for a dialog with no parent fragment.
                this.show(fm, TAG)
            }
        }
    }
}
