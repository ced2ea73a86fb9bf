package ru.bravania.app.feature.xmlsettings.groups

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A field's row in a group; each view type binds the item kind it is made for.
 */
abstract class FieldsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ItemPreferenceUI)
}
