/*
 * Ignores every call, so no shortcut is ever published or removed.
 */
package ru.bravania.app.shortcut

object CmdShortcutManagerDummy : CmdShortcutManager {
  override fun attachCmdShortcuts(
    itemsCmd: ItemsCmd,
    controlWithoutAuth: Boolean,
    biometricsEnabled: Boolean
  ) {
  }

  override fun removeCmdShortcuts() {
  }
}
