/*
 * A ViewId case that is a singleton, so it has no numeric id.
 */
package ru.bravania.app.inapppopup.spotlight.model

object ViewIdAddEmail : ViewId()
