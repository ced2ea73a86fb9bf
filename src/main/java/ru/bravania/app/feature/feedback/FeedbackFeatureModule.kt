package ru.bravania.app.feature.feedback

import dagger.Module

/** Nothing of its own to provide: the feature's objects come from AppComponent and the navigator. */
@Module
class FeedbackFeatureModule
