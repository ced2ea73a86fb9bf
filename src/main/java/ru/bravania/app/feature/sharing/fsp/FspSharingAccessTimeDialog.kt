/*
 * Shows a non-cancelable dialog listing access time intervals and passes the user's choices to a
 * Listener, which onAttach takes from the parent fragment or the host activity. onViewCreated gets
 * FspAccessSharingViewModel through the parent fragment's component and binds it to the layout.
 * AccessTimeIntervalAdapter sends row clicks back here through onItemClick. A row click leaves the
 * dialog open, Accept closes it and then notifies the listener, and Cancel only closes it.
 */
package ru.bravania.app.feature.sharing.fsp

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
import ru.bravania.app.feature.sharing.databinding.FragmentDialogAccessTimeFspBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

private const val TAG = "FspSharingAccessTimeDialog"

internal class FspSharingAccessTimeDialog : DialogFragment(), AccessTimeIntervalAdapter.Listener {

    private lateinit var listener: Listener

    private lateinit var viewModelFactory: FspAccessSharingViewModelFactory
    private lateinit var viewModel: FspAccessSharingViewModel

    private lateinit var adapter: AccessTimeIntervalAdapter

    private lateinit var binding: FragmentDialogAccessTimeFspBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host activity as the listener.
        listener = if (parentFragment is Listener) parentFragment as Listener
        else if (context is Listener) context else error("no listener found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so only the layout's own background is drawn around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_access_time_fsp, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the dialog has no parent fragment, so open must be given a fragment's child
        // FragmentManager, even though onAttach also accepts an activity listener.
        val parent = requireParentFragment()

        viewModelFactory = parent.fspComponent.viewModelFactory
        // The parent fragment, not this dialog, is passed to of as the owner.
        viewModel = viewModelFactory.of(parent).get(FspAccessSharingViewModel::class.java)

        binding.viewModel = viewModel

        adapter = AccessTimeIntervalAdapter(this)
        binding.recyclerView.adapter = adapter

        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        // The dialog is dismissed before the listener runs, and state loss is allowed so the
        // buttons still work after state has been saved.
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
            return FspSharingAccessTimeDialog().apply {
                // Back presses and outside touches do nothing, so only the Cancel and Accept
                // buttons close the dialog.
                this.isCancelable = false
                this.show(fm, TAG)
            }
        }
    }

}
