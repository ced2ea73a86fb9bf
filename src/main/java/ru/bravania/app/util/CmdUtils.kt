package ru.bravania.app.util

import ru.bravania.widgetsync.utils.createCmdIconUri as createWidgetCmdIconUri

/**
 * Command helpers shared by the command screen and the shortcuts.
 */
object CmdUtils {

    /** The URL of a command's icon: the same one the widgets load. */
    fun createCmdIconUri(baseUrl: String, key: String): String = createWidgetCmdIconUri(baseUrl, key)
}
