/*
 * Holds device details as a concrete About; every field defaults to an empty string or
 * SimInfoEmpty, except vinApproved, which defaults to true.
 */
package ru.bravania.sdk.settings.domain.model

data class AboutImpl(val name: String = "",
                     val phone: String = "",
                     val simInfo: SimInfo = SimInfoEmpty,
                     val typename: String = "",
                     val imei: String = "",
                     val firmware: String = "",
                     val vin: String = "",
                     val serial: String = "",
                     val vinApproved: Boolean = true) : About()
