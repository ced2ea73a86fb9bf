/*
 * Shows two-factor phone entries in a RecyclerView list, diffed by TwoFactorDiffUtil and fed
 * through setData. The selection lives in each item's checked flag. selectItem submits a freshly
 * copied list that checks only the entries whose phone string matches. getSelectedItem returns the
 * first checked entry, or null if none is checked.
 */
package ru.bravania.app.feature.profile.twofactor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.ItemTwoFactorPhoneBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class PhoneAdapter(private val listener: PhoneListener?) :
    ListAdapter<ItemTwoFactorPhone, PhoneViewHolder>(TwoFactorDiffUtil()), BindableAdapter<List<ItemTwoFactorPhone>> {

    override fun setData(data: List<ItemTwoFactorPhone>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val binding = DataBindingUtil.inflate<ItemTwoFactorPhoneBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_two_factor_phone,
            parent,
            false
        )
        return PhoneViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        currentList[position].apply {
            holder.bind(this)
        }
    }

    fun selectItem(item: ItemTwoFactorPhone) {
        // Copying the items instead of changing them lets the diff detect the change. For example,
        // selecting B in [A checked, B] gives [A unchecked, B checked]. Entries with the same
        // phone string all become checked.
        submitList(currentList.toList().map {
            it.copy(checked = item.phone == it.phone)
        })
    }

    fun getSelectedItem(): ItemTwoFactorPhone? {
        val iterator = currentList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.checked) {
                return item
            }
        }
        return null
    }
}
