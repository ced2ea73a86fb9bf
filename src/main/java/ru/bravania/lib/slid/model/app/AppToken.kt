/*
 * Gson model that wraps a token string read from the JSON "token" field.
 */
package ru.bravania.lib.slid.model.app

import com.google.gson.annotations.SerializedName

data class AppToken(@SerializedName("token") val value: String?)
