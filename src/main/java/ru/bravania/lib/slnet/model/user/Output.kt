/*
 * Private JSON key names for user responses: user id, user data, device lists, code and
 * codestring.
 */
package ru.bravania.lib.slnet.model.user

private const val KEY_USER_ID = "user_id"
private const val KEY_USER_DATA = "user_data"
private const val KEY_DEVICES = "devices"
private const val KEY_SHARED_DEVICES = "shared_devices"
private const val KEY_DESCRIPTION = "codestring"
private const val KEY_CODE = "code"
