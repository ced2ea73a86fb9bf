/*
 * Hands the library its services through SlnetServiceProvider. Each service instance passed to get
 * is matched by type and wrapped in a selector built from three things: the shared DemoProvider,
 * the incoming service, and the injected demo implementation of the same kind. No selectors are
 * cached, so every get call builds a fresh one, while the DemoProvider and demo objects are the
 * same instances each time. Types with no branch here go to the interface's inherited get. Adding
 * a service kind takes a constructor parameter, a when branch and a matching selector class.
 */
package ru.bravania.lib.slnet.demo.provider

import javax.inject.Inject

import ru.bravania.lib.slnet.api.SlnetEventService
import ru.bravania.lib.slnet.api.SlnetObdService
import ru.bravania.lib.slnet.api.SlnetScoringService
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.api.SlnetSharingService
import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.api.SlnetTrackSupportService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.demo.selector.SlnetAuthServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetCmdServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetDeviceServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetEventServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetNewsServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetObdServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetProductsServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetScoringServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetSettingsServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetSharingServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetStorageServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetTrackServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetTrackSupportServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetTrunkServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetUserServiceSelector
import ru.bravania.lib.slnet.demo.selector.SlnetUserSettingsServiceSelector
import ru.bravania.lib.slnet.demo.service.SlnetAuthServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetCmdServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetDeviceServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetEventServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetNewsServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetObdServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetProductsServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetScoringServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetSettingsServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetSharingServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetStorageServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetTrackServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetTrackSupportServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetTrunkServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetUserServiceDemo
import ru.bravania.lib.slnet.demo.service.SlnetUserSettingsServiceDemo
import ru.bravania.lib.slnet.internal.SlnetAuthService
import ru.bravania.lib.slnet.internal.SlnetCmdService
import ru.bravania.lib.slnet.internal.SlnetDeviceService
import ru.bravania.lib.slnet.internal.SlnetNewsService
import ru.bravania.lib.slnet.internal.SlnetProductsService
import ru.bravania.lib.slnet.internal.SlnetServiceProvider
import ru.bravania.lib.slnet.internal.SlnetSettingsService
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.internal.SlnetTrunkService
import ru.bravania.lib.slnet.internal.SlnetUserService
import ru.bravania.lib.slnet.internal.SlnetUserSettingsService

/**
 * Receives the DemoProvider and one demo implementation for each of the sixteen service kinds
 * handled in get. The fields are read only in get and never reassigned, so all selectors made by
 * one provider instance share these objects.
 */
class SlnetServiceProviderImpl @Inject constructor(
    private val demoProvider: DemoProvider,
    private val demoAuthService: SlnetAuthServiceDemo,
    private val demoUserService: SlnetUserServiceDemo,
    private val demoDeviceService: SlnetDeviceServiceDemo,
    private val demoSettingsService: SlnetSettingsServiceDemo,
    private val demoCmdService: SlnetCmdServiceDemo,
    private val demoEventService: SlnetEventServiceDemo,
    private val demoStorageService: SlnetStorageServiceDemo,
    private val demoNewsService: SlnetNewsServiceDemo,
    private val demoSharingService: SlnetSharingServiceDemo,
    private val demoTrunkService: SlnetTrunkServiceDemo,
    private val demoUserSettingsService: SlnetUserSettingsServiceDemo,
    private val demoProductsService: SlnetProductsServiceDemo,
    private val demoObdService: SlnetObdServiceDemo,
    private val demoScoringService: SlnetScoringServiceDemo,
    private val demoTrackService: SlnetTrackServiceDemo,
    private val demoTrackSupportService: SlnetTrackSupportServiceDemo,
) : SlnetServiceProvider {

    /**
     * The branches are tested from top to bottom and the first matching is-check wins. An object
     * that implements two of these interfaces therefore gets the selector of the earlier branch.
     * The sharing branch passes the demo service before the real one, unlike every other branch,
     * so swapping it to match the others would not fit that selector's constructor. The cast to T
     * is unchecked because T is erased, so it is not verified at runtime against the requested
     * type. A selector that does not implement that type would only fail where the caller uses the
     * result. Example: passing a SlnetTrackService returns a new SlnetTrackServiceSelector typed
     * as that same T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : SlnetService> get(service: T): T = when (service) {
        is SlnetAuthService -> SlnetAuthServiceSelector(demoProvider, service, demoAuthService)
        is SlnetUserService -> SlnetUserServiceSelector(demoProvider, service, demoUserService)
        is SlnetDeviceService -> SlnetDeviceServiceSelector(demoProvider, service, demoDeviceService)
        is SlnetSettingsService -> SlnetSettingsServiceSelector(demoProvider, service, demoSettingsService)
        is SlnetCmdService -> SlnetCmdServiceSelector(demoProvider, service, demoCmdService)
        is SlnetEventService -> SlnetEventServiceSelector(demoProvider, service, demoEventService)
        is SlnetStorageService -> SlnetStorageServiceSelector(demoProvider, service, demoStorageService)
        is SlnetNewsService -> SlnetNewsServiceSelector(demoProvider, service, demoNewsService)
        is SlnetSharingService -> SlnetSharingServiceSelector(demoProvider, demoSharingService, service)
        is SlnetTrunkService -> SlnetTrunkServiceSelector(demoProvider, service, demoTrunkService)
        is SlnetUserSettingsService -> SlnetUserSettingsServiceSelector(
            demoProvider,
            service,
            demoUserSettingsService
        )
        is SlnetProductsService -> SlnetProductsServiceSelector(demoProvider, service, demoProductsService)
        is SlnetObdService -> SlnetObdServiceSelector(demoProvider, service, demoObdService)
        is SlnetScoringService -> SlnetScoringServiceSelector(demoProvider, service, demoScoringService)
        is SlnetTrackService -> SlnetTrackServiceSelector(demoProvider, service, demoTrackService)
        is SlnetTrackSupportService -> SlnetTrackSupportServiceSelector(
            demoProvider,
            service,
            demoTrackSupportService,
        )
        else -> super.get(service)
    } as T
}
