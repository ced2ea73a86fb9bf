/*
 * Plain bean for one layout variable, filled through setters; MemoryView.getField returns it when
 * the id asked for is its own or that of any of its bitfields.
 */
package ru.bravania.sdk.xmlsettings.data.model.json;

import java.util.List;
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type;

/**
 * A variable in device memory: where it lies and how its bytes are read.
 */
public class Field {

    private String id;
    /**
     * Converts between the field's bytes or text and a typed value; an S08 field, for example,
     * reads only the first byte.
     */
    private Type<?> type;
    private Integer size;
    private Integer blockId;
    private Integer blockSize;
    private Integer address;
    private Integer needreset;
    /**
     * May be null, and MemoryView.getField then matches only the field's own id.
     */
    private List<Bitfield> bitfields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Type<?> getType() {
        return type;
    }

    public void setType(Type<?> type) {
        this.type = type;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public Integer getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
    }

    public Integer getAddress() {
        return address;
    }

    public void setAddress(Integer address) {
        this.address = address;
    }

    public Integer getNeedreset() {
        return needreset;
    }

    public void setNeedreset(Integer needreset) {
        this.needreset = needreset;
    }

    public List<Bitfield> getBitfields() {
        return bitfields;
    }

    public void setBitfields(List<Bitfield> bitfields) {
        this.bitfields = bitfields;
    }

    @Override
    public String toString() {
        // blockId, blockSize and needreset are left out of the text.
        return "Field{id='" + id + "', type=" + type + ", size=" + size + ", address=" + address
                + ", bitfields=" + bitfields + '}';
    }
}
