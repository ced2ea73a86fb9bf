package ru.bravania.sdk.xmlsettings.data.model.json;

/**
 * Some bits of a field, known by their own id.
 */
public class Bitfield {

    private String id;
    private Integer size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "Bitfield{id='" + id + "', size=" + size + '}';
    }
}
