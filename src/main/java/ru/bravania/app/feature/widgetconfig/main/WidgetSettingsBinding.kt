/*
 * Data-binding adapters that turn an ItemWidgetSettings or ConfigMode into view state on the
 * settings screen: the third-button icon, the chosen command's name, the third-button mode label
 * and the save button text. Each adapter sets only visibility or text from the bound value and
 * returns the same view it was given.
 */
package ru.bravania.app.feature.widgetconfig.main

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.SimpleDraweeView
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.model.ConfigMode
import ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings
import ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig
import ru.bravania.widgetsync.utils.createCmdIconUri

@BindingAdapter("thirdButtonConfig")
fun setThirdButtonConfig(view: SimpleDraweeView, settings: ItemWidgetSettings): SimpleDraweeView {
    val isSimpleCmd = settings.thirdButton is ThirdButtonConfig.Cmd
    // The icon needs both a single chosen command and control without auth, e.g. a Cmd config with
    // controlWithoutAuth false hides the view and loads no image.
    val showControl =  isSimpleCmd && settings.controlWithoutAuth

    if (showControl) {
        val cmdConfig = settings.thirdButton as ThirdButtonConfig.Cmd
        val iconUri = createCmdIconUri(settings.baseUrl, cmdConfig.cmdKey)
        view.setImageURI(iconUri)
    }

    view.visibility = if (showControl) View.VISIBLE else View.GONE

    return view
}

@BindingAdapter("personalChoiceDesc")
fun setPersonalChoiceDesc(view: TextView, settings: ItemWidgetSettings): TextView {
    var needToShow = false
    val thirdButton = settings.thirdButton
    if (thirdButton is ThirdButtonConfig.Cmd) {
        val cmdConfig = thirdButton
        view.text = cmdConfig.cmdName
        // A Cmd whose key was not found in the device's command list carries an empty name, so the
        // description stays hidden.
        needToShow = cmdConfig.cmdName.isNotBlank()
    }

    // For configs other than Cmd the text is left unchanged and the view is only hidden.
    view.visibility = when (needToShow) {
        true -> View.VISIBLE
        false -> View.GONE
    }

    return view
}

@BindingAdapter("thirdButtonMode")
fun setThirdButtonMode(view: TextView, settings: ItemWidgetSettings): TextView {
    val context = view.context

    // Any config other than AllCommands or Cmd gets the empty-button label.
    val text = when (settings.thirdButton) {
        is ThirdButtonConfig.AllCommands -> context.getString(R.string.widgetconfig_all_commands_option)
        is ThirdButtonConfig.Cmd -> context.getString(R.string.widgetconfig_personal_choice_option)
        else -> context.getString(R.string.widgetconfig_empty_button_option)
    }
    view.setText(text)

    return view
}

@BindingAdapter("saveConfigButtonText")
fun setSaveConfigButtonText(view: Button, configMode: ConfigMode): Button {
    // Only RECONFIGURE gets the save-changes label; every other mode reads as adding a widget.
    val buttonTextId = if (configMode == ConfigMode.RECONFIGURE) {
        R.string.widgetconfig_save_changes_button_text
    } else {
        R.string.widgetconfig_add_widget_button_text
    }

    view.text = view.context.getString(buttonTextId)

    return view
}
