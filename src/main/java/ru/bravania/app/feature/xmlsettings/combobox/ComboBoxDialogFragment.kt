/*
 * Shows a dialog that lists the choices for one settings field and sends the picked value to its
 * view model. The field id and group name travel in the arguments bundle, are read in onCreate,
 * and build a per-field component that supplies the view model factory. The adapter is set up in
 * onViewCreated, which runs before onActivityCreated wires the view model, so the items observer
 * always finds an adapter. The companion opens and closes the dialog by a fixed tag.
 */
package ru.bravania.app.feature.xmlsettings.combobox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogComboBoxBinding
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

private const val TAG = "ComboBoxDialogFragment"
private const val FRAGMENT_TAG = "ComboBoxDialogFragment"

private const val EXTRA_FIELD_ID = "key_field_id"
private const val EXTRA_GROUP_NAME = "key_group_name"

class ComboBoxDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogComboBoxBinding
    private lateinit var adapter: ComboBoxAdapter
    private lateinit var viewModelFactory: ComboBoxViewModelFactory
    private lateinit var viewModel: ComboBoxViewModel

    private lateinit var fieldId: String
    private lateinit var groupName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments throw here, so the dialog must be created through newInstance or open.
        fieldId = checkNotNull(requireArguments().getString(EXTRA_FIELD_ID)) { "EXTRA_FIELD_ID is null" }
        groupName = checkNotNull(requireArguments().getString(EXTRA_GROUP_NAME)) { "EXTRA_GROUP_NAME is null" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_combo_box,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().featureComponent
            .comboBoxViewComponentBuilder
            .fieldInfo(FieldInfo(fieldId, groupName))
            .build()
            .getViewModelFactory()

        viewModel = viewModelFactory.of(this).get(ComboBoxViewModel::class.java)
        binding.viewModel = viewModel

        // Each new list goes to the adapter, which diffs it against the rows already shown.
        viewModel.items.observe(viewLifecycleOwner, {
            adapter.setData(it)
        })

        // Every error event shows the same incompatible-value toast, and its payload is not read.
        viewModel.onError.observe(viewLifecycleOwner, {
            showShortToast(R.string.settings_gen6_incompatible_value)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ComboBoxAdapter(object : ComboBoxListener {
            override fun onValueClick(item: Item) {
                // The choice is handed to the view model first, and then the dialog closes after
                // the pick.
                viewModel.onValueClick(item)
                dismiss()
            }
        })
        binding.recyclerView.adapter = adapter

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun open(fm: FragmentManager?, fieldId: String, groupName: String): Unit? = fm?.let {
            // A dialog already added under this tag blocks a second one, so repeated calls open
            // only one.
            if (it.findFragmentByTag(FRAGMENT_TAG) == null) {
                SLog.v(TAG, "[open] tag: %s", FRAGMENT_TAG)
                it.beginTransaction()
                    .add(newInstance(fieldId, groupName), FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, FRAGMENT_TAG)

        /**
         * Returns null when the manager is null, and a fragment under the tag that is not a
         * DialogFragment is left alone.
         */
        fun close(fm: FragmentManager?, tag: String = FRAGMENT_TAG): Unit? = fm?.let {
            it.findFragmentByTag(tag)?.let { fragment ->
                SLog.v(TAG, "[close] tag: %s", tag)
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        fun newInstance(fieldId: String, groupName: String) =
            ComboBoxDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_FIELD_ID, fieldId)
                    putString(EXTRA_GROUP_NAME, groupName)
                }
            }
    }
}
