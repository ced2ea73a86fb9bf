/*
 * Creates the news activity's view model, which needs no dependencies. A request for any class
 * that NewsFeatureViewModel cannot be assigned to throws IllegalArgumentException.
 */
package ru.bravania.app.feature.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class NewsViewModelFactory @Inject constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.takeIf { it.isAssignableFrom(NewsFeatureViewModel::class.java) }
            ?.let { NewsFeatureViewModel() as T }
            ?: throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
