/*
 * Shows the settings list in a RecyclerView as group rows, form headers and dividers. setData
 * copies the items of a SettingsListImpl into a new list and submits it. ListAdapter then diffs
 * that list against the current one on a background thread, using XmlFormsDiffUtil.
 * getItemViewType maps each row's class to a view type constant, and onCreateViewHolder maps that
 * constant back to a holder, so the two when blocks must stay in step. Only group holders receive
 * the listener for clicks.
 */
package ru.bravania.app.feature.xmlsettings.forms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryBinding
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryDividerBinding
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.log.SLog

private const val USER_SEPARATOR = " "
private const val TYPE_GROUP = 1
private const val TYPE_FORM = 2
private const val TYPE_DIVIDER = 3

private const val TAG = "XmlFormsAdapter"

class XmlFormsAdapter(
    private val listener: SettingsListener
) : ListAdapter<ItemSettingsUI, SettingsViewHolder>(XmlFormsDiffUtil()), BindableAdapter<SettingsList> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_GROUP -> {
                GroupViewHolder(
                    PreferenceItemBinding.inflate(layoutInflater, parent, false),
                    listener
                )
            }
            TYPE_FORM -> {
                FormViewHolder(
                    PreferenceCategoryBinding.inflate(layoutInflater, parent, false)
                )
            }
            TYPE_DIVIDER -> {
                DividerViewHolder(
                    PreferenceCategoryDividerBinding.inflate(layoutInflater, parent, false)
                )
            }
            else -> error("invalid view holder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is GroupItem -> TYPE_GROUP
            is FormItem -> TYPE_FORM
            is CategoryDivider -> TYPE_DIVIDER
        }
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun setData(data: SettingsList) {
        val items = arrayListOf<ItemSettingsUI>()
        // Any other SettingsList implementation is logged, and an empty list is submitted, which
        // clears the rows.
        if (data is SettingsListImpl) {
            items.addAll(data.items)
        } else SLog.w(TAG, "[setData] type is not supported: %s", data)

        submitList(items)
    }

    /**
     * Form rows use their id as a Long, dividers their position, and all other rows -1.
     * RecyclerView uses these ids only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is CategoryDivider -> position.toLong()
            is FormItem -> item.id.toLong()
            else -> -1
        }
    }
}
