/*
 * Describes one named section of a path: its length, its ordered list of NodeSupport points and
 * the latitude/longitude box that encloses them. The constructor fills the box from the nodes
 * once, so later changes to the list do not move the bounds. The first and last nodes, the node
 * count and the bounds are exposed for callers.
 */
package ru.bravania.sdk.tracksupport.domain.model;

import java.util.List;

import ru.bravania.lib.slnet.model.tracksupport.NodeSupport;

public class Section {

    private String name;
    private double pathLength;
    private List<NodeSupport> nodes;
    /**
     * Bounds of the enclosing box, all left at 0 until the constructor finds a node to seed them
     * from.
     */
    private double maxLat, minLat, maxLng, minLng;

    /**
     * The node list must be non-null here because the loop walks it directly. Null entries inside
     * the list are skipped.
     */
    public Section(String name, double pathLength, List<NodeSupport> nodes) {
        this.name = name;
        this.pathLength = pathLength;
        this.nodes = nodes;

        for (NodeSupport node : nodes) {
            if (node == null)
                continue;
            // All four bounds being zero marks the box as not yet seeded, so the first node sets
            // both min and max. For example, nodes (10, 20) then (12, 18) give lat 10..12 and lng
            // 18..20.
            if (minLat == 0 && maxLat == 0 && minLng == 0 && maxLng == 0) {
                minLat = maxLat = node.getLat();
                minLng = maxLng = node.getLng();
                continue;
            }

            if (node.getLat() > maxLat)
                maxLat = node.getLat();
            if (node.getLat() < minLat)
                minLat = node.getLat();
            if (node.getLng() > maxLng)
                maxLng = node.getLng();
            if (node.getLng() < minLng)
                minLng = node.getLng();
        }
    }

    @Override
    public String toString() {
        // Reports the path length and node count. The node count comes from getNodeCount, so a
        // null list prints 0.
        return "Section{" +
                ", distance=" + pathLength +
                ", nodes=" + getNodeCount() +
                '}';
    }

    public int getNodeCount() {
        return nodes != null ? nodes.size() : 0;
    }

    public String getName() {
        return name;
    }

    public double getPathLength() {
        return pathLength;
    }

    public List<NodeSupport> getNodes() {
        return nodes;
    }

    /**
     * Returns null for a null or empty list rather than throwing.
     */
    public NodeSupport getLast() {
        if (nodes != null && nodes.size() > 0)
            return nodes.get(nodes.size() - 1);
        else
            return null;
    }

    public NodeSupport getFirst() {
        if (nodes != null && nodes.size() > 0)
            return nodes.get(0);
        else
            return null;
    }

    /**
     * False while every bound is still zero, for example when no non-null node was given or the
     * only node sits at lat 0, lng 0.
     */
    public boolean hasCoordinates() {
        return !(this.minLat == 0 && this.maxLat == 0 && this.minLng == 0 && this.maxLng == 0);
    }

    public double getMinLat() {
        return minLat;
    }

    public double getMaxLat() {
        return maxLat;
    }

    public double getMinLng() {
        return minLng;
    }

    public double getMaxLng() {
        return maxLng;
    }
}
