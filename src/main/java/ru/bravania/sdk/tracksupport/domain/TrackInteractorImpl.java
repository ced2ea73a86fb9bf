/*
 * Loads a device's GPS track nodes for a date range and turns them into sections split at
 * parkings. getNodes first serves nodes cached in TrackDAO. It then fetches the slice list and
 * each slice's nodes through SlnetClient, saves them, and re-reads the DAO; load maps every
 * emitted node list through toSections. toSections cleans and sorts the nodes, filterParking
 * collapses zero-speed runs and marks long ones as ParkingNode, createSections cuts the list at
 * those parkings, and each section then goes through getNodesWithStops and trimZeroSpeed. The
 * duration methods write the startPeriod and endPeriod fields, which their caller reads right
 * after to stamp the new stop or parking node, so that call order must be kept.
 */
package ru.bravania.sdk.tracksupport.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.bravania.lib.log.SLog;
import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.lib.slnet.model.tracksupport.GetSlicesResponse;
import ru.bravania.lib.slnet.model.tracksupport.GetTracksResponse;
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport;
import ru.bravania.lib.slnet.model.tracksupport.SliceInfo;
import ru.bravania.lib.slnet.model.tracksupport.SliceSupport;
import ru.bravania.lib.slnet.model.tracksupport.SlicesData;
import ru.bravania.lib.slnet.model.tracksupport.TrackData;
import ru.bravania.sdk.common.geo.Distance;
import ru.bravania.sdk.common.geo.GeoCoordinate;
import ru.bravania.sdk.common.util.DateUtil;
import ru.bravania.sdk.tracksupport.data.TrackDAO;
import ru.bravania.sdk.tracksupport.domain.exception.LoadNodesException;
import ru.bravania.sdk.tracksupport.domain.exception.LoadSlicesException;
import ru.bravania.sdk.tracksupport.domain.exception.LoadTrackException;
import ru.bravania.sdk.tracksupport.domain.model.ParkingNode;
import ru.bravania.sdk.tracksupport.domain.model.Section;
import ru.bravania.sdk.tracksupport.domain.model.StopNode;

public class TrackInteractorImpl implements TrackInteractor {

    private static final String TAG = "TrackInteractor";

    private final SlnetClient slnetClient;
    private final TrackDAO trackDAO;
    private final Scheduler scheduler;

    /**
     * Epoch-millisecond bounds written by the last getDurationLongStop or getDurationLongParking
     * call that found a long enough gap. They are never reset, so they stay 0 until the first such
     * call and otherwise keep the previous values.
     */
    private long startPeriod, endPeriod;

    /**
     * The scheduler is used both to subscribe clear and load and to move network responses onto it
     * via observeOn, so DAO writes and node processing run there.
     */
    public TrackInteractorImpl(SlnetClient slnetClient, TrackDAO trackDAO, Scheduler scheduler) {
        this.slnetClient = slnetClient;
        this.trackDAO = trackDAO;
        this.scheduler = scheduler;
    }

    @Override
    public Completable clear() {
        return trackDAO.clear()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<List<Section>> load(Long deviceId, Date begin, Date end, int[] gaps, CacheStrategy strategy) {
        SLog.e(TAG, "[load] begin: %s, end: %s, strategy: %s", begin, end, strategy);
        return getNodes(deviceId, begin, end, strategy)
                .doOnNext(nodes -> SLog.e(TAG, "[load] nodes: %s", nodes.size()))
                .map(it -> toSections(it, gaps))
                .doOnError(t -> SLog.e(TAG, t, "[load] failed: %s", t))
                .doOnNext(sections -> SLog.e(TAG, "[load] sections: %s", sections.size()))
                .subscribeOn(scheduler);
    }

    private Observable<List<NodeSupport>> getNodes(Long deviceId,
                                                   Date begin,
                                                   Date end,
                                                   CacheStrategy strategy) {
        SLog.w(TAG, "[getNodes] deviceId: %s, begin: %s, end: %s, strategy: %s", deviceId, begin, end, strategy);
        // getLocalNodes is expected to emit once, so this flatMap picks one of the two branches
        // per load call.
        return getLocalNodes(deviceId, begin, end).flatMap(localNodes -> {
            // With a non-empty cache and a strategy other than SKIP_CACHE, the cached list is
            // emitted at once. Remote updates follow only when a slice brings nodes and the
            // re-read DAO size differs from the cached size. Example: with 100 cached nodes, a
            // slice that raises the stored count to 120 emits 120. A later slice that only
            // replaces nodes still emits, since 120 differs from the original 100.
            if (!localNodes.isEmpty() && strategy != CacheStrategy.SKIP_CACHE) {
                return Observable.concat(
                        Observable.just(localNodes),
                        collectRemoteNodes(deviceId, begin, end)
                                .filter(remoteNodes -> !remoteNodes.isEmpty())
                                .map(remoteNodes -> trackDAO.getNodes(deviceId, begin, end))
                                .doOnNext(newLocalNodes -> SLog.w(TAG, "[getNodes] local: %s, new_local: %s", localNodes.size(), newLocalNodes.size()))
                                .filter(newLocalNodes -> newLocalNodes.size() != localNodes.size())
                );
            } else {
                // With an empty cache or SKIP_CACHE, every remote emission is replaced by a DAO
                // read of the whole range. This includes the single empty list sent when no slices
                // exist, so the caller still gets one, possibly empty, result.
                return collectRemoteNodes(deviceId, begin, end)
                        .map(remoteNodes -> trackDAO.getNodes(deviceId, begin, end));
            }
        }).doOnNext(newNodes -> SLog.w(TAG, "[getNodes] nodes: %s", newNodes.size()));
    }

    private Observable<List<NodeSupport>> getLocalNodes(Long deviceId, Date begin, Date end) {
        SLog.i(TAG, "[getLocalNodes] deviceId: %s, begin: %s, end: %s", deviceId, begin, end);
        // The read-only wrapper keeps the cached list, whose size is compared later, from being
        // changed downstream; toSections works on its own copy.
        return trackDAO.findNodes(deviceId, begin, end)
                .map(Collections::unmodifiableList)
                .doOnNext(nodes -> SLog.i(TAG, "[getLocalNodes] nodes: %s", nodes.size()));
    }

    /**
     * A LoadNodesException ends the source, which cancels the other slices, so it is forwarded
     * at once: after at least one emission as LoadSlicesException (partial data), with no
     * emission at all as LoadTrackException. Any other error ends the stream at once as it is.
     * When the source completes, errors is empty and the stream completes.
     */
    private Observable<List<NodeSupport>> collectRemoteNodes(Long deviceId, Date begin, Date end) {
        SLog.i(TAG, "[collectRemoteNodes] begin: %s, end: %s", begin, end);
        // The inner subscription's Disposable is handed to the outer observer through onSubscribe,
        // so disposing the outer stream cancels the pending slice requests.
        return Observable.unsafeCreate(o -> {
            final List<LoadNodesException> errors = new ArrayList<>();
            // Records whether any slice list was emitted; this alone decides between
            // LoadSlicesException and LoadTrackException.
            final AtomicBoolean hasData = new AtomicBoolean(false);
            o.onSubscribe(getRemoteNodes(deviceId, begin, end).subscribe(nodes -> {
                hasData.set(true);
                SLog.i(TAG, "[collectRemoteNodes] Next(%s), begin: %s, end: %s", nodes.size(), begin, end);
                o.onNext(nodes);
            }, t -> {
                SLog.e(TAG, "[collectRemoteNodes] Error: %s, begin: %s, end: %s", t, begin, end);
                if (t instanceof LoadNodesException) {
                    errors.add((LoadNodesException) t);
                    o.onError(hasData.get() ? new LoadSlicesException(errors) : new LoadTrackException(errors));
                } else {
                    o.onError(t);
                }
            }, () -> {
                SLog.w(TAG, "[collectRemoteNodes] Completed(%s), begin: %s, end: %s", errors.size(), begin, end);
                if (errors.isEmpty()) {
                    o.onComplete();
                } else if (hasData.get()) {
                    o.onError(new LoadSlicesException(errors));
                } else {
                    o.onError(new LoadTrackException(errors));
                }
            }));
        });
    }

    private Observable<List<NodeSupport>> getRemoteNodes(Long deviceId, Date begin, Date end) {
        SLog.i(TAG, "[getRemoteNodes] deviceId: %s, begin: %s, end: %s", deviceId, begin, end);
        // getSlices emits one list of slices to load; each slice is then requested separately.
        return getSlices(deviceId, begin, end)
                .flatMap(sliceInfos -> {
                    if (sliceInfos.isEmpty()) {
                        SLog.w(TAG, "[getRemoteNodes] no slices found");
                        return Observable.just(Collections.emptyList());
                    } else {
                        // flatMap merges the per-slice requests, so node lists arrive in
                        // completion order, not in slice order.
                        return Observable.fromIterable(sliceInfos)
                                .doOnNext(sliceInfo -> SLog.i(TAG, "[getRemoteNodes] info: %s", sliceInfo))
                                .flatMap(sliceInfo -> getSliceNodes(deviceId, sliceInfo))
                                .map(track -> filter(track, begin, end))
                                .doOnNext(newNodes -> SLog.i(TAG, "[getRemoteNodes] nodes: %s", newNodes.size()));
                    }
                });
    }

    /**
     * The call is retried once, so there are at most two attempts. Slices are saved before their
     * nodes. Only a TimeoutException becomes a LoadNodesException, the kind collectRemoteNodes
     * reports as a slice or track load failure; every other error passes through unchanged.
     */
    private Observable<List<NodeSupport>> getSliceNodes(Long deviceId, SliceInfo info) {
        SLog.i(TAG, "[getSliceNodes] deviceId: %s, info: %s", deviceId, info);
        // Each request carries a one-element SliceInfo array, so one call loads exactly one slice.
        // retry(1) resubscribes after any error, not only timeouts.
        return slnetClient.getTrackSupport().obtainTracks(deviceId, new TrackData(new SliceInfo[]{info}))
                .retry(1)
                .observeOn(scheduler)
                .doOnSuccess(result -> SLog.i(TAG, "[getSliceNodes] response: %s",result) )
                .map(result -> processSlices(deviceId, result))
                .doOnSuccess(trackDAO::saveOrReplaceSlices)
                .doOnSuccess(slices -> SLog.i(TAG, "[getSliceNodes] saved slices: %s", slices)).toObservable()
                .flatMap(slices -> Observable.fromIterable(slices))
                .map(slice -> processNodes(deviceId, slice))
                .doOnNext(trackDAO::saveOrReplaceNodes)
                .doOnNext(nodes -> SLog.i(TAG, "[getSliceNodes] saved nodes: %s", nodes.size()))
                .map(Collections::unmodifiableList)
                .onErrorResumeNext(t -> {
                    SLog.e(TAG, t, "[getSliceNodes] failed: %s", t);
                    return t instanceof TimeoutException ?
                            Observable.error(new LoadNodesException(deviceId, info, t)) :
                            Observable.error(t);
                });
    }

    /**
     * Example with begin 10:00 and end 11:00: nodes at exactly 10:00 or 11:00 are dropped, because
     * both comparisons are strict. A node at 10:30 is kept.
     */
    private List<NodeSupport> filter(List<NodeSupport> nodes, Date begin, Date end) {
        SLog.i(TAG, "[filter] src: %s", nodes.size());
        final List<NodeSupport> result = new ArrayList<>(nodes.size());
        for( NodeSupport node : nodes ) {
            if( filter(node, begin, end) ) {
                result.add(node);
            }
        }
        SLog.i(TAG, "[filter] dest: %s", result.size());
        return result;
    }

    private boolean filter(NodeSupport node, Date begin, Date end) {
        // Null nodes and nodes without a date are rejected as well.
        return node != null && node.getDate() != null && node.getDate().after(begin) && node.getDate().before(end);
    }

    /**
     * A null device id or response yields an empty list, so nothing is saved and no node lists are
     * emitted for that slice. Otherwise each slice is stamped in place and the response's own list
     * is returned.
     */
    private List<SliceSupport> processSlices(Long deviceId, GetTracksResponse response) {
        if(deviceId == null || response == null) {
            SLog.w(TAG, "[processSlices] failed: device_id: %s, response: %s", deviceId, response);
            return Collections.emptyList();
        }

        response.getSlices();
        for( SliceSupport slice : response.getSlices() ) {
            slice.setDeviceId(deviceId);
        }

        return response.getSlices();
    }

    /**
     * Each node gets the device id and its slice id before saving, which links it to its slice in
     * the DAO. The slice's own node list is stamped in place and returned.
     */
    private List<NodeSupport> processNodes(Long deviceId, SliceSupport slice) {
        if(deviceId == null) {
            SLog.w(TAG, "[processNodes] failed: device_id: %s, slice: %s", deviceId, slice);
            return Collections.emptyList();
        }

        slice.getNodes();
        for (NodeSupport node : slice.getNodes()) {
            node.setDeviceId(deviceId);
            node.setSliceId(slice.getId());
        }

        return slice.getNodes();
    }

    /**
     * An empty local list is passed to both the request and process, so every SliceInfo gets local
     * version -1 and each remote slice is fetched in full.
     */
    private Observable<List<SliceInfo>> getSlices(final Long deviceId, final Date begin, final Date end) {
        SLog.i(TAG, "[getSlices] device_id: %s, begin: %s, end: %s", deviceId, begin, end);
        return getRemoteSlices(deviceId, begin, end, Collections.emptyList())
                .map(remoteSlices -> process(Collections.emptyList(), remoteSlices))
                .doOnNext(infos -> SLog.i(TAG, "[getSlices] info: %s", infos.size()));
    }

    /**
     * Example with an empty local list and remote slices {id 5, v -2}, {id 6, v 0}, {id 7, v 3}:
     * slice 5 is removed from the DAO, slice 6 is skipped, and only SliceInfo(7, -1, 3) is
     * returned.
     */
    private List<SliceInfo> process(List<SliceSupport> localList, List<SliceSupport> remoteList) {
        SLog.i(TAG, "[process] localList: %s, remoteList: %s", localList, remoteList);
        List<SliceInfo> infos = new ArrayList<>(remoteList.size());
        Map<Long, SliceSupport> localMap = createMap(localList);
        for (SliceSupport remote : remoteList) {
            Long id = remote.getId();
            SliceSupport localSlice = localMap.get(id);
            // A slice with no local match gets version -1, which tells the request that no local
            // copy exists.
            Integer localVersion = localSlice != null ? localSlice.getVersion() : -1;
            Integer remoteVersion = remote.getVersion();
            if (remoteVersion == -2) {
                trackDAO.removeSlice(id);
                SLog.e(TAG, "[process] Deleted slice: %s", remote);
                continue;
            }
            if (remoteVersion == 0) {
                SLog.e(TAG, "[process] Empty slice: %s", remote);
                continue;
            }
            SliceInfo info = new SliceInfo(id, localVersion, remoteVersion);
            SLog.i(TAG, "[process] Create info: %s", info);
            infos.add(info);
        }
        return infos;
    }

    /**
     * When ids repeat, the later slice overwrites the earlier one in the map.
     */
    private Map<Long, SliceSupport> createMap(final List<SliceSupport> slices) {
        final Map<Long, SliceSupport> map = new HashMap<>();
        for (SliceSupport slice : slices) {
            map.put(slice.getId(), slice);
        }
        return map;
    }

    private Single<List<SliceSupport>> getLocalSlices(Long deviceId, Date begin, Date end) {
        SLog.i(TAG, "[getLocalSlices] device_id: %s, begin: %s, end: %s", deviceId, begin, end);
        // Reads the slices cached for the range from the DAO and logs how many there are.
        return trackDAO.findSlices(deviceId, begin, end)
                .doOnSuccess(slices -> SLog.i(TAG, "[getLocalSlices] slices: %s", slices.size()));
    }

    private Observable<List<SliceSupport>> getRemoteSlices(Long deviceId, Date begin, Date end, List<SliceSupport> localSlices) {
        SLog.i(TAG, "[getRemoteSlices] device_id: %s, begin: %s, end: %s", deviceId, begin, end);
        // begin, end and the given slices are sent together in one SlicesData request; the
        // response is then moved onto the scheduler.
        final SlicesData requestData = new SlicesData(begin, end, localSlices);
        return slnetClient.getTrackSupport().obtainSlices(deviceId, requestData)
                .observeOn(scheduler)
                .map(GetSlicesResponse::getSlices)
                .toObservable()
                .doOnError(t -> SLog.e(TAG, "[getRemoteSlices] failed: %s", t))
                .doOnNext(slices -> SLog.i(TAG, "[getRemoteSlices] slices: %s", slices.size()));
    }

    private List<Section> toSections(final List<NodeSupport> list, int[] gaps) {
        // Works on a copy because the incoming list may be read-only, and the copy is then mutated
        // by filter, sort and filterParking. Sorting uses NodeSupport's natural order.
        final List<NodeSupport> nodes = new ArrayList<>(list);
        if (nodes.size() > 0) {
            filter(nodes);
            Collections.sort(nodes);

            // If every node is dropped as broken, createSections receives an empty list.
            // filterParking then returns null, and the result is one section of length 0 with no
            // nodes.
            return createSections(nodes, gaps);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Removes, in place, any null node and any node missing latitude, longitude or date, so later
     * distance and time math can read those fields.
     */
    private void filter( List<NodeSupport> nodes ) {
        if( nodes == null ) { return; }
        final Iterator<NodeSupport> iterator = nodes.iterator();
        while( iterator.hasNext() ) {
            final NodeSupport node = iterator.next();
            if( node == null || node.getLat() == null || node.getLng() == null || node.getDate() == null) {
                SLog.w(TAG, "broken node: %s", node);
                iterator.remove();
            }
        }
    }

    /**
     * filterParking also rewrites result in place, collapsing zero-speed runs, so indexOf finds
     * the ParkingNode objects it inserted. Example: a rewritten list of 10 with parkings at
     * indexes 3 and 7 gives sections [0,3), [3,7) and [7,10). Each parking therefore opens the
     * section after it.
     */
    private List<Section> createSections(List<NodeSupport> result, int[] gaps) {
        List<ParkingNode> parkings = filterParking(result, gaps);
        List<Section> sections = new ArrayList<>();
        if (parkings != null && parkings.size() > 0) {
            ListIterator<ParkingNode> listIterator = parkings.listIterator();
            ParkingNode parkingNode = null;
            int sectionBegin = 0;
            if (listIterator.hasNext()) {
                parkingNode = listIterator.next();
                // A first parking at index 0 gives an empty first range, and createSection returns
                // null for it.
                sectionBegin = result.indexOf(parkingNode);
                Section firstSection = createSection(result, 0, sectionBegin, gaps);
                if (firstSection != null) {
                    sections.add(firstSection);
                }
            }
            while (listIterator.hasNext()) {
                parkingNode = listIterator.next();
                int sectionEnd = result.indexOf(parkingNode);
                Section intermediateSection = createSection(result, sectionBegin, sectionEnd, gaps);
                if (intermediateSection != null) {
                    sections.add(intermediateSection);
                }
                sectionBegin = sectionEnd;
            }
            Section lastSection = createSection(result, sectionBegin, result.size(), gaps);
            if (lastSection != null) {
                sections.add(lastSection);
            }
        } else {
            // With no parking, the whole rewritten list becomes one section without stop marking
            // or zero-speed trimming.
            sections.add(new Section("участок", pathLength(result), result));
        }
        return sections;
    }

    private Section createSection(List<NodeSupport> tracks, int sectionBegin, int sectionEnd, int[] gaps) {
        // -1 is what indexOf returns when the node isn't found; empty or reversed ranges also
        // produce no section.
        if (sectionEnd != -1 && sectionEnd > sectionBegin) {
            // subList is a view of tracks, so getNodesWithStops, which clears and refills its
            // argument, writes the rewritten nodes back into the caller's list.
            List<NodeSupport> sectionTracks = tracks.subList(sectionBegin, sectionEnd);
            sectionTracks = getNodesWithStops(sectionTracks, gaps);
            sectionTracks = trimZeroSpeed(sectionTracks);

            if (sectionTracks != null && sectionTracks.size() > 0) {
                return new Section("участок", pathLength(sectionTracks), sectionTracks);
            }
        }

        return null;
    }

    /**
     * Sums distanceTo between each pair of consecutive nodes and returns kilometres. A null, empty
     * or single-node list gives 0.
     */
    private double pathLength(List<NodeSupport> tracks) {
        Distance distance = new Distance(0d);
        if (tracks != null) {
            NodeSupport previousTrack = null;
            for( NodeSupport track : tracks ) {
                if (previousTrack != null) {
                    final Distance newDistance = new GeoCoordinate(previousTrack.getLat(), previousTrack.getLng())
                            .distanceTo(new GeoCoordinate(track.getLat(), track.getLng()));
                    distance = distance.add(newDistance);
                }
                previousTrack = track;
            }
        }

        return distance.toKilometers();
    }

    /**
     * Consecutive nodes with null or zero speed are grouped. When a moving node arrives, the group
     * collapses into one node with averaged coordinates and the last node's date and speed; that
     * node becomes a StopNode if the stop is long enough, and the moving node follows it. A
     * trailing group is collapsed without a stop check. Nodes without coordinates are dropped, and
     * the result replaces the contents of the input list, which is also returned.
     */
    private List<NodeSupport> getNodesWithStops(List<NodeSupport> nodes, int[] gaps) {
        if (nodes == null || nodes.size() == 0) {
            return null;
        }
        List<NodeSupport> result = new ArrayList<>();
        List<NodeSupport> groupedNodes = new ArrayList<>();
        List<StopNode> stopNodes = new ArrayList<>();
        for (NodeSupport node : nodes) {
            if (node == null || node.getLat() == null || node.getLng() == null) {
                continue;
            }
            if (node.getSpeed() == null || node.getSpeed() == 0) {//узел стоянка
                groupedNodes.add(node);
            } else {//узел движение
                NodeSupport avgNode = getLastWithAvgCoord(groupedNodes);
                if (avgNode != null) {
                    NodeSupport lastResultNode = getLast(result);
                    // lastResultNode is the node emitted just before the group, used as an
                    // alternative start of the stop.
                    int stopDuration = getDurationLongStop(groupedNodes, lastResultNode, node, gaps);
                    if (stopDuration != 0) {
                        StopNode stopNode = new StopNode(avgNode, node.getDate());
                        // The duration is recomputed with the same inputs, so both the value and
                        // the period fields stay the same as in the check above.
                        stopNode.setDuration(getDurationLongStop(groupedNodes, lastResultNode, node, gaps));
                        // These read the period that getDurationLongStop has just written, so
                        // nothing may run between that call and these reads.
                        stopNode.setStartPeriod(getStartPeriod());
                        stopNode.setEndPeriod(getEndPeriod());
                        result.add(stopNode);
                        stopNodes.add(stopNode);
                    } else {
                        result.add(avgNode);
                    }
                }
                result.add(node);
                groupedNodes.clear();
            }
        }

        if (groupedNodes.size() > 0) {
            result.add(getLastWithAvgCoord(groupedNodes));
            groupedNodes.clear();
        }
        nodes.clear();
        nodes.addAll(result);
        return nodes;
    }

    /**
     * Same grouping as getNodesWithStops, but the length rule is getDurationLongParking and long
     * runs become ParkingNode. Only the parking nodes are returned, in track order. The in-place
     * rewrite of nodes is required, because createSections locates those parkings by indexOf in
     * that same list.
     */
    private List<ParkingNode> filterParking(List<NodeSupport> nodes, int[] gaps) {
        if (nodes == null || nodes.size() == 0) {
            return null;
        }
        List<NodeSupport> result = new ArrayList<>();
        List<NodeSupport> groupedNodes = new ArrayList<>();
        List<ParkingNode> parkingNodes = new ArrayList<>();
        for (NodeSupport node : nodes) {
            if (node == null || node.getLat() == null || node.getLng() == null) {
                continue;
            }
            if (node.getSpeed() == null || node.getSpeed() == 0) {//узел стоянка
                groupedNodes.add(node);
            } else {//узел движение
                NodeSupport avgNode = getLastWithAvgCoord(groupedNodes);
                if (avgNode != null) {
                    NodeSupport lastResultNode = getLast(result);
                    int stopDuration = getDurationLongParking(groupedNodes, lastResultNode, node, gaps);
                    if (stopDuration != 0) {
                        ParkingNode parkingNode = new ParkingNode(avgNode, node.getDate());
                        parkingNode.setDuration(getDurationLongParking(groupedNodes, lastResultNode, node, gaps));
                        parkingNode.setStartPeriod(getStartPeriod());
                        parkingNode.setEndPeriod(getEndPeriod());
                        result.add(parkingNode);
                        parkingNodes.add(parkingNode);
                    } else {
                        result.add(avgNode);
                    }
                }
                result.add(node);
                groupedNodes.clear();
            }
        }

        if (groupedNodes.size() > 0) {
            result.add(getLastWithAvgCoord(groupedNodes));
            groupedNodes.clear();
        }
        nodes.clear();
        nodes.addAll(result);
        return parkingNodes;
    }

    /**
     * Three spans are tried in order: first to last grouped node, first grouped node to the moving
     * node that ends the group, and previous result node to last grouped node. The first span of
     * at least gaps[0] minutes sets the period and returns its whole minutes. Example: first
     * grouped node at 0 ms and moving node at 420000 ms give (420000 − 0) / 60000 = 7. A
     * qualifying span under one minute still returns 0, so the caller treats it as no stop.
     */
    private int getDurationLongStop(List<NodeSupport> groupedNodes, NodeSupport lastResultNode, NodeSupport currentResultNode, int[] gaps) {
        int minStopDiffMin = gaps[0];
        NodeSupport firstStopNode = getFirst(groupedNodes);
        NodeSupport lastStopNode = getLast(groupedNodes);
        if (hasEnoughStopTimeGap(firstStopNode, lastStopNode, minStopDiffMin)) {
            setStartPeriod(firstStopNode.getDate().getTime());
            setEndPeriod(lastStopNode.getDate().getTime());
            return (int) ((lastStopNode.getDate().getTime() - firstStopNode.getDate().getTime()) / (60 * 1000));
        } else if (hasEnoughStopTimeGap(firstStopNode, currentResultNode, minStopDiffMin)) {
            setStartPeriod(firstStopNode.getDate().getTime());
            setEndPeriod(currentResultNode.getDate().getTime());
            return (int) ((currentResultNode.getDate().getTime() - firstStopNode.getDate().getTime()) / (60 * 1000));
        } else if (hasEnoughStopTimeGap(lastResultNode, lastStopNode, minStopDiffMin)) {
            setStartPeriod(lastResultNode.getDate().getTime());
            setEndPeriod(lastStopNode.getDate().getTime());
            return (int) ((lastStopNode.getDate().getTime() - lastResultNode.getDate().getTime()) / (60 * 1000));
        } else {
            return 0;
        }
    }

    /**
     * Same three spans as getDurationLongStop, but the threshold is gaps[1] and must be strictly
     * exceeded. With gaps[0] = gaps[1] = 15, a 15-minute run becomes a stop but not a parking.
     */
    private int getDurationLongParking(List<NodeSupport> groupedNodes, NodeSupport lastResultNode, NodeSupport currentResultNode, int[] gaps) {
        int minParkingDiffMin = gaps[1];
        NodeSupport firstParkingNode = getFirst(groupedNodes);
        NodeSupport lastParkingNode = getLast(groupedNodes);
        if (hasEnoughTimeGap(firstParkingNode, lastParkingNode, minParkingDiffMin)) {
            setStartPeriod(firstParkingNode.getDate().getTime());
            setEndPeriod(lastParkingNode.getDate().getTime());
            return (int) ((lastParkingNode.getDate().getTime() - firstParkingNode.getDate().getTime()) / (60 * 1000));
        } else if (hasEnoughTimeGap(firstParkingNode, currentResultNode, minParkingDiffMin)) {
            setStartPeriod(firstParkingNode.getDate().getTime());
            setEndPeriod(currentResultNode.getDate().getTime());
            return (int) ((currentResultNode.getDate().getTime() - firstParkingNode.getDate().getTime()) / (60 * 1000));
        } else if (hasEnoughTimeGap(lastResultNode, lastParkingNode, minParkingDiffMin)) {
            setStartPeriod(lastResultNode.getDate().getTime());
            setEndPeriod(lastParkingNode.getDate().getTime());
            return (int) ((lastParkingNode.getDate().getTime() - lastResultNode.getDate().getTime()) / (60 * 1000));
        } else {
            return 0;
        }
    }

    private long getStartPeriod() {
        return startPeriod;
    }

    private void setStartPeriod(long startPeriod) {
        this.startPeriod = startPeriod;
    }

    private long getEndPeriod() {
        return endPeriod;
    }

    private void setEndPeriod(long endPeriod) {
        this.endPeriod = endPeriod;
    }

    /**
     * A null node on either side fails the check, so missing neighbours simply skip that span.
     */
    private boolean hasEnoughStopTimeGap(NodeSupport firstNode, NodeSupport secondNode, int minStopDiffMin) {
        return firstNode != null && secondNode != null &&
                DateUtil.INSTANCE.diff(firstNode.getDate(), secondNode.getDate(), TimeUnit.MINUTES) >= minStopDiffMin;
    }

    private boolean hasEnoughTimeGap(NodeSupport firstNode, NodeSupport secondNode, int minDiffMin) {
        return firstNode != null && secondNode != null &&
                DateUtil.INSTANCE.diff(firstNode.getDate(), secondNode.getDate(), TimeUnit.MINUTES) > minDiffMin;
    }

    /**
     * Returns null for a null or empty list; getLast below follows the same rule.
     */
    private NodeSupport getFirst(List<NodeSupport> list) {
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    private NodeSupport getLast(List<NodeSupport> list) {
        if (list != null && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * Leading nodes before the first non-zero speed are dropped. The tail is then cut after the
     * last non-zero speed found at an index above 0. Example speeds [0,0,10,20,0,0] become
     * [10,20,0,0], then subList(0,2) = [10,20]. If the only moving node is first, as in [10,0,0],
     * the list is returned whole. The result may be a view of a local list.
     */
    private List<NodeSupport> trimZeroSpeed(List<NodeSupport> sectionTracks) {
        ArrayList<NodeSupport> result = new ArrayList<>();
        boolean isSpeedMet = false;
        for (NodeSupport track : sectionTracks) {
            if (track.getSpeed() != null && track.getSpeed() != 0 && !isSpeedMet) {
                isSpeedMet = true;
            }
            if (isSpeedMet) {
                result.add(track);
            }
        }

        if (result.size() > 0) {
            for (int i = result.size() - 1; i > 0; i--) { // trim the tail zero speed after the section
                NodeSupport trimTrack = result.get(i);
                if (trimTrack.getSpeed() != null && trimTrack.getSpeed() != 0) {
                    return result.subList(0, i + 1);
                }
            }
        }
        return result;
    }

    /**
     * The result has averaged latitude and longitude, but the last node's date, speed and speed
     * index, so it keeps the group's zero or null speed and its end time. An empty list gives
     * null.
     */
    private NodeSupport getLastWithAvgCoord(List<NodeSupport> nodes) {
        NodeSupport lastNode = getLast(nodes);
        NodeSupport averageNode = average(nodes);
        return lastNode != null && averageNode != null ?
                new NodeSupport(averageNode.getLat(), averageNode.getLng(), lastNode.getDate(), lastNode.getSpeed(), lastNode.getSpeedIndex())
                : null;
    }

    /**
     * Missing fields still count in the divisor, while null nodes do not. Example: latitudes 55
     * and null average to 27.5. A single-element list returns that same node, not a copy.
     */
    private NodeSupport average(List<NodeSupport> tracks) {
        if (tracks == null || tracks.size() == 0) return null;
        if (tracks.size() == 1) return tracks.get(0);
        double latAverage = 0.0, lngAverage = 0.0;
        int size = tracks.size();
        long dateAverage = 0;
        int speedAverage = 0;
        int speedIndexAverage = 0;
        for( NodeSupport track : tracks ) {
            if( track != null ) {
                if( track.getLat() != null ) { latAverage += track.getLat(); }
                if( track.getLng() != null ) { lngAverage += track.getLng(); }
                if( track.getDate() != null ) { dateAverage += track.getDate().getTime(); }
                if( track.getSpeed() != null ) { speedAverage += track.getSpeed(); }
                if( track.getSpeedIndex() != null ) { speedIndexAverage += track.getSpeedIndex(); }
            }
            else {
                --size;
            }
        }
        if( size < 1 ) { return null; }
        // The speed average is truncated but the speed index is rounded. Example: speeds 1 and 2
        // give 1, while speed indexes 1 and 2 give round(1.5) = 2.
        final NodeSupport result = new NodeSupport(latAverage / size,
                lngAverage / size,
                new Date((long) (dateAverage / (double) size)),
                (int) (speedAverage / (double) size),
                (int) Math.round(speedIndexAverage / (double) size));
        return result;
    }

}
