/*
 * Builds a Gson with this package's adapters registered on one instance, so the nested
 * context.deserialize calls inside one adapter reach the others.
 */
package ru.bravania.lib.slid.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ru.bravania.lib.slid.exception.SlidException
import ru.bravania.lib.slid.exception.SlidExceptionAdapter
import ru.bravania.lib.slid.model.feedback.Attachment
import ru.bravania.lib.slid.model.feedback.Comment
import ru.bravania.lib.slid.model.feedback.Issue
import ru.bravania.lib.slid.model.feedback.User

public class SlidGsonBuilder {

    public fun build(): Gson = GsonBuilder()
        .registerTypeAdapter(Attachment::class.java, AttachmentAdapter())
        .registerTypeAdapter(Comment::class.java, CommentAdapter())
        .registerTypeAdapter(Issue::class.java, IssueAdapter())
        .registerTypeAdapter(User::class.java, UserAdapter())
        .registerTypeAdapter(SlidException::class.java, SlidExceptionAdapter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

}
