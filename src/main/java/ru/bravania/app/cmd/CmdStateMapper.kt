/*
 * Converts the SDK's failed-command state into the app's parcelable CmdStateFailed. Each known
 * domain exception becomes the matching view exception, and its SMS fallback is rebuilt through
 * the private mappers. Those mappers nest: the fallback maps its Sms and its target value. For
 * example, a device-offline exception whose fallback holds a phone, an SmsOn code and an On target
 * becomes CmdRemoteDeviceOffline(SmsFallbackImpl(phone, SmsOn(code), CmdTargetValueOn)).
 */
package ru.bravania.app.cmd

import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed as DomainCmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue as DomainCmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueNone as DomainCmdTargetValueNone
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff as DomainCmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn as DomainCmdTargetValueOn
import ru.bravania.sdk.cmd.domain.exception.CmdLocalCallUnsupportedException
import ru.bravania.sdk.cmd.domain.exception.CmdLocalNoInternetException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceErrorException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceOfflineException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceTimeoutException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteNoDataException
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteUnexpectedStatusException
import ru.bravania.sdk.cmd.domain.exception.SmsFallback as DomainSmsFallback
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackEmpty as DomainSmsFallbackEmpty
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackImpl as DomainSmsFallbackImpl
import ru.bravania.sdk.cmd.domain.model.Sms as DomainSms
import ru.bravania.sdk.cmd.domain.model.SmsAction as DomainSmsAction
import ru.bravania.sdk.cmd.domain.model.SmsCodes as DomainSmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty as DomainSmsEmpty
import ru.bravania.sdk.cmd.domain.model.SmsOff as DomainSmsOff
import ru.bravania.sdk.cmd.domain.model.SmsOn as DomainSmsOn

/**
 * Only the task's command name is kept. The checks run top to bottom, so the first matching type
 * wins. The call-unsupported case carries just its phone, and any exception not listed falls to
 * CmdUnexpected.
 */
fun DomainCmdStateFailed.mapToView(): CmdStateFailed =
    CmdStateFailed(
        task.cmd.name,
        when (val e = error) {
            is CmdRemoteDeviceErrorException -> CmdRemoteDeviceError(e.fallback.mapToView())
            is CmdRemoteDeviceOfflineException -> CmdRemoteDeviceOffline(e.fallback.mapToView())
            is CmdRemoteDeviceTimeoutException -> CmdRemoteDeviceTimeout(e.fallback.mapToView())
            is CmdRemoteNoDataException -> CmdRemoteNoData(e.fallback.mapToView())
            is CmdRemoteUnexpectedStatusException -> CmdRemoteUnexpectedStatus(e.fallback.mapToView())
            is CmdLocalNoInternetException -> CmdLocalNoInternet(e.fallback.mapToView())
            is CmdLocalCallUnsupportedException -> CmdLocalCallUnsupported(e.phone)
            else -> CmdUnexpected
        }
    )

/**
 * These when expressions have no else branch, so adding a domain subtype stops compilation until a
 * branch is added here.
 */
private fun DomainSmsFallback.mapToView(): SmsFallback =
    when (this) {
        is DomainSmsFallbackEmpty -> SmsFallbackEmpty
        is DomainSmsFallbackImpl -> SmsFallbackImpl(phone, sms.mapToView(), targetValue.mapToView())
    }

/**
 * Each SMS variant keeps its code unchanged. SmsCodes carries both the on and off codes, and
 * SmsEmpty maps to the singleton.
 */
private fun DomainSms.mapToView(): Sms =
    when (this) {
        is DomainSmsEmpty -> SmsEmpty
        is DomainSmsAction -> SmsAction(code)
        is DomainSmsOn -> SmsOn(code)
        is DomainSmsOff -> SmsOff(code)
        is DomainSmsCodes -> SmsCodes(on, off)
    }

private fun DomainCmdTargetValue.mapToView(): CmdTargetValue =
    when (this) {
        is DomainCmdTargetValueNone -> CmdTargetValueNone
        is DomainCmdTargetValueOn -> CmdTargetValueOn
        is DomainCmdTargetValueOff -> CmdTargetValueOff
    }
