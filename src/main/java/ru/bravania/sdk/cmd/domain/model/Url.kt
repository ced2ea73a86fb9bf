/*
 * A command's URL: either none, or the string held in UrlImpl.
 */
package ru.bravania.sdk.cmd.domain.model

sealed class Url

object UrlEmpty : Url()

data class UrlImpl(val url: String) : Url()
