package ru.bravania.app.feature.device.map.google

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.bravania.app.feature.device.map.TrackViewModel

/**
 * Bound reference to hideEventsBottomSheet with arity 0. The receiver must be a TrackViewModel, or
 * the cast in hide fails on invoke.
 */
class BottomSheetHideAction(viewModel: Any?) :
    FunctionReferenceImpl(
        0,
        viewModel,
        TrackViewModel::class.java,
        "hideEventsBottomSheet",
        "hideEventsBottomSheet()V",
        0
    ), Function0<Unit> {

    override fun invoke() {
        hide()
    }

    fun hide() {
        (receiver as TrackViewModel).hideEventsBottomSheet()
    }
}
