/*
 * Uses SlidServiceProvider's default get, which returns each given service unchanged.
 */
package ru.bravania.lib.slid.internal

internal class DefaultSlidServiceProvider : SlidServiceProvider
