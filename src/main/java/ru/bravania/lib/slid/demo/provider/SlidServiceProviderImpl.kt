/*
 * Builds the object callers get in place of a service. For six service interfaces it returns a
 * selector that holds both the given real service and an injected demo one, and asks DemoProvider
 * on every call which one to use. All selectors made here share the same DemoProvider instance, so
 * one flag controls them all. Because the flag is read per call, changing it also redirects
 * selectors that were made earlier. Services of any other type go to the interface's default get.
 */
package ru.bravania.lib.slid.demo.provider

import javax.inject.Inject

import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.api.SlidRestoreService
import ru.bravania.lib.slid.api.SlidService
import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.demo.selector.SlidAppServiceSelector
import ru.bravania.lib.slid.demo.selector.SlidContactServiceSelector
import ru.bravania.lib.slid.demo.selector.SlidFeedbackServiceSelector
import ru.bravania.lib.slid.demo.selector.SlidLoginServiceSelector
import ru.bravania.lib.slid.demo.selector.SlidRestoreServiceSelector
import ru.bravania.lib.slid.demo.selector.SlidUserServiceSelector
import ru.bravania.lib.slid.demo.service.SlidAppServiceDemo
import ru.bravania.lib.slid.demo.service.SlidContactServiceDemo
import ru.bravania.lib.slid.demo.service.SlidFeedbackServiceDemo
import ru.bravania.lib.slid.demo.service.SlidLoginServiceDemo
import ru.bravania.lib.slid.demo.service.SlidRestoreServiceDemo
import ru.bravania.lib.slid.demo.service.SlidUserServiceDemo
import ru.bravania.lib.slid.internal.SlidAppService
import ru.bravania.lib.slid.internal.SlidContactService
import ru.bravania.lib.slid.internal.SlidServiceProvider
import ru.bravania.lib.slid.internal.SlidUserService

/**
 * Wraps each known service in a selector that switches between the real and the demo implementation.
 */
class SlidServiceProviderImpl @Inject constructor(
        private val demoProvider: DemoProvider,
        private val demoAppService: SlidAppServiceDemo,
        private val demoLoginService: SlidLoginServiceDemo,
        private val demoContactService: SlidContactServiceDemo,
        private val demoFeedbackService: SlidFeedbackServiceDemo,
        private val demoRestoreService: SlidRestoreServiceDemo,
        private val demoUserService: SlidUserServiceDemo
) : SlidServiceProvider {

    /**
     * The when tests types in order and the first match wins, so a service that implements two of
     * these interfaces is wrapped only by the earlier branch. The branches produce unrelated
     * selector types, which is why the result is cast back to T without a check. Each selector
     * implements the interface its branch matched on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : SlidService> get(service: T): T = when (service) {
        is SlidAppService -> SlidAppServiceSelector(demoProvider, service, demoAppService)
        is SlidLoginService -> SlidLoginServiceSelector(demoProvider, service, demoLoginService)
        is SlidContactService -> SlidContactServiceSelector(demoProvider, service, demoContactService)
        is SlidFeedbackService -> SlidFeedbackServiceSelector(demoProvider, service, demoFeedbackService)
        is SlidRestoreService -> SlidRestoreServiceSelector(demoProvider, service, demoRestoreService)
        is SlidUserService -> SlidUserServiceSelector(demoProvider, service, demoUserService)
        else -> super.get(service)
    } as T
}
