package ru.bravania.lib.ble.common;

import com.polidea.rxandroidble2.RxBleDevice;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import ru.bravania.lib.ble.common.model.BleDevice;
import ru.bravania.lib.ble.common.model.BondData;
import ru.bravania.lib.ble.common.model.BondState;

/**
 * Bonding with remote devices. Declared in Java so that Kotlin callers may read
 * {@link #getBondedDevices()} as the property {@code bondedDevices}.
 */
public interface BondManager {
    Single<List<BleDevice>> getBondedDevices();

    Flowable<BondData> observeBondState();

    Flowable<BondState> observeBondState(String address);

    Single<RxBleDevice> obtainBond(RxBleDevice bleDevice);

    BondState getBondState(RxBleDevice bleDevice);

    BondState getBondState(String address);

    Single<Boolean> obtainScanPossibility();
}
