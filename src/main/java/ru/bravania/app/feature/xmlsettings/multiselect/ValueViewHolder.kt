/*
 * A multi-select list row that shows whichever ItemFieldUI it is given.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ItemFieldUI)
}
