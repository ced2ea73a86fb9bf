/*
 * Forwards each SlnetObdService call to demo or origin depending on provider.isDemoEnabled, read
 * at call time, and passes the arguments through without change.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetObdService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.obd.ObdErrors
import ru.bravania.lib.slnet.model.obd.ObdErrorsRequested
import ru.bravania.lib.slnet.model.obd.ObdParams

class SlnetObdServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetObdService,
    private val demo: SlnetObdService
) : SlnetObdService {

    /**
     * deviceId is nullable here and in requestObdErrors, and a null is forwarded as is because
     * this class does no check of its own.
     */
    override fun getObdParams(deviceId: Long?): Single<ObdParams> = if (provider.isDemoEnabled) {
        demo.getObdParams(deviceId)
    } else {
        origin.getObdParams(deviceId)
    }

    /**
     * Unlike the other two methods, getObdErrors takes a non-null id.
     */
    override fun getObdErrors(deviceId: Long): Single<ObdErrors> = if (provider.isDemoEnabled) {
        demo.getObdErrors(deviceId)
    } else {
        origin.getObdErrors(deviceId)
    }

    override fun requestObdErrors(deviceId: Long?): Single<ObdErrorsRequested> = if (provider.isDemoEnabled) {
        demo.requestObdErrors(deviceId)
    } else {
        origin.requestObdErrors(deviceId)
    }
}
