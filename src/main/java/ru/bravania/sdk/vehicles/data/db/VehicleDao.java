package ru.bravania.sdk.vehicles.data.db;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface VehicleDao {

  /**
   * Completes empty when the device has no vehicle.
   */
  Maybe<VehicleEntity> find(long deviceId);

  Completable insertOrReplace(VehicleEntity entity);

  Completable delete(long deviceId);
}
