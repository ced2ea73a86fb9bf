/*
 * Shows a dialog for editing one settings field, identified by a field id and a group name, as a
 * single line of text. The arguments carry both keys, which are read in onCreate and used in
 * onActivityCreated to build a ViewModel through the feature component. The ViewModel's LiveData
 * fill the edit box, set a regex filter and keyboard type, and raise toasts. Accept hands the
 * trimmed text to the ViewModel and dismisses; Cancel only dismisses.
 */
package ru.bravania.app.feature.xmlsettings.editline

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogEditLineBinding
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

internal class EditLineDialogFragment : DialogFragment() {

    companion object {
        private const val TAG: String = "EditLineDialogFragment"
        private const val EXTRA_FIELD_ID: String = "key_field_id"
        private const val EXTRA_GROUP_NAME: String = "key_group_name"

        /**
         * Both keys are always put here, so onCreate's null checks only fail if the fragment is
         * created some other way.
         */
        fun newInstance(fieldId: String, groupName: String): EditLineDialogFragment =
            EditLineDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_FIELD_ID, fieldId)
                    putString(EXTRA_GROUP_NAME, groupName)
                }
            }

        @JvmStatic
        fun open(fm: FragmentManager?, fieldId: String, groupName: String): Unit? {
            return fm?.run {
                val fragment = findFragmentByTag(TAG)
                if (fragment == null) {
                    SLog.v(TAG, "[open] tag: %s", TAG)
                    beginTransaction().add(
                        newInstance(fieldId, groupName),
                        TAG
                    ).commitAllowingStateLoss()
                }
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, TAG)

        /**
         * A fragment found under the tag that is not a DialogFragment is left in place.
         */
        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            return fm?.run {
                findFragmentByTag(tag)?.let {
                    SLog.v(TAG, "[close] tag: %s", tag)
                    (it as? DialogFragment)?.dismissAllowingStateLoss()
                }
            }
        }
    }

    private lateinit var viewModel: EditLineViewModel
    private lateinit var viewModelFactory: EditLineViewModelFactory

    private lateinit var binding: FragmentDialogEditLineBinding

    private lateinit var groupName: String
    private lateinit var fieldId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fieldId = requireArguments().getString(EXTRA_FIELD_ID) ?: throw IllegalStateException("EXTRA_FIELD_ID is null")
        groupName = requireArguments().getString(EXTRA_GROUP_NAME) ?: throw IllegalStateException("EXTRA_GROUP_NAME is null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is made transparent, so only the inflated layout draws around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_edit_line, container, false)
        // The binding observes this fragment's lifecycle, so data-bound expressions stop updating
        // when it is destroyed.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModel
        viewModelFactory = requireActivity().featureComponent
            .editlineViewComponentBuilder
            .fieldInfo(FieldInfo(fieldId, groupName))
            .build()
            .viewModelFactory
        // The factory is built for this field's FieldInfo, and the ViewModel is obtained for this
        // fragment.
        viewModel = viewModelFactory.of(this).get(EditLineViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.value.observe(viewLifecycleOwner, Observer {
            binding.edit.setText(it)
            // The cursor goes to the end of the new text, so "42" leaves it at index 2.
            binding.edit.setSelection(it.length)
        })

        viewModel.regexp.observe(viewLifecycleOwner, Observer {
            // If the pattern does not compile, the existing filters stay as they are, but the
            // input type is still set below.
            createInputFilter(it)?.let { inputFilter ->
                binding.edit.filters = arrayOf(inputFilter)
            }
            binding.edit.inputType = getInputType(it)
            SLog.v(TAG, "[regexp] inputType = %s ", binding.edit.inputType)
        })

        viewModel.onIncorrectValue.observe(viewLifecycleOwner, Observer {
            showShortToast(R.string.incorrect_value)
        })
        viewModel.onError.observe(viewLifecycleOwner, Observer {
            showShortToast(R.string.settings_gen6_incompatible_value)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accept.setOnClickListener {
            viewModel.putUserValue(binding.edit.text.toString().trim())
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun createInputFilter(regexp: String): InputFilter? {
        return try {
            val pattern = Pattern.compile(regexp)
            // Builds the text as it would look after the edit and accepts it (null) only if the
            // whole text matches. Returning "" drops the typed input. With "^[0-9]{0,3}$", typing
            // "3" after "12" gives "123" and is kept, while typing "4" after "123" is refused.
            // Blank source, such as a deletion, always passes.
            InputFilter { source, start, end, dest, dstart, dend ->
                if (source.isNotBlank()) {
                    val result = StringBuilder(dest).replace(
                        dstart, dend, source.subSequence(start, end).toString()
                    )
                    if (pattern.matcher(result).matches()) {
                        null
                    } else {
                        ""
                    }
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            SLog.e(TAG, "[createInputFilter] failed(%s): %s ", regexp, e)
            null
        }
    }

    private fun getInputType(regexp: String): Int {
        // The match is on the exact pattern string. Any pattern not listed here gets a text
        // keyboard without suggestions.
        return when (regexp) {
            // ^ - начало строки
            // $ - окончание строки
            "^[0-9]" -> InputType.TYPE_CLASS_NUMBER
            "^(\\+[0-9]{0,19})?\$" -> InputType.TYPE_CLASS_PHONE
            "^([#*][0-9,\\*]{0,8}#?)?\$" -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
}
