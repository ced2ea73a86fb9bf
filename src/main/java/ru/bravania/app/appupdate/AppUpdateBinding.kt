/*
 * Data-binding adapters that turn an AppUpdateStatus into a description text, a download
 * percentage label and a progress bar value.
 */
package ru.bravania.app.appupdate

import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.R
import ru.bravania.appupdate.model.AppUpdateStatus

private const val DEFAULT_PROGRESS = 0
private const val EMPTY = ""

@BindingAdapter("appUpdateDesc")
fun setAppUpdateDesc(view: TextView, status: AppUpdateStatus) {
    // Pending, Installing, Downloading and Downloaded each get their own string, and any other
    // status falls back to the generic update prompt.
    view.text = when (status) {
        is AppUpdateStatus.Pending -> view.context.getString(R.string.app_update_wait)
        is AppUpdateStatus.Installing -> view.context.getString(R.string.app_update_installing)
        is AppUpdateStatus.Downloading -> view.context.getString(R.string.app_update_downloading)
        is AppUpdateStatus.Downloaded -> view.context.getString(R.string.app_update_downloaded)
        else -> view.context.getString(
            R.string.update_app
        )
    }
}

@BindingAdapter("appUpdatePercent")
fun setAppUpdatePercent(view: TextView, status: AppUpdateStatus) {
    // Only Downloading shows a percentage, with its progress formatted into the app_update_percent
    // template, and every other status clears the label.
    val percent = when (status) {
        is AppUpdateStatus.Downloading -> String.format(
            view.context.getString(R.string.app_update_percent),
            status.progress
        )
        else -> EMPTY
    }

    view.text = percent
}

@BindingAdapter("appUpdateProgress")
fun setAppUpdatePercent(view: ProgressBar, status: AppUpdateStatus) {
    // Statuses other than Downloading reset the bar to 0, so stale progress does not remain.
    view.progress = when (status) {
        is AppUpdateStatus.Downloading -> status.progress
        else -> DEFAULT_PROGRESS
    }
}
