/*
 * Declares the single entry point through which callers reach every SLNet service: 21 read-only
 * properties, one per service area, plus an access emitter from the auth package. SlnetClientImpl
 * only stores the instances it is given, and SlnetComponent exposes the client as its `client`
 * property. Callers pick a property and call the service behind it; the interface adds no ordering
 * or shared state of its own.
 */
package ru.bravania.lib.slnet

import ru.bravania.lib.slnet.api.SlnetAgreementService
import ru.bravania.lib.slnet.api.SlnetAppService
import ru.bravania.lib.slnet.api.SlnetAuthService
import ru.bravania.lib.slnet.api.SlnetCmdService
import ru.bravania.lib.slnet.api.SlnetDeviceService
import ru.bravania.lib.slnet.api.SlnetEventService
import ru.bravania.lib.slnet.api.SlnetNewsService
import ru.bravania.lib.slnet.api.SlnetObdService
import ru.bravania.lib.slnet.api.SlnetProductsService
import ru.bravania.lib.slnet.api.SlnetRestricted
import ru.bravania.lib.slnet.api.SlnetScoringService
import ru.bravania.lib.slnet.api.SlnetSettingsService
import ru.bravania.lib.slnet.api.SlnetSettingsXmlService
import ru.bravania.lib.slnet.api.SlnetSharingService
import ru.bravania.lib.slnet.api.SlnetTelemetryService
import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.api.SlnetTrackSupportService
import ru.bravania.lib.slnet.api.SlnetTrunkService
import ru.bravania.lib.slnet.api.SlnetUserService
import ru.bravania.lib.slnet.api.SlnetUserSettingsService
import ru.bravania.lib.slnet.auth.SlnetAccessEmitter

/**
 * A barrier for public API used to access SLNet services.
 */
public interface SlnetClient {
    /**
     * Unlike the other properties, this is typed as an emitter from the auth package rather than
     * as a service from the api package.
     */
    public val access: SlnetAccessEmitter
    public val agreement: SlnetAgreementService
    public val app: SlnetAppService
    public val auth: SlnetAuthService
    public val cmd: SlnetCmdService
    public val device: SlnetDeviceService
    public val event: SlnetEventService
    public val news: SlnetNewsService
    public val obd: SlnetObdService
    public val products: SlnetProductsService
    public val scoring: SlnetScoringService
    public val settings: SlnetSettingsService
    /**
     * This is a separate service type from `settings`, so the two are injected and replaced
     * independently.
     */
    public val settingsXml: SlnetSettingsXmlService
    public val share: SlnetSharingService
    /**
     * The property is named `storage` but its type is SlnetRestricted, not a ...Service type, so
     * search for the type name when tracing its use.
     */
    public val storage: SlnetRestricted
    public val telemetry: SlnetTelemetryService
    public val track: SlnetTrackService
    public val trackSupport: SlnetTrackSupportService
    public val trunk: SlnetTrunkService
    public val user: SlnetUserService
    public val userSettings: SlnetUserSettingsService
}
