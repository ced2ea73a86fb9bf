/*
 * Sends buffered event maps to AppMetrica under a single event name. Construction activates the
 * library and a reporter for the API key. buffer then collects distinct maps in memory, and report
 * sends each map under rootName and empties the list. Nothing is sent until report is called.
 */
package ru.bravania.lib.statistics.yandex

import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import ru.bravania.lib.log.SLog
import ru.bravania.lib.statistics.Statistics

class StatisticsYandex(
    private val apiKey: String,
    private val rootName: String,
    private val context: Context
) : Statistics {

  /**
   * Set by initialize. Because report calls it with ?., a null reporter sends nothing, but the
   * list is still cleared.
   */
  private var reporter: IReporter? = null
  private var eventsList: List<Map<String, Any>> = listOf()

  init {
    initialize()
  }

  private fun initialize() {
    SLog.v(TAG, "[initialize] initializing statistics; rootName: %s", rootName)
    YandexMetricaConfig.newConfigBuilder(apiKey)
        .handleFirstActivationAsUpdate(true)
        .withLocationTracking(false)
        .withLogs()
        .withStatisticsSending(true)
        .build()
        .also { YandexMetrica.activate(context, it) }
    ReporterConfig.newConfigBuilder(apiKey)
        .withLogs()
        .withStatisticsSending(true)
        .build()
        .also { YandexMetrica.activateReporter(context, it) }
    reporter = YandexMetrica.getReporter(context, apiKey)
  }

  override fun buffer(data: Map<String, Any>) {
    // distinct drops maps equal to one already held. For example, buffering {a=1} twice before a
    // report keeps one copy, so it is sent once.
    eventsList = (eventsList + data).distinct()
    SLog.v(TAG, "[buffer] data: %s, list: %s", data, eventsList)
  }

  override fun report() {
    SLog.v(TAG, "[report] rootName: %s, data: %s", rootName, eventsList)
    eventsList.forEach {
      reporter?.reportEvent(rootName, it)
    }
    // Cleared after sending so the next report does not resend the same events.
    eventsList = listOf()
  }
}
