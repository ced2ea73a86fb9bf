package ru.bravania.sdk.xmlsettings.data.model.json;

import java.util.List;

/**
 * The fields of one memory region of the device, grouped in blocks.
 */
public class MemoryView {

    private Region region;
    private List<Block> blocks;

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    /**
     * The field with this id, or the field holding a bitfield with this id; null when no block has
     * one.
     */
    public Field getField(String fieldId) {
        if (blocks == null) return null;
        for (Block block : blocks) {
            if (block == null || block.getFields() == null) continue;
            for (Field field : block.getFields()) {
                if (fieldId.equals(field.getId())) return field;
                if (field.getBitfields() == null) continue;
                for (Bitfield bitfield : field.getBitfields()) {
                    if (fieldId.equals(bitfield.getId())) return field;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MemoryView{region=" + region + ", blocks=" + blocks + '}';
    }
}
