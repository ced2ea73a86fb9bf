/*
 * Binds one of three ItemUI kinds to a group-item layout by switching which of title, preview,
 * sublist and description are shown. Every handled branch sets all four visibilities, because a
 * recycled holder may last have shown another kind. Group items also rebuild a child row for each
 * subgroup, and these rows report clicks to the shared GroupsListener. Any other ItemUI type
 * leaves the binding as it was.
 */
package ru.bravania.app.feature.device.vehicles

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterGroupItemBinding
import ru.bravania.app.feature.device.databinding.AdapterSubgroupItemBinding
import ru.bravania.lib.log.SLog

class CatalogViewHolder(val binding: AdapterGroupItemBinding, val listener: GroupsListener?) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemUI) {
        SLog.w("GroupsAdapter", "[bind] item: %s", item)

        if (item is ItemGroupUI) {
            with(binding) {
                title.setText(item.title)
                preview.setImageURI(item.iconUrl)
                title.visibility = View.VISIBLE
                preview.visibility = View.VISIBLE
                sublist.visibility = View.VISIBLE
                description.visibility = View.GONE

                // Clearing first matters because the holder is reused; without it, subgroup rows
                // from earlier binds would pile up.
                sublist.removeAllViews()
                item.subGroups.forEach { subGroup ->
                    val subBinding = AdapterSubgroupItemBinding.inflate(LayoutInflater.from(itemView.context))
                    with(subBinding) {
                        title.setText(subGroup.title)
                        preview.setImageURI(subGroup.previewUrl)

                        clickable.setOnClickListener {
                            listener?.onSubgroupClick(subGroup)
                        }
                    }
                    sublist.addView(subBinding.root)
                }
            }
        } else if (item is ItemDescriptionUI) {
            // This branch changes only visibility; it sets no text or image.
            with(binding) {
                title.visibility = View.GONE
                preview.visibility = View.GONE
                sublist.visibility = View.GONE
                description.visibility = View.VISIBLE
            }
        } else if (item is ItemVehicleUI) {
            with(binding) {
                title.setText(item.id)
                preview.setImageURI(item.previewUrl)
                title.visibility = View.VISIBLE
                preview.visibility = View.VISIBLE
                sublist.visibility = View.GONE
                description.visibility = View.GONE
            }
        }
    }

}
