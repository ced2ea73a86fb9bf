package ru.bravania.sdk.tracksupport.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import ru.bravania.sdk.tracksupport.domain.model.Section;

public interface TrackInteractor {

    /**
     * USE_CACHE emits the stored nodes first, SKIP_CACHE waits for the server.
     */
    enum CacheStrategy {
        USE_CACHE,
        SKIP_CACHE
    }

    /**
     * gaps[0] is the shortest stop and gaps[1] the shortest parking, in minutes.
     */
    Observable<List<Section>> load(Long deviceId, Date begin, Date end, int[] gaps, CacheStrategy strategy);

    Completable clear();
}
