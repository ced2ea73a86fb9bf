package ru.bravania.sdk.cmd.data

import ru.bravania.lib.slnet.model.cmd.CmdLibrary

/**
 * Pairs a command library with whether it came from the API or local storage.
 */
internal data class CmdData(
    val src: Source,
    val library: CmdLibrary
) {

    enum class Source {

        /**
         * [CmdLibrary] loaded from API (remote)
         */
        REMOTE,

        /**
         * [CmdLibrary] loaded from storage (local)
         */
        LOCAL
    }
}
