/*
 * Grid adapter for attached feedback images. setItems replaces the shown list, and getView binds
 * each ImageRequest to a thumbnail. Tapping a thumbnail's cancel icon passes that request to
 * onRemoveImage. The adapter never removes items itself, so the caller must call setItems again
 * with the new list.
 */
package ru.bravania.app.feature.feedback.attach

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import ru.bravania.app.feature.feedback.R

internal class ImageAdapter(
    private val onRemoveImage: (ImageRequest) -> Unit
) : BaseAdapter() {
    private val items: MutableList<ImageRequest> = mutableListOf()

    override fun getItem(position: Int): Any? = items[position]

    /**
     * The position serves as the id, so ids do not stay stable across setItems.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val request = getItem(position) as ImageRequest
        val holder: ViewHolder
        val rowView: View

        // Views are inflated and looked up only on first use; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = ViewHolder()

            val inflater = LayoutInflater.from(parent!!.context)
            rowView = inflater.inflate(R.layout.gridview_item, parent, false)

            holder.picture = rowView.findViewById(R.id.feedback_compose_picture_thumb)
            holder.root = rowView.findViewById(R.id.feedback_compose_picture)
            holder.pictureCancel = rowView.findViewById(R.id.feedback_compose_picture_cancel)
            // The holder itself is the click listener, so it reports whatever request init last
            // gave it.
            holder.pictureCancel?.setOnClickListener(holder)

            rowView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            rowView = convertView
        }

        // Rebinding on every call keeps a recycled row's cancel tap pointing at its current item.
        holder.init(request)
        holder.picture?.setImageRequest(request)

        return rowView
    }

    fun setItems(newItems: List<ImageRequest>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder : View.OnClickListener {
        private var item: ImageRequest? = null

        var root: FrameLayout? = null
        var pictureCancel: ImageView? = null
        var picture: SimpleDraweeView? = null

        override fun onClick(v: View) {
            item?.let {
                onRemoveImage(it)
            }
        }

        fun init(item: ImageRequest) {
            this.item = item
        }
    }

}
