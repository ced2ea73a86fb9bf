/*
 * Declares how command shortcuts are published or cleared.
 */
package ru.bravania.app.shortcut

interface CmdShortcutManager {
  fun attachCmdShortcuts(itemsCmd: ItemsCmd, controlWithoutAuth: Boolean, biometricsEnabled: Boolean)
  fun removeCmdShortcuts()
}
