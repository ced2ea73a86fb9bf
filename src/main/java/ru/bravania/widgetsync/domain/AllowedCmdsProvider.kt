/*
 * Supplies the toggle command keys plus the default flavor command list, with duplicates removed
 * and the first occurrence kept.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.cmd.domain.model.CmdKeys
import ru.bravania.widgetrender.utils.defaultFlavorCmdList

internal object AllowedCmdsProvider : () -> List<String> {
    override fun invoke(): List<String> =
        (CmdKeys.Toggle.ALL + defaultFlavorCmdList)
            .distinct()
}
