package ru.bravania.app.feature.wizard.steps.activationcode.model

/**
 * How the QR code scanner screen ended.
 */
sealed class ScanningResult

/** A code was read; [text] is its content. */
data class ScanningFinished(val text: String) : ScanningResult()

/** The screen ended without a readable code. */
object ScanningFailed : ScanningResult()

/** The user left the screen. */
object ScanningCanceled : ScanningResult()
