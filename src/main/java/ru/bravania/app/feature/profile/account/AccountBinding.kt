package ru.bravania.app.feature.profile.account

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The avatar is loaded from the address the profile holds; an empty one shows the placeholder.
 */
@BindingAdapter("avatar")
fun setAvatar(view: SimpleDraweeView, profile: ItemProfileWithAvatar?) {
    val uri = profile?.avatarUri
    if (uri.isNullOrEmpty()) {
        view.setImageURI(null as String?)
    } else {
        view.setImageURI(uri)
    }
}

/**
 * First and last name, with the middle name between them when there is one.
 */
@BindingAdapter("userName")
fun setUserName(view: TextView, profile: ItemProfile?) {
    view.text = profile?.let { listOf(it.name, it.patronymic, it.surname).filter { part -> part.isNotBlank() }.joinToString(" ") } ?: ""
}
