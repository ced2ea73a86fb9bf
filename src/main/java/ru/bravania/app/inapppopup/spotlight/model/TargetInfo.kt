/*
 * Builds the overlay content for each spotlight step: a shape sized from the highlighted view,
 * localized title and description, button labels, and where the text box sits. getTargetUiInfo
 * dispatches on the step type to one private builder per step. getAddEmailInfo covers a closing
 * step that has no target view. TargetInfo then pairs that content with the step's place in the
 * sequence and its coordinates.
 */
package ru.bravania.app.inapppopup.spotlight.model

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.R
import ru.bravania.app.inapppopup.spotlight.shape.Circle
import ru.bravania.app.inapppopup.spotlight.shape.NoShape
import ru.bravania.app.inapppopup.spotlight.shape.Rectangle
import ru.bravania.app.inapppopup.spotlight.view.SpotlightOverlay
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher

private const val EMPTY: String = ""

/**
 * Only the six listed step types have a target, and any other type throws IllegalStateException,
 * so callers must route other steps elsewhere. The builders read width and height when called, so
 * a view not yet laid out yields a zero-sized shape such as Rectangle(0f, 0f).
 */
fun View.getTargetUiInfo(type: SpotlightStepType): TargetUiInfo = when (type) {
    SpotlightStepType.UNAUTHORIZED_CONTROL -> this.getUnauthorizedControlTarget()
    SpotlightStepType.SETTINGS -> this.getSettingsTarget()
    SpotlightStepType.COMMANDS -> this.getCommandsTarget()
    SpotlightStepType.HISTORY -> this.getHistoryTarget()
    SpotlightStepType.RATING -> this.getRatingTarget()
    SpotlightStepType.SCREEN_LOCK -> this.getScreenLockTarget()
    else -> error("Invalid step: $type")
}

/**
 * This is the only step whose text box is placed at BOTTOM. It uses the first of the two security
 * strings, with next and skip buttons.
 */
private fun View.getScreenLockTarget(): TargetUiInfo = TargetUiInfo(
    shape = Rectangle(width.toFloat(), height.toFloat()),
    title = resources.getString(R.string.spotlight_security_step_1_of_2_title),
    desc = resources.getString(R.string.spotlight_security_step_1_of_2_desc),
    nextBtnTitle = resources.getString(R.string.next_step),
    skipBtnTitle = resources.getString(R.string.skip),
    position = SpotlightOverlay.Position.BOTTOM,
    align = SpotlightOverlay.Align.CENTER
)

/**
 * This is the second security step. It passes no skip title, so TargetUiInfo's default for that
 * field applies, and its button uses the continue label instead of next.
 */
private fun View.getUnauthorizedControlTarget(): TargetUiInfo = TargetUiInfo(
    shape = Rectangle(width.toFloat(), height.toFloat()),
    title = resources.getString(R.string.spotlight_security_step_2_of_2_title),
    desc = resources.getString(R.string.spotlight_security_step_2_of_2_desc),
    nextBtnTitle = resources.getString(R.string.continue_step),
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

/**
 * The settings, history and rating builders differ only in their step strings, and each wraps the
 * view in a rectangle of its full size.
 */
private fun View.getSettingsTarget(): TargetUiInfo = TargetUiInfo(
    shape = Rectangle(width.toFloat(), height.toFloat()),
    title = resources.getString(R.string.spotlight_step_1_of_5_title),
    desc = resources.getString(R.string.spotlight_step_1_of_5_desc),
    nextBtnTitle = resources.getString(R.string.next_step),
    skipBtnTitle = resources.getString(R.string.skip),
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

/**
 * Unlike the other steps, the highlight is a Circle built from the view's width alone, and the
 * height is ignored.
 */
private fun View.getCommandsTarget(): TargetUiInfo = TargetUiInfo(
    shape = Circle(this.width.toFloat()),
    title = resources.getString(R.string.spotlight_step_2_of_5_title),
    desc = resources.getString(R.string.spotlight_step_2_of_5_desc),
    nextBtnTitle = resources.getString(R.string.next_step),
    skipBtnTitle = resources.getString(R.string.skip),
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

private fun View.getHistoryTarget(): TargetUiInfo = TargetUiInfo(
    shape = Rectangle(width.toFloat(), height.toFloat()),
    title = resources.getString(R.string.spotlight_step_3_of_5_title),
    desc = resources.getString(R.string.spotlight_step_3_of_5_desc),
    nextBtnTitle = resources.getString(R.string.next_step),
    skipBtnTitle = resources.getString(R.string.skip),
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

private fun View.getRatingTarget(): TargetUiInfo = TargetUiInfo(
    shape = Rectangle(width.toFloat(), height.toFloat()),
    title = resources.getString(R.string.spotlight_step_4_of_5_title),
    desc = resources.getString(R.string.spotlight_step_4_of_5_desc),
    nextBtnTitle = resources.getString(R.string.next_step),
    skipBtnTitle = resources.getString(R.string.skip),
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

/**
 * This builder needs no view. The shape is NoShape and the text comes straight from the context,
 * with add-email and later as the button labels.
 */
fun Context.getAddEmailInfo(): TargetUiInfo = TargetUiInfo(
    shape = NoShape,
    title = getString(R.string.spotlight_step_5_of_5_title),
    desc = getString(R.string.spotlight_step_5_of_5_desc),
    nextBtnTitle = getString(R.string.add_email),
    skipBtnTitle = getString(R.string.later),
    // Opening the profile needs an activity, so other contexts get no action
    onNextClick = if (this is AppCompatActivity) {
        {
            // The click opens the profile feature at its add-email destination, with the activity
            // as the launch context.
            FeatureLauncher.launchProfile(this, FeatureDestination.Profile.ADD_EMAIL)
        }
    } else {
        null
    },
    position = SpotlightOverlay.Position.TOP,
    align = SpotlightOverlay.Align.CENTER
)

/**
 * index and count give the step's place in the sequence. coordinates is either NoTargetCoordinates
 * or a Rect wrapper.
 */
data class TargetInfo(
        val index: Int,
        val count: Int,
        val coordinates: TargetCoordinates,
        val uiInfo: TargetUiInfo
)
