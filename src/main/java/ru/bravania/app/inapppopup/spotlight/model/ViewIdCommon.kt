/*
 * A ViewId case holding an Int id, so two instances are equal when their ids match.
 */
package ru.bravania.app.inapppopup.spotlight.model

data class ViewIdCommon(val viewId: Int) : ViewId()
