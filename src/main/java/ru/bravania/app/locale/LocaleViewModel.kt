/*
 * Holds the language list and the user's pending choice for the locale dialog. The list is built
 * once, in the constructor, from DemoLocales when demo mode is on and from Locales otherwise. A
 * row is checked when its code equals the selection, and selectLanguage moves that check.
 * onAcceptClick compares the selection with the original language to decide between closing and
 * requesting a change.
 */
package ru.bravania.app.locale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import ru.bravania.app.demo.DemoManager
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.statistics.StatisticsManager
import ru.bravania.sdk.statistics.model.LocaleEvent

class LocaleViewModel(
    private val demoManager: DemoManager,
    originAppLanguage: String
) : BaseViewModel() {

    private val originAppLanguageInternal = MutableLiveData<String>().apply { value = originAppLanguage }
    private val selectedLanguageInternal = MutableLiveData<String>().apply { value = originAppLanguage }
    private val localesInternal = MutableLiveData<List<ItemLocale>>().apply { value = listOf() }
    val locales: LiveData<List<ItemLocale>>
        get() = localesInternal

    init {
        initLocales()
    }

    private fun initLocales() {
        val locales: MutableList<ItemLocale> = mutableListOf()

        if (demoManager.isDemoEnabled()) {
            DemoLocales.values().forEachIndexed { i, item ->
                val itemLocale = ItemLocale(i, item.resId, item.name.lowercase(Locale.ROOT))
                locales.add(itemLocale)
            }
        } else {
            Locales.values().forEachIndexed { i, item ->
                val itemLocale = ItemLocale(i, item.resId, item.name.lowercase(Locale.ROOT))
                locales.add(itemLocale)
            }
        }
        localesInternal.value = locales.map {
            // Example: with original language "en", only the "en" row is checked; if no entry
            // matches, none is.
            it.copy(checked = it.lang == selectedLanguageInternal.value)
        }
    }

    fun selectLanguage(lang: String) {
        // Checks only the rows equal to lang; if lang is not in the list, all rows become
        // unchecked while the previous selection is kept.
        localesInternal.value = localesInternal.value?.map {
            val newSelected = it.lang == lang
            if (newSelected) selectedLanguageInternal.value = lang
            it.copy(checked = newSelected)
        }
    }

    val applyNewLanguage = SingleLiveEvent<String>()
    val closeDialog = SingleLiveEvent<Unit>()

    fun sendLocaleStatistics(systemLanguage: String, previousLanguage: String, newLanguage: String) {
        val event = LocaleEvent(
            localeSystem = systemLanguage,
            localeBeforeChange = previousLanguage,
            localeOfTheChosen = newLanguage
        )
        StatisticsManager.collect(event)
    }

    fun onAcceptClick() {
        // Example: original "ru", user picks "de" and then "ru" again, so closeDialog fires;
        // stopping at "de" makes applyNewLanguage emit "de".
        if (selectedLanguageInternal.value == originAppLanguageInternal.value) {
            closeDialog.call()
        } else {
            applyNewLanguage.value = selectedLanguageInternal.value
        }
    }
}
