/*
 * A ViewStatus case that is a singleton and carries no data.
 */
package ru.bravania.app.inapppopup.spotlight.model

object ViewAddEmail : ViewStatus()
