/*
 * Closed set of ways to say which screens may show popups.
 */
package ru.bravania.app.inapppopup.model

sealed class AffectedViews
