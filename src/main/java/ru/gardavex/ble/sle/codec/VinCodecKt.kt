package ru.gardavex.ble.sle.codec
