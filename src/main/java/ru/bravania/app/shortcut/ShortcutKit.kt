package ru.bravania.app.shortcut

private const val TAG = "ShortcutKit"

/**
 * Each observed source has its own id; keep the values distinct.
 */
private const val ID_OBSERVE_CHANGES = 1
private const val ID_OBSERVE_DEVICE_STATE = 2
private const val ID_OBSERVE_SECURITY_STATE = 3
private const val ID_OBSERVE_AUTH_STATE = 4
