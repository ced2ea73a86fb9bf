/*
 * Serves as the widget's configuration screen: it opens SupportedCommandsDialog and turns the
 * user's choice into the activity result. The result starts as RESULT_CANCELED, so any exit other
 * than onAccept cancels the widget placement. onAccept returns the widget id with RESULT_OK, and
 * every path ends by finishing and removing the task.
 */
package ru.bravania.app.speechwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.sdk.security.WhiteListedActivity

class ConfigurationInfoActivity : BaseFragmentActivity(), WhiteListedActivity {

    private var dialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setResult(RESULT_CANCELED)

        dialog?.dismiss()
        dialog = SupportedCommandsDialog.open(supportFragmentManager, object: SupportedCommandsDialog.Listener {
            override fun onAccept() {
                // Falls back to INVALID_APPWIDGET_ID when the launching intent has no extras or no
                // id.
                val appWidgetId = intent
                    ?.extras
                    ?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    ?: AppWidgetManager.INVALID_APPWIDGET_ID
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setResult(RESULT_OK, resultValue)
                finishAndRemoveTask()
            }

            override fun onCancel() {
                finishAndRemoveTask()
            }
        })
    }

    /**
     * Going to the background also ends the task, so this screen is never left waiting behind
     * other apps.
     */
    override fun onStop() {
        super.onStop()
        finishAndRemoveTask()
    }

}
