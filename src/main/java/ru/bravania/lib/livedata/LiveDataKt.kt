package ru.bravania.lib.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Sets [value] only when it differs from the current one, so observers hear no repeats.
 */
fun <T> MutableLiveData<T>.setDistinctValue(value: T) {
    if (this.value != value) {
        this.value = value
    }
}

@JvmName("setDistinctValueOf")
fun <T> setDistinctValue(liveData: MutableLiveData<T>, value: T) = liveData.setDistinctValue(value)
