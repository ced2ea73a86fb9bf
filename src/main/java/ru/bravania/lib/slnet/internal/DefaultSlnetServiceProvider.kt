/*
 * Relies on the interface's default get, which returns the service unchanged.
 */
package ru.bravania.lib.slnet.internal

class DefaultSlnetServiceProvider : SlnetServiceProvider {
}
