/*
 * Wires the demo SLID graph by hand. One data holder reads JSON resources through the Android
 * reader and parses them with the module's Gson. Six demo services share that holder, and a
 * service provider combines them with the demo flag. The whole graph is built once, when the
 * component is constructed.
 */
package ru.bravania.lib.slid.demo

import android.content.Context
import ru.bravania.lib.slid.demo.data.SlidDataReaderAndroid
import ru.bravania.lib.slid.demo.provider.SlidServiceProviderImpl
import ru.bravania.lib.slid.demo.service.SlidAppServiceDemo
import ru.bravania.lib.slid.demo.service.SlidContactServiceDemo
import ru.bravania.lib.slid.demo.service.SlidFeedbackServiceDemo
import ru.bravania.lib.slid.demo.service.SlidLoginServiceDemo
import ru.bravania.lib.slid.demo.service.SlidRestoreServiceDemo
import ru.bravania.lib.slid.demo.service.SlidUserServiceDemo
import ru.bravania.lib.slid.demo.data.SlidDataHolderImpl
import ru.bravania.lib.slid.internal.SlidServiceProvider

/**
 * Provides the service provider that answers SLID calls from the demo data while demo mode is on.
 */
interface SlidDemoComponent {

    val slidServiceProvider: SlidServiceProvider
}

/**
 * Builds the demo graph of [SlidDemoModule] for the raw resources of [context].
 */
class DefaultSlidDemoComponent(
    context: Context,
    demoEnabledProvider: DemoProvider
) : SlidDemoComponent {

    override val slidServiceProvider: SlidServiceProvider = SlidDemoModule().run {
        // A single holder backs all six demo services, so they all read the same demo data.
        val holder = provideDataHolder(SlidDataHolderImpl(provideGson(), SlidDataReaderAndroid(context)))
        // The services are passed by position, so their order must match the parameter order of
        // the SlidServiceProviderImpl constructor.
        provideServiceProvider(
            SlidServiceProviderImpl(
                demoEnabledProvider,
                SlidAppServiceDemo(holder),
                SlidLoginServiceDemo(holder),
                SlidContactServiceDemo(holder),
                SlidFeedbackServiceDemo(holder),
                SlidRestoreServiceDemo(holder),
                SlidUserServiceDemo(holder)
            )
        )
    }
}
