package ru.bravania.sdk.tracksupport.domain.model;

import java.util.Date;

import ru.bravania.lib.slnet.model.tracksupport.NodeSupport;

/**
 * A stop on the track: the averaged node of a stationary group, dated when the car moved on.
 * duration is in minutes, startPeriod and endPeriod in epoch milliseconds.
 */
public class StopNode extends NodeSupport {

    private int duration;
    private long startPeriod;
    private long endPeriod;

    public StopNode(NodeSupport node, Date date) {
        super(node, date);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(long startPeriod) {
        this.startPeriod = startPeriod;
    }

    public long getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(long endPeriod) {
        this.endPeriod = endPeriod;
    }
}
