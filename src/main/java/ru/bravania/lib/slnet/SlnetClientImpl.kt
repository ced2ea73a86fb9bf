/*
 * Implements SlnetClient as a plain holder. Each constructor argument becomes the override of the
 * same name, so every property returns exactly the object passed in and never changes afterwards.
 * There is no logic, caching or lifecycle here. Building, scoping and any sharing of these
 * services are decided by whoever calls the constructor, so two clients built from the same
 * service objects share them.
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
 * The parameter order differs from the order of the interface's properties. All 21 parameter types
 * are distinct, so a positional call with two arguments swapped fails to compile rather than
 * silently wiring the wrong service.
 */
class SlnetClientImpl(
    override val auth: SlnetAuthService,
    override val app: SlnetAppService,
    override val user: SlnetUserService,
    override val userSettings: SlnetUserSettingsService,
    override val device: SlnetDeviceService,
    override val cmd: SlnetCmdService,
    override val telemetry: SlnetTelemetryService,
    override val event: SlnetEventService,
    override val settings: SlnetSettingsService,
    override val settingsXml: SlnetSettingsXmlService,
    override val scoring: SlnetScoringService,
    override val products: SlnetProductsService,
    override val obd: SlnetObdService,
    override val track: SlnetTrackService,
    override val trackSupport: SlnetTrackSupportService,
    override val storage: SlnetRestricted,
    override val access: SlnetAccessEmitter,
    override val agreement: SlnetAgreementService,
    override val news: SlnetNewsService,
    override val trunk: SlnetTrunkService,
    override val share: SlnetSharingService
) : SlnetClient
