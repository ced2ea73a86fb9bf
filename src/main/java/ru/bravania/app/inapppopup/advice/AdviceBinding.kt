/*
 * Data-binding adapters that set a TextView's text from an AdviceType: SETUP_ACCESS gets its title
 * or description string resource, and NONE gets an empty string.
 */
package ru.bravania.app.inapppopup.advice

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.R
import ru.bravania.app.inapppopup.advice.model.AdviceType

@BindingAdapter("adviceTitle")
fun setAdviceTitle(view: TextView, adviceType: AdviceType) {
    // The when has no else, so it must cover every AdviceType; a new type needs a branch here and
    // in setAdviceDesc.
    view.text = when (adviceType) {
        AdviceType.SETUP_ACCESS -> view.context.getString(R.string.advice_setup_access_title)
        AdviceType.NONE -> EMPTY
    }
}

@BindingAdapter("adviceDesc")
fun setAdviceDesc(view: TextView, adviceType: AdviceType) {
    view.text = when (adviceType) {
        AdviceType.SETUP_ACCESS -> view.context.getString(R.string.advice_setup_access_desc)
        AdviceType.NONE -> EMPTY
    }
}

private val EMPTY = "" // empty
