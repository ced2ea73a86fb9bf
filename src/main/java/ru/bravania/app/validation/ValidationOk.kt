/*
 * Success result carrying no data, so one shared instance serves every caller.
 */
package ru.bravania.app.validation

object ValidationOk : Validation()
