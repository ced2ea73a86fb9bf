/*
 * Sealed branch of CmdException in which every case must supply an SmsFallback.
 */
package ru.bravania.app.cmd

sealed class CmdRemote : CmdException() {
    abstract val fallback: SmsFallback
}
