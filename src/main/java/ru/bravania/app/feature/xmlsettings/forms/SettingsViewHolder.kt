package ru.bravania.app.feature.xmlsettings.forms

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the forms list; each view type binds the item kind it is made for.
 */
abstract class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ItemSettingsUI)
}
