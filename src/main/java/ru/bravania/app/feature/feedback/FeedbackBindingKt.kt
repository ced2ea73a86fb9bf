@file:JvmName("FeedbackBindingKt")

package ru.bravania.app.feature.feedback

import android.graphics.Typeface
import android.widget.TextView
import ru.bravania.app.feature.feedback.model.ItemUser

/** A ticket with an answer not yet read shows its summary in bold. */
fun checkUnread(view: TextView, unread: Boolean) {
    view.setTypeface(null, if (unread) Typeface.BOLD else Typeface.NORMAL)
}

/** ...and its last message in full colour, else dimmed. */
fun checkUnreadDesc(view: TextView, unread: Boolean) {
    view.alpha = if (unread) 1f else READ_ALPHA
}

/** Who wrote a chat message: "Me" for the user, the support's name (or "Support") for an answer. */
fun setAuthor(view: TextView, author: ItemUser?) {
    view.text = when (author) {
        is ItemUser.Self -> view.context.getString(R.string.me)
        is ItemUser.Support -> author.displayName.ifEmpty { view.context.getString(R.string.support) }
        else -> ""
    }
}

private const val READ_ALPHA = 0.6f
