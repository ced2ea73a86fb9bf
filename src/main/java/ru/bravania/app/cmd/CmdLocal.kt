/*
 * Sealed branch of CmdException that, unlike CmdRemote, declares no shared fallback.
 */
package ru.bravania.app.cmd

sealed class CmdLocal : CmdException()
