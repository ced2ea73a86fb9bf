/*
 * Fixes the contract input to Unit, so subclasses only choose the output type O.
 */
package ru.bravania.app.util.activitycontracts

import androidx.activity.result.contract.ActivityResultContract

abstract class SLActivityResultContract<O> : ActivityResultContract<Unit, O>()
