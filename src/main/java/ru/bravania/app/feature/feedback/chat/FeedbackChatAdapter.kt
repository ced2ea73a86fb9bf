/*
 * Recycler adapter for a ticket's chat. setData replaces the whole list and refreshes every row,
 * and each row binds one ItemComment through the chat item's data binding.
 */
package ru.bravania.app.feature.feedback.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.databinding.AdapterChatItemBinding
import ru.bravania.app.feature.feedback.model.ItemComment
import ru.bravania.app.ui.adapter.BindableAdapter

/** A ticket's messages, in the order the chat's view model gives them. */
class FeedbackChatAdapter : RecyclerView.Adapter<FeedbackChatAdapter.CommentViewHolder>(), BindableAdapter<List<ItemComment>> {

    private val items = mutableListOf<ItemComment>()

    /**
     * Copies the data into the adapter's own list, so later changes to the caller's list do not
     * reach it. The full refresh redraws every row, changed or not.
     */
    override fun setData(data: List<ItemComment>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_chat_item, parent, false)
        )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.binding.item = items[position]
        // Applies the binding immediately, so a recycled row does not keep showing the previous
        // comment until the next frame.
        holder.binding.executePendingBindings()
    }

    class CommentViewHolder(val binding: AdapterChatItemBinding) : RecyclerView.ViewHolder(binding.root)
}
