/*
 * Dagger module for the auth feature; it currently declares no bindings.
 */
package ru.bravania.app.feature.auth

import dagger.Module

@Module
internal class AuthFeatureModule
