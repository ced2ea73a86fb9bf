/*
 * Sealed parent for a step's target location: either absent or a rectangle.
 */
package ru.bravania.app.inapppopup.spotlight.model

sealed class TargetCoordinates
