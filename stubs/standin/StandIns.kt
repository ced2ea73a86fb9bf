// Stand-ins for the vendor's SLID and SLNET servers: starts both; main starts them alone.
package standin

import java.io.File
import standin.slid.SlidStandIn
import standin.slnet.SlnetStandIn

/**
 * The stand-ins for the vendor's two servers, SLID and SLNET, started together on free ports of
 * 127.0.0.1. [slidUrl] and [slnetUrl] are the base URLs the clients take (the "slid" and "slnet"
 * of the app's stored URLs); [outbox] holds the codes the servers "sent". The data files are read
 * from [dataDir] (by default stubs/standin/data below the working directory, which is the project
 * root).
 */
class StandIns private constructor(val slid: SlidStandIn, val slnet: SlnetStandIn, val outbox: Outbox) {

    val slidUrl: String get() = slid.url

    val slnetUrl: String get() = slnet.url

    fun stop() {
        slnet.stop()
        slid.stop()
    }

    companion object {

        const val DEFAULT_DATA_DIR = "stubs/standin/data"

        @JvmStatic
        @JvmOverloads
        fun start(dataDir: File = File(System.getProperty("standin.data", DEFAULT_DATA_DIR))): StandIns {
            val outbox = Outbox()
            val slid = SlidStandIn(dataDir, outbox).start()
            val slnet = SlnetStandIn(dataDir, slid).start()
            return StandIns(slid, slnet, outbox)
        }

        /**
         * Starts both and prints their URLs, then the JSON the app's "urls" preference takes; runs
         * until stopped. The one argument, if given, is the data directory.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIns = args.firstOrNull()?.let { start(File(it)) } ?: start()
            println("SLID  ${standIns.slidUrl}")
            println("SLNET ${standIns.slnetUrl}")
            println("""urls {"slid":"${standIns.slidUrl}","slnet":"${standIns.slnetUrl}"}""")
            Runtime.getRuntime().addShutdownHook(Thread { standIns.stop() })
            Thread.currentThread().join()
        }
    }
}
