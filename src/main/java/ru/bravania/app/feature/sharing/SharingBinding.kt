/*
 * Data binding adapters that render the sharing screens: button labels, expiration and description
 * texts, email errors, RecyclerView data and per-user sharing rows. The row adapters read
 * ItemUserWithSharedDevice items built by RolesMapper and rely on each item having at least one
 * role. They turn view roles into localized text through getRoleString.
 */
package ru.bravania.app.feature.sharing

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import ru.bravania.app.R as AR
import ru.bravania.app.feature.sharing.users.validation.EmailValidation
import ru.bravania.app.feature.sharing.users.validation.EmailValidationEmpty
import ru.bravania.app.feature.sharing.users.validation.EmailValidationFormat
import ru.bravania.app.ui.adapter.BindableAdapter

private const val EMPTY = ""

private const val FIRST_POSITION = 0

/**
 * Sets the order in which deviceSharedRoles lists roles; SUPPORT is not in this set, so it never
 * appears in that text.
 */
private val roleList = setOf(
    ItemRole.USER,
    ItemRole.CONTROL,
    ItemRole.LOCATION,
    ItemRole.EVENTS_LOG,
    ItemRole.DRIVE_STYLE,
    ItemRole.SETTINGS,
    ItemRole.NOTIFICATIONS,
    ItemRole.FULL_ACCESS
)

@BindingAdapter("selectAllButtonText")
fun setSelectAllButtonText(view: TextView, inSelectAllMode: Boolean) {
    val text = view.context.getString(if (inSelectAllMode) AR.string.select_all else AR.string.deselect_all)
    view.text = text
}

@BindingAdapter("expirationDate")
fun setAccessTime(view: TextView, date: String) {
    val textPattern = view.context.getString(R.string.trunk_time_until)
    val text = String.format(textPattern, date)

    view.text = text
}

@BindingAdapter("description")
fun setDescription(view: TextView, description: String) {
    val textPattern = view.context.getString(AR.string.trunk_access_car_name)
    val text = String.format(textPattern, description)

    view.text = text
}

@Suppress("UNCHECKED_CAST")
@BindingAdapter("data")
fun <T> setRecyclerViewNews(recyclerView: RecyclerView, data: T) {
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
}

@BindingAdapter("emailErrorMessage")
fun setEmailErrorMessage(view: TextInputLayout, validation: EmailValidation) {
    // Any other validation result sets an empty string, not null, as the error text.
    view.error = when {
        validation is EmailValidationFormat -> view.context.getString(R.string.incorrect_email_format)
        validation is EmailValidationEmpty -> view.context.getString(AR.string.field_no_name)
        else -> EMPTY
    }
}

@BindingAdapter("deviceSharedUserName")
fun setDeviceSharedUserName(view: TextView, item: ItemUserWithSharedDevice) {
    // Rows that hold the support role show a fixed label instead of the user's own name.
    val isSupport = item.roles.any { it.role == ItemRole.SUPPORT }
    view.text = if (isSupport) view.context.getString(R.string.fsp) else item.name
}

@BindingAdapter("deviceSharedLifetime")
fun setDeviceSharedLifetime(view: TextView, item: ItemUserWithSharedDevice) {
    // Only the first role's expiration is shown; first() throws on an empty role list, and the
    // RolesMapper filter keeps empty lists out of these items.
    view.text = when (val expiration = item.roles.first().expiration) {
        is SharedDeviceLifetime.Unlimited -> view.context.getString(R.string.access_control_lifetime_unlimited)
        is SharedDeviceLifetime.Defined -> {
            val pattern = view.context.getString(R.string.access_control_lifetime)
            String.format(
                pattern,
                expiration.date
            )
        }
    }
}

@BindingAdapter("deviceSharedRoles")
fun setDeviceSharedRoles(view: TextView, item: ItemUserWithSharedDevice) {
    // intersect keeps roleList's order and drops duplicates and roles outside the set, so roles
    // [SETTINGS, USER, SUPPORT] list USER, then SETTINGS, and omit SUPPORT.
    val roles = roleList
        .intersect(item.roles.map { it.role }.toSet())
        .mapIndexed { index, role ->
            var string = view.context.getRoleString(role)
            // Guards string[0] against an empty resource string. Index 0 is titlecased and the
            // others are lowercased, so the list reads as one sentence.
            if (string.isNotEmpty()) {
                // Only the first role in the list starts with a capital letter
                string =
                    string[0].run { (if (index == FIRST_POSITION) titlecase(Locale.getDefault()) else lowercase(Locale.getDefault())) } + string.substring(
                        1
                    )
            }
            string
        }

    // Items are joined with the separator resource and end with the dot resource, which is left
    // off when nothing was listed.
    view.text = roles.joinToString(
        separator = view.context.getString(R.string.roles_separator),
        postfix = if (roles.isNotEmpty()) view.context.getString(R.string.dot) else EMPTY
    )
    // An empty list, such as a support-only row, hides the view instead of showing an empty line.
    view.visibility = if (roles.isEmpty()) View.GONE else View.VISIBLE
}

/**
 * Roles with no case here, such as SUPPORT, map to an empty string.
 */
private fun Context.getRoleString(role: ItemRole) = when(role) {
    ItemRole.USER -> getString(R.string.monitor)
    ItemRole.CONTROL -> getString(R.string.control)
    ItemRole.LOCATION -> getString(R.string.location)
    ItemRole.NOTIFICATIONS -> getString(R.string.notifications)
    ItemRole.DRIVE_STYLE -> getString(R.string.driving_rate)
    ItemRole.EVENTS_LOG -> getString(R.string.events_history)
    ItemRole.SETTINGS -> getString(R.string.settings)
    ItemRole.FULL_ACCESS -> getString(R.string.full_access)
    else -> EMPTY
}
