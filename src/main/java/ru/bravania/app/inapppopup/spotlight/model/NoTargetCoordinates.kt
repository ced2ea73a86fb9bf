/*
 * Singleton marking that a spotlight step has no target to highlight.
 */
package ru.bravania.app.inapppopup.spotlight.model

object NoTargetCoordinates : TargetCoordinates()
