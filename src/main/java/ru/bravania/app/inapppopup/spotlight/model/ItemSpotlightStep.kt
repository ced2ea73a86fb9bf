/*
 * Sealed parent of the view models for spotlight steps, filled or empty.
 */
package ru.bravania.app.inapppopup.spotlight.model

sealed class ItemSpotlightStep
