/*
 * Picks the sedan picture that matches a vehicle's current state and shows it in a Fresco
 * SimpleDraweeView through a data binding adapter. setImage checks which kind of resources the
 * vehicle carries. Default resources go through a theme attribute that is resolved to a drawable
 * id. Defined resources go through a local file path that is turned into a file URI. Both routes
 * test the same five state flags in the same order, so one state picks the same-named picture on
 * either route.
 */
package ru.bravania.app.feature.device.control.binding

import android.content.Context
import android.net.Uri
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemVehicle
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefault
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefined
import ru.bravania.app.feature.device.control.item.ItemVehicleState
import ru.bravania.lib.std.android.getThemeResId

/**
 * Data binding calls this when a layout sets imageSrc on a SimpleDraweeView; the vehicle parameter
 * is non-null in Kotlin.
 */
@BindingAdapter("imageSrc")
fun setImage(imageView: SimpleDraweeView, vehicle: ItemVehicle) {
    // The kind of resources decides the image source; a value matching neither branch leaves the
    // view unchanged.
    when (val resources = vehicle.resources) {
        is ItemVehicleResourcesDefault -> {
            // This call has an ItemVehicleState argument, so it resolves to the private overload
            // below; that overload passes a theme attribute to the imported getThemeResId to get
            // the drawable id.
            imageView.setActualImageResource(imageView.context.getThemeResId(vehicle.state))
        }
        is ItemVehicleResourcesDefined -> {
            // A null path gives a null Uri, so setImageURI receives null rather than a file URI; a
            // non-null path is wrapped as a file URI for Fresco to load.
            imageView.setImageURI(resources.getFilePath(vehicle.state)?.let { Uri.fromFile(File(it)) })
        }
    }
}

/**
 * A when takes the first match, and each condition here also matches states with extra flags set,
 * so branches run from most flags to fewest, with alarm cases first. Every one of the 32 flag
 * combinations gets its own attribute except alarm alone, which fits no alarm branch and falls to
 * sedanMain like an all-false state.
 */
private fun Context.getThemeResId(state: ItemVehicleState): Int =
    when {
        // Must stay first: with all five flags set, every branch below would also match.
        state.alarm && state.door && state.trunk && state.hood && state.engine ->
            getThemeResId(R.attr.sedanOpenHoodDoorTrunkAlarmEngineAlarm)
        state.alarm && state.door && state.trunk && state.hood ->
            getThemeResId(R.attr.sedanOpenHoodDoorTrunkAlarm)
        state.alarm && state.engine && state.door && state.trunk ->
            getThemeResId(R.attr.sedanOpenDoorTrunkAlarmEngineAlarm)
        state.alarm && state.engine && state.hood && state.trunk ->
            getThemeResId(R.attr.sedanOpenHoodTrunkAlarmEngineAlarm)
        state.alarm && state.engine && state.hood && state.door ->
            getThemeResId(R.attr.sedanOpenHoodDoorAlarmEngineAlarm)
        state.alarm && state.door && state.trunk ->
            getThemeResId(R.attr.sedanOpenDoorTrunkAlarm)
        state.alarm && state.hood && state.trunk ->
            getThemeResId(R.attr.sedanOpenHoodTrunkAlarm)
        state.alarm && state.hood && state.door ->
            getThemeResId(R.attr.sedanOpenHoodDoorAlarm)
        state.alarm && state.engine && state.hood ->
            getThemeResId(R.attr.sedanOpenHoodAlarmEngineAlarm)
        // Example: alarm, door and engine set, hood and trunk clear; every earlier branch needs
        // hood or trunk, so this is the first match.
        state.alarm && state.engine && state.door ->
            getThemeResId(R.attr.sedanOpenDoorAlarmEngineAlarm)
        state.alarm && state.engine && state.trunk ->
            getThemeResId(R.attr.sedanOpenTrunkAlarmEngineAlarm)
        state.alarm && state.trunk ->
            getThemeResId(R.attr.sedanOpenTrunkAlarm)
        state.alarm && state.hood ->
            getThemeResId(R.attr.sedanOpenHoodAlarm)
        state.alarm && state.door ->
            getThemeResId(R.attr.sedanOpenDoorAlarm)
        state.alarm && state.engine ->
            getThemeResId(R.attr.sedanMainEngineAlarm)
        // Past this point alarm is either false or the only flag set, so hood, door, trunk and
        // engine alone choose the picture.
        state.hood && state.door && state.trunk && state.engine ->
            getThemeResId(R.attr.sedanOpenHoodDoorTrunkEngineStarted)
        state.hood && state.door && state.trunk ->
            getThemeResId(R.attr.sedanOpenHoodDoorTrunk)
        // Example: door, trunk and engine set; the two branches above need hood, so this branch
        // wins.
        state.door && state.trunk && state.engine ->
            getThemeResId(R.attr.sedanOpenDoorTrunkEngineStarted)
        state.hood && state.trunk && state.engine ->
            getThemeResId(R.attr.sedanOpenHoodTrunkEngineStarted)
        state.hood && state.door && state.engine ->
            getThemeResId(R.attr.sedanOpenHoodDoorEngineStarted)
        state.door && state.trunk ->
            getThemeResId(R.attr.sedanOpenDoorTrunk)
        state.hood && state.trunk ->
            getThemeResId(R.attr.sedanOpenHoodTrunk)
        state.hood && state.door ->
            getThemeResId(R.attr.sedanOpenHoodDoor)
        state.hood && state.engine ->
            getThemeResId(R.attr.sedanOpenHoodEngineStarted)
        state.door && state.engine ->
            getThemeResId(R.attr.sedanOpenDoorEngineStarted)
        state.trunk && state.engine ->
            getThemeResId(R.attr.sedanOpenTrunkEngineStarted)
        state.trunk ->
            getThemeResId(R.attr.sedanOpenTrunk)
        state.hood ->
            getThemeResId(R.attr.sedanOpenHood)
        state.door ->
            getThemeResId(R.attr.sedanOpenDoor)
        state.engine ->
            getThemeResId(R.attr.sedanMainEngineStarted)
        else -> getThemeResId(R.attr.sedanMain)
    }

/**
 * Uses the same table as the theme mapping but reads the matching path property, so the two tables
 * must change together. The result may be null, and setImage passes that on as a null Uri.
 */
private fun ItemVehicleResourcesDefined.getFilePath(state: ItemVehicleState): String? =
    when {
        // The same first-match order applies: the all-five case must come before any subset.
        state.alarm && state.door && state.trunk && state.hood && state.engine ->
            sedanOpenHoodDoorTrunkAlarmEngineAlarm
        state.alarm && state.door && state.trunk && state.hood ->
            sedanOpenHoodDoorTrunkAlarm
        state.alarm && state.engine && state.door && state.trunk ->
            sedanOpenDoorTrunkAlarmEngineAlarm
        state.alarm && state.engine && state.hood && state.trunk ->
            sedanOpenHoodTrunkAlarmEngineAlarm
        state.alarm && state.engine && state.hood && state.door ->
            sedanOpenHoodDoorAlarmEngineAlarm
        state.alarm && state.door && state.trunk ->
            sedanOpenDoorTrunkAlarm
        state.alarm && state.hood && state.trunk ->
            sedanOpenHoodTrunkAlarm
        state.alarm && state.hood && state.door ->
            sedanOpenHoodDoorAlarm
        state.alarm && state.engine && state.hood ->
            sedanOpenHoodAlarmEngineAlarm
        state.alarm && state.engine && state.door ->
            sedanOpenDoorAlarmEngineAlarm
        state.alarm && state.engine && state.trunk ->
            sedanOpenTrunkAlarmEngineAlarm
        state.alarm && state.trunk ->
            sedanOpenTrunkAlarm
        state.alarm && state.hood ->
            sedanOpenHoodAlarm
        state.alarm && state.door ->
            sedanOpenDoorAlarm
        state.alarm && state.engine ->
            sedanMainEngineAlarm
        state.hood && state.door && state.trunk && state.engine ->
            sedanOpenHoodDoorTrunkEngineStarted
        state.hood && state.door && state.trunk ->
            sedanOpenHoodDoorTrunk
        state.door && state.trunk && state.engine ->
            sedanOpenDoorTrunkEngineStarted
        state.hood && state.trunk && state.engine ->
            sedanOpenHoodTrunkEngineStarted
        state.hood && state.door && state.engine ->
            sedanOpenHoodDoorEngineStarted
        state.door && state.trunk ->
            sedanOpenDoorTrunk
        state.hood && state.trunk ->
            sedanOpenHoodTrunk
        state.hood && state.door ->
            sedanOpenHoodDoor
        state.hood && state.engine ->
            sedanOpenHoodEngineStarted
        state.door && state.engine ->
            sedanOpenDoorEngineStarted
        state.trunk && state.engine ->
            sedanOpenTrunkEngineStarted
        state.trunk ->
            sedanOpenTrunk
        state.hood ->
            sedanOpenHood
        state.door ->
            sedanOpenDoor
        state.engine ->
            sedanMainEngineStarted
        else -> sedanMain
    }
