/*
 * Pairs a phone number with a code, both non-null strings.
 */
package ru.bravania.app.feature.appsupport.model

data class DeviceSmsData(val phone: String, val code: String)
