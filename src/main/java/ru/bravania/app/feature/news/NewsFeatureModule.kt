/*
 * Declares an empty Dagger module that the feature component includes.
 */
package ru.bravania.app.feature.news

import dagger.Module

@Module
class NewsFeatureModule
