package ru.bravania.app.feature.wizard.di

import javax.inject.Scope

/**
 * Lives as long as one WizardFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WizardFeatureScope
