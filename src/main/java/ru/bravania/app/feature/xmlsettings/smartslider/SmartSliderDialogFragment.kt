/*
 * This dialog sets one settings field through a seek bar or a text field, and both feed a view
 * model built for that field id and group name. The companion's open and close add or dismiss it
 * under one fixed tag. The fragment reads its arguments in onCreate and inflates the data-bound
 * layout in onCreateView. onActivityCreated then builds the view model and wires the LiveData
 * observers and input listeners. Accept commits the value through putUserValue and dismisses,
 * while cancel only dismisses.
 */
package ru.bravania.app.feature.xmlsettings.smartslider

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogSmartSliderBinding
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class SmartSliderDialogFragment : DialogFragment() {

    companion object {

        private const val EXTRA_FIELD_ID: String = "key_field_id"
        private const val EXTRA_GROUP_NAME: String = "key_group_name"

        /**
         * Both strings go into the arguments bundle, so they survive recreation; onCreate throws
         * if either key is missing.
         */
        fun newInstance(fieldId: String, groupName: String): SmartSliderDialogFragment =
            SmartSliderDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_FIELD_ID to fieldId,
                    EXTRA_GROUP_NAME to groupName
                )
            }

        private const val FRAGMENT_TAG = "SmartSliderDialogFragment"

        @JvmStatic
        fun open(fm: FragmentManager?, fieldId: String, groupName: String): Unit? {

            if (fm == null) return null

            val fragment = fm.findFragmentByTag(FRAGMENT_TAG)
            if (fragment != null) return Unit

            SLog.v(FRAGMENT_TAG, "[open] tag: %s", FRAGMENT_TAG)

            fm.beginTransaction().add(newInstance(fieldId, groupName), FRAGMENT_TAG).commitAllowingStateLoss()
            return Unit
        }

        @JvmStatic
        @JvmOverloads
        fun close(fm: FragmentManager?, tag: String = FRAGMENT_TAG): Unit? {

            if (fm == null) return null

            val fragment = fm.findFragmentByTag(tag) ?: return null

            SLog.v(FRAGMENT_TAG, "[close] tag: %s", tag)

            return (fragment as? DialogFragment)?.let {
                it.dismissAllowingStateLoss()
            }
        }
    }

    private lateinit var viewModelFactory: SmartSliderViewModelFactory
    private lateinit var viewModel: SmartSliderViewModel

    private lateinit var binding: FragmentDialogSmartSliderBinding

    private lateinit var fieldId: String
    private lateinit var groupName: String

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // fieldId and groupName must be set here because onActivityCreated reads them to build the
        // view model.
        fieldId = requireArguments().getString(EXTRA_FIELD_ID)
            ?: error("EXTRA_FIELD_ID is null")

        groupName = requireArguments().getString(EXTRA_GROUP_NAME)
            ?: error("EXTRA_GROUP_NAME is null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_smart_slider,
            container,
            false
        )

        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().featureComponent
            .smartSliderViewComponentBuilder
            .fieldInfo(FieldInfo(fieldId = fieldId, groupName = groupName))
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this).get(SmartSliderViewModel::class.java)

        binding.viewModel = viewModel

        // Blank values are skipped. setText fires the text watcher, which passes the same text
        // back to putValueFromTextEdit, and the cursor is moved to the end.
        viewModel.textValue.observe(viewLifecycleOwner) {
            if (it.isBlank()) return@observe
            binding.edit.setText(it)
            binding.edit.setSelection(it.length)
        }

        viewModel.step.observe(viewLifecycleOwner) {
            // incrementProgressBy adds a delta to the current progress, so progress 10 with step 5
            // gives 15. That change reaches onProgressChanged with fromUser false, so the text is
            // kept; a null step is ignored.
            binding.seekBar.incrementProgressBy(it ?: return@observe)
        }

        viewModel.onIncorrectValue.observe(viewLifecycleOwner) {
            showShortToast(R.string.incorrect_value)
        }

        viewModel.onError.observe(viewLifecycleOwner) {
            showShortToast(R.string.settings_gen6_incompatible_value)
        }

        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.edit.text?.toString()?.let {
                    // Blank text is not sent, so the field cleared by a seek bar drag does not
                    // push an empty value.
                    if (it.isNotBlank()) viewModel.putValueFromTextEdit(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.putValueFromSeekBar(progress)
                // A user drag clears the text, and the watcher then sees blank text and skips it,
                // so the seek bar value stands.
                if (fromUser) binding.edit.setText("")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // These listeners are set before onActivityCreated runs, but viewModel is read only on
        // click, after it has been initialised.
        binding.accept.setOnClickListener {
            viewModel.putUserValue()
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
}
