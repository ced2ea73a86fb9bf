/*
 * A non-cancelable dialog lists phones in a RecyclerView, lets the user pick one and sends the
 * pick to a TwoFactorViewModel scoped to the host activity. A row click comes back through
 * PhoneListener.onItemClick and is passed to the adapter's selectItem. Accept reads the adapter's
 * selected item and passes its id to sendAccepted, then closes the dialog. The binding is created
 * in onCreateView and must exist before onActivityCreated stores the view model in it.
 */
package ru.bravania.app.feature.profile.twofactor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.FragmentDialogPhonePickerBinding
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.lib.std.mvvm.of

class PhonePickerDialogFragment: DialogFragment(),
    PhoneListener {

    private lateinit var viewModelFactory: TwoFactorAuthViewModelFactory
    private lateinit var viewModel: TwoFactorViewModel
    private lateinit var binding: FragmentDialogPhonePickerBinding
    private lateinit var viewAdapter: PhoneAdapter

    companion object {
        /**
         * Returns null and shows nothing when fm is null; otherwise shows a new dialog under a
         * fixed tag and returns it.
         */
        fun show(fm: FragmentManager?): PhonePickerDialogFragment? {
            return fm?.let {
                newInstance().apply {
                    // Set before show so back presses and outside taps cannot close the dialog;
                    // only the accept and cancel buttons dismiss it.
                    isCancelable = false
                    show(it, "PhonePickerDialogFragment")
                }
            }
        }

        private fun newInstance(): PhonePickerDialogFragment {
            return PhonePickerDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_phone_picker, container, false)
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getProfileFeatureComponent()
            .twoFactorAuthComponent
            .build()
            .viewModelFactory
        // Scoped to requireActivity(), so the accepted id goes to the same instance that other
        // screens of this activity use.
        viewModel = of(viewModelFactory, requireActivity())[TwoFactorViewModel::class.java]
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAdapter = PhoneAdapter(this)
        binding.recyclerView.adapter = viewAdapter
        // This runs before onActivityCreated, but viewModel is only read on click, after it has
        // been assigned.
        binding.accept.setOnClickListener {
            val selected = viewAdapter.getSelectedItem()
            // Sends null when no item is selected.
            viewModel.sendAccepted(selected?.id) // передаем выбранный телефон
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onItemClick(item: ItemTwoFactorPhone) {
        viewAdapter.selectItem(item)
    }
}
