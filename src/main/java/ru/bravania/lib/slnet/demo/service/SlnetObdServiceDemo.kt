/*
 * Forwards each OBD request to SlnetDataHolder inside Single.fromCallable, so lookups run on
 * subscription and failures arrive as errors.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.api.SlnetObdService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.model.obd.ObdErrors
import ru.bravania.lib.slnet.model.obd.ObdErrorsRequested
import ru.bravania.lib.slnet.model.obd.ObdParams

class SlnetObdServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetObdService {

  /**
   * deviceId is nullable here and in requestObdErrors but not in getObdErrors; null is passed to
   * the holder unchanged.
   */
  override fun getObdParams(deviceId: Long?): Single<ObdParams> {
    return Single.fromCallable { dataHolder.getObdParams(deviceId) }
  }

  override fun getObdErrors(deviceId: Long): Single<ObdErrors> {
    return Single.fromCallable { dataHolder.getObdErrors(deviceId) }
  }

  override fun requestObdErrors(deviceId: Long?): Single<ObdErrorsRequested> {
    return Single.fromCallable { dataHolder.requestObdErrors(deviceId) }
  }
}
