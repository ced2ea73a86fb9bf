/*
 * Lets the user choose a phone number for a home-screen widget being placed, then confirms the
 * placement to the widget host. The result starts as cancelled and becomes OK only after a number
 * passes the pattern check. On success, the number is saved through the view model and an update
 * broadcast carrying the widget id and number is sent to EmergencyAppWidget. The view model also
 * supplies the prefilled number and the preview list, and its error closes the screen.
 */
package ru.bravania.app.feature.emergencywidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.emergencywidget.databinding.ActivityWidgetConfigurationBinding
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.mvvm.of

private const val PHONE_NUMBER_PATTERN = "^\\+(?:[0-9]●?){6,18}[0-9]\$"

class WidgetConfigurationActivity : BaseActivity() {

    private lateinit var viewModelFactory: EmergencyViewModelFactory
    private lateinit var binding: ActivityWidgetConfigurationBinding
    private val featureComponent: EmergencyWidgetComponent by lazy { buildFeatureComponent(this) }
    /**
     * Lazy because viewModelFactory is only assigned in onCreate, so the view model must not be
     * read before that assignment.
     */
    private val viewModel: EmergencyViewModel by lazy { viewModelFactory.of(this).get(EmergencyViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_widget_configuration)
        binding.lifecycleOwner = this

        viewModelFactory = featureComponent.viewModelFactory
        // If the screen closes without confirmation, this cancelled result stands.
        setResult(RESULT_CANCELED)

        viewModel.phone.observe(this) { binding.phoneNumberEdit.setText(it) }

        viewModel.commandList.observe(this) {
            binding.list.adapter = PreviewListAdapter(this, R.layout.widget_item, it.list)
        }

        viewModel.error.observe(this) {
            showShortToast(R.string.device_not_supported_widget_description)
            finish()
        }

        // The widget id is read when the button is clicked, and INVALID_APPWIDGET_ID is used when
        // the extras or id are missing.
        binding.addButton.setOnClickListener { applyConfig(intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID) }
    }

    private fun applyConfig(appWidgetId: Int) {
        // A null or non-matching text shows a toast and keeps the screen open.
        if (binding.phoneNumberEdit.text?.toString()?.matches(Regex(PHONE_NUMBER_PATTERN)) == true) {
            updateWidget(appWidgetId, binding.phoneNumberEdit.text.toString())
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(Activity.RESULT_OK, resultValue)
            finish()
        } else showShortToast(R.string.phone_incorrect_regex)
    }

    private fun updateWidget(appWidgetId: Int, phone: String) {
        val intent = Intent(this@WidgetConfigurationActivity, EmergencyAppWidget::class.java)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        intent.putExtra("phone", phone)
        viewModel.updatePhone(appWidgetId, phone)

        // The intent's own URI string includes its extras, so intents for different widgets or
        // numbers compare as different under Intent.filterEquals.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        intent.action = ACTION_UPDATE
        sendBroadcast(intent)
    }
}
