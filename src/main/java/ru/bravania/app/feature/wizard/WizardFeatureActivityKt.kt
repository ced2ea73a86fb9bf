/*
 * Lets fragments hosted by WizardFeatureActivity reach its feature component; the cast throws
 * ClassCastException for any other host activity.
 */
package ru.bravania.app.feature.wizard

import androidx.fragment.app.FragmentActivity
import ru.bravania.app.feature.wizard.di.WizardFeatureComponent

val FragmentActivity.wizardFeatureComponent: WizardFeatureComponent
    get() = (this as WizardFeatureActivity).featureComponent

@JvmName("wizardFeatureComponentOf")
fun FragmentActivity.getWizardFeatureComponent(): WizardFeatureComponent = wizardFeatureComponent
