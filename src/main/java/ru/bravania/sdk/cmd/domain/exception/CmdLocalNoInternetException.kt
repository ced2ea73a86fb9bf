/*
 * No-internet failure of a local command, carrying an SmsFallback and no cause.
 */
package ru.bravania.sdk.cmd.domain.exception

data class CmdLocalNoInternetException(val fallback: SmsFallback) : CmdLocalException(cause = null)
