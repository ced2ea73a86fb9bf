/*
 * Data binding adapters for wizard screens, each mapping a view-model value onto a view: list
 * data, button colour and enabled state, button captions and visibility from ButtonText, edit text
 * content, navigation visibility and phone validation errors. getValidationErrorMessage is a plain
 * Context extension, so code outside binding can use it to turn a PhoneValidation into a message.
 */
package ru.bravania.app.feature.wizard

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.feature.wizard.model.ButtonText
import ru.bravania.app.feature.wizard.model.NavigationType
import ru.bravania.app.feature.wizard.model.PhoneValidation
import ru.bravania.app.feature.wizard.model.PhoneValidationEmpty
import ru.bravania.app.feature.wizard.model.PhoneValidationFormat
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.std.android.getThemeColor

private const val EMPTY = ""

@BindingAdapter("data")
fun <T> setData(recyclerView: RecyclerView, data: T) {
    // Because of type erasure, the cast only checks for BindableAdapter. A null or unrelated
    // adapter makes the call a no-op, and a mismatched T is not caught here.
    @Suppress("UNCHECKED_CAST")
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
}

@BindingAdapter("buttonEnabled")
fun setButtonEnabled(view: TextView, enabled: Boolean) {
    if (enabled) {
        view.setTextColor(getThemeColor(view.context, ru.bravania.app.R.attr.textEnableColor))
    } else {
        view.setTextColor(getThemeColor(view.context, ru.bravania.app.R.attr.disableTextColor))
    }
    view.isEnabled = enabled
}

@BindingAdapter("nextButtonText")
fun setNextButtonText(view: TextView, buttonText: ButtonText) {
    // BACK hides the forward button entirely, and its text falls to the else branch and becomes
    // empty.
    view.visibility = if (buttonText == ButtonText.BACK) View.GONE else View.VISIBLE
    view.text = when (buttonText) {
        ButtonText.FORWARD_BACK -> view.context.getString(R.string.wizard_next)
        ButtonText.DONE_BACK -> view.context.getString(R.string.wizard_done)
        ButtonText.YES_NO -> view.context.getString(R.string.wizard_yes)
        else -> EMPTY
    }
}

@BindingAdapter("backButtonText")
fun setBackButtonText(view: TextView, buttonText: ButtonText) {
    // This when has no else, so it must cover every ButtonText. Adding a new ButtonText constant
    // stops this file compiling until the new value is handled here.
    view.text = when (buttonText) {
        ButtonText.FORWARD_BACK,
        ButtonText.DONE_BACK,
        ButtonText.BACK -> view.context.getString(R.string.wizard_back)
        ButtonText.YES_NO -> view.context.getString(R.string.wizard_no)
    }
}

@BindingAdapter("editTextData")
fun setEditTextData(view: EditText, str: String) {
    view.setText(str)
    // Places the cursor after the last character, so editing continues at the end of the bound
    // text.
    view.setSelection(view.text.length)
}

@BindingAdapter("navigationVisible")
fun setNavigationVisible(view: View, navigationType: NavigationType) {
    view.visibility = if (navigationType == NavigationType.WIZARD) View.VISIBLE else View.GONE
}

@BindingAdapter("app:phoneErrorText")
fun setPhoneErrorMessage(view: TextInputLayout, validation: PhoneValidation) {
    view.error = view.context.getValidationErrorMessage(validation)
}

fun Context.getValidationErrorMessage(validation: PhoneValidation): String? {
    // Any other PhoneValidation yields null, and assigning null to TextInputLayout.error clears a
    // previously shown error.
    return when {
        validation is PhoneValidationEmpty -> getString(ru.bravania.app.R.string.field_no_name)
        validation is PhoneValidationFormat -> getString(R.string.contact_incorrect_phone)
        else -> null
    }
}
