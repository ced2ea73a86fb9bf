/*
 * Accuracy variant holding an integer radius, compared by value.
 */
package ru.bravania.app.inapppopup.rate

internal data class AccuracyImpl(val radius: Int): Accuracy()
