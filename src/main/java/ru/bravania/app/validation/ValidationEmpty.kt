/*
 * Stateless failure singleton, so it can be matched directly in when or compared by identity.
 */
package ru.bravania.app.validation

object ValidationEmpty : ValidationFailed()
