package org.altbeacon.beacon

/**
 * Маяк, найденный [SLBeaconParser]; поля заполняет парсер.
 */
class SLBeacon : Beacon()
