/*
 * Parcelable singleton SmsFallback variant with no data and a fixed toString.
 */
package ru.bravania.app.cmd

import kotlinx.parcelize.Parcelize

@Parcelize
object SmsFallbackEmpty : SmsFallback() {
    override fun toString(): String = "SmsFallbackEmpty"
}
