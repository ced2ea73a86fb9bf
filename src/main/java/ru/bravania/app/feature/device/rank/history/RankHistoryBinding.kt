/*
 * Data-binding adapters for the rank history screen. One styles a period label as selected or
 * unselected from theme attributes. The other shows the not-enough-data view based on the scoring
 * history items.
 */
package ru.bravania.app.feature.device.rank.history

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryImpl
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.getThemeResId

@BindingAdapter("selectedPeriod")
fun setSelectedPeriod(
    view: TextView,
    selected: Boolean
) {
    // The text color and background change together, so a label always shows a matching pair from
    // the theme.
    if (selected) {
        view.setTextColor(view.context.getThemeColor(R.attr.rankTimeTextSelectedColor))
        view.setBackgroundResource(view.context.getThemeResId(R.attr.rankTimeCenterBg))
    } else {
        view.setTextColor(view.context.getThemeColor(R.attr.rankTimeTextColor))
        view.setBackgroundResource(view.context.getThemeResId(R.attr.rankTimeBg))
    }
}

@BindingAdapter("notEnoughScoringDataVisibility")
fun setNotEnoughScoringDataVisibility(view: View, items: ItemsScoringHistory) {
    // Only ItemsScoringHistoryImpl can make the view visible: it does so when its list is empty or
    // every value is 0. Any other ItemsScoringHistory type hides the view.
    val result: Boolean = when (items) {
        is ItemsScoringHistoryImpl -> {
            val allZeroes: Boolean = items.items.all { it.value == 0 }
            allZeroes || items.items.isEmpty()
        }
        else -> false
    }
    view.isVisible = result
}
