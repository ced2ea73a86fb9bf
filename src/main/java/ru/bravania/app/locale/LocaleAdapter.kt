/*
 * Shows ItemLocale rows in a RecyclerView and diffs each new list through LocaleDiffUtil. It hands
 * the listener to every row holder so that rows can call back into it.
 */
package ru.bravania.app.locale

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.R
import ru.bravania.app.databinding.AdapterLocaleItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class LocaleAdapter constructor(private val listener: LocListener) :
    ListAdapter<ItemLocale, LocaleViewHolder>(LocaleDiffUtil()),
    BindableAdapter<Any> {

    /**
     * This cast is unchecked. A non-List argument throws ClassCastException here, while a list
     * with other element types gets through and fails only when a row is bound.
     */
    override fun setData(data: Any) {
        this.setData(data as List<ItemLocale>)
    }

    fun setData(data: List<ItemLocale>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        val binding = DataBindingUtil.inflate<AdapterLocaleItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_locale_item,
            parent,
            false
        )
        return LocaleViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        val locale = currentList[position]
        holder.bind(locale)
    }
}
