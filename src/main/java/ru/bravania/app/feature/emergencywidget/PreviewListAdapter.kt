/*
 * Adapts a list of command items into rows showing the command's name and an icon. CALL items get
 * the call icon, and every other type, including a null item, gets the SMS icon. Each call
 * inflates a new row from itemResId and ignores convertView. Inflating without a parent means the
 * row's root layout parameters are not applied, which is what the lint suppression covers.
 */
package ru.bravania.app.feature.emergencywidget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.bravania.app.feature.emergencywidget.model.CommandItem

class PreviewListAdapter(
    ctx: Context,
    private val itemResId: Int,
    items: List<CommandItem>
) : ArrayAdapter<CommandItem>(ctx, itemResId, items) {

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(itemResId, null)
        val item = getItem(position)

        // !! throws if the row layout has no view with id text.
        val text = view.findViewById<TextView>(R.id.text)!!
        text.text = item?.name

        when (item?.type) {
            CommandItem.Type.CALL -> {
                val drawableLeft = view.findViewById<ImageView>(R.id.icon)!!
                drawableLeft.setImageResource(R.drawable.ic_call_24dp)
            }
            else -> {
                val drawableLeft = view.findViewById<ImageView>(R.id.icon)!!
                drawableLeft.setImageResource(R.drawable.ic_sms_24dp)
            }
        }

        return view
    }
}
