/*
 * Private key names that match the JSON fields of AppCode and AppToken.
 */
package ru.bravania.lib.slid.model.app

private const val KEY_CODE = "code"
private const val KEY_TOKEN = "token"
