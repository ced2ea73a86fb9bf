/*
 * Stateless failure singleton, kept apart from ValidationEmpty so callers can tell the two
 * failures apart.
 */
package ru.bravania.app.validation

object ValidationRegex : ValidationFailed()
