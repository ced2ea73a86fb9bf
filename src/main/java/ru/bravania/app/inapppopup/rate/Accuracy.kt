/*
 * Sealed root of the accuracy variants, with a shared precision constant.
 */
package ru.bravania.app.inapppopup.rate

internal sealed class Accuracy {

    companion object {
        internal const val GOOD_PRECISION = 100L
    }
}
