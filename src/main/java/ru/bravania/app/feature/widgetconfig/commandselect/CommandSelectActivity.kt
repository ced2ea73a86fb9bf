/*
 * Hosts the command selection dialog for a home-screen widget. onCreate reads the widget id and
 * the device id from the launching intent, builds the Dagger feature component and the per-device
 * command-select subcomponent, and then shows the dialog. The dialog reaches both components
 * through the extension properties in CommandSelectActivityKt, so they must be assigned before the
 * dialog's onActivityCreated runs. When the dialog is dismissed it calls onDismiss, which returns
 * RESULT_OK with the launching intent and finishes the task.
 */
package ru.bravania.app.feature.widgetconfig.commandselect

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.bravania.app.feature.widgetconfig.di.DaggerWidgetConfigFeatureComponent
import ru.bravania.app.feature.widgetconfig.di.WidgetCommandSelectComponent
import ru.bravania.app.feature.widgetconfig.di.WidgetConfigFeatureComponent
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.security.WhiteListedActivity

/**
 * Активность для запуска диалога выбора команды.
 */
class CommandSelectActivity : BaseFragmentActivity(), WhiteListedActivity, CommandSelectDialog.Listener {

    /**
     * Assigned in onCreate before the dialog is opened, and read by the dialog through the
     * featureComponent extension property.
     */
    internal lateinit var featureComponent: WidgetConfigFeatureComponent

    internal lateinit var commandSelectComponent: WidgetCommandSelectComponent

    private var dialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to INVALID_APPWIDGET_ID, so an intent without a widget id
        // fails at once with an exception and no component is built.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            throw IllegalStateException("invalid app widget id")
        }

        // -1 stands in for an absent deviceId extra and is rejected just below.
        val deviceId = intent.getLongExtra("deviceId", -1L)
        if (deviceId == -1L) {
            throw IllegalStateException("invalid device id")
        }

        featureComponent = DaggerWidgetConfigFeatureComponent.builder()
                .sdkComponent(SdkManager.sdkComponent)
                .appWidgetId(appWidgetId)
                .scheduler(AndroidSchedulers.mainThread())
                .build()

        commandSelectComponent = featureComponent.getWidgetCommandSelectComponent()
                .deviceId(deviceId)
                .build()

        openSelectCommandDialog()
    }

    private fun openSelectCommandDialog() {
        // Dismisses any dialog that is already showing before the reference is replaced.
        dialog?.dismiss()
        dialog = CommandSelectDialog.open(
                fm = supportFragmentManager,
                listener = this
        )
    }

    override fun onDismiss() {
        // The launching intent still carries the widget id, so the caller receives those extras
        // back unchanged.
        setResult(Activity.RESULT_OK, intent)
        finishAndRemoveTask()
    }
}
