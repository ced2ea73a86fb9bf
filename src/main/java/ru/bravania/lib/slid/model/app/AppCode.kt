/*
 * Gson model that wraps a code string read from the JSON "code" field.
 */
package ru.bravania.lib.slid.model.app

import com.google.gson.annotations.SerializedName

data class AppCode(@SerializedName("code") val value: String?)
