/*
 * Configuration screen for a home-screen widget. It requires a widget id in the launching intent
 * and fails fast without one. It picks add or reconfigure mode from a string extra. It then builds
 * the Dagger feature component and its settings subcomponent, and only after that inflates the
 * data-binding layout. Closing or leaving the screen ends its task.
 */
package ru.bravania.app.feature.widgetconfig

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.bravania.app.feature.widgetconfig.databinding.ActivityWidgetConfigBinding
import ru.bravania.app.feature.widgetconfig.di.DaggerWidgetConfigFeatureComponent
import ru.bravania.app.feature.widgetconfig.di.WidgetConfigFeatureComponent
import ru.bravania.app.feature.widgetconfig.di.WidgetSettingsComponent
import ru.bravania.app.feature.widgetconfig.model.ConfigMode
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigatorImpl
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.security.WhiteListedActivity

/**
 * Обязанности активити: <br/>
 * 1. Прочитать идентификатор виджета и режим конфигурации. <br/>
 * 2. Настроить биндинг <br/>
 * 3. Настроить навигацию <br/>
 */
class WidgetConfigFeatureActivity : BaseFragmentActivity(), WhiteListedActivity, FeatureActivity {

    private lateinit var binding: ActivityWidgetConfigBinding
    private lateinit var featureComponent: WidgetConfigFeatureComponent
    /**
     * Internal so the extension property in this package can reach it. Reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var settingsComponent: WidgetSettingsComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // A missing id gives INVALID_APPWIDGET_ID, and check then throws IllegalStateException.
        check(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { "invalid app widget id" }
        // Only the exact reconfigure string selects RECONFIGURE. Missing extras give null, and an
        // absent key gives the add default; both of these, and any unknown string, map to ADD.
        val configMode = when (intent?.extras?.getString("ru.bravania.app.feature.widgetconfig.ConfigMode", "ru.bravania.app.feature.widgetconfig.AddMode")) {
            "ru.bravania.app.feature.widgetconfig.ReconfigureMode" -> ConfigMode.RECONFIGURE
            else -> ConfigMode.ADD
        }
        // The widget id and the main-thread scheduler are bound here, so everything from this
        // component shares them.
        featureComponent = DaggerWidgetConfigFeatureComponent.builder()
            .sdkComponent(SdkManager.sdkComponent)
            .appWidgetId(appWidgetId)
            .scheduler(AndroidSchedulers.mainThread())
            .build()
        settingsComponent = featureComponent
            .getWidgetSettingsComponent()
            .navigator(WidgetConfigFeatureNavigatorImpl(this, R.id.nav_host_widget_config))
            .configMode(configMode)
            .build()
        // Both components are assigned before inflation, so anything the layout reads through
        // settingsComponent during setContentView finds it initialized.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_widget_config)
        binding.lifecycleOwner = this
    }

    override fun onStop() {
        super.onStop()
        // Any stop, such as pressing Home, finishes the activity and removes its task. Reopening
        // the screen starts the configuration from scratch.
        finishAndRemoveTask()
    }
}
