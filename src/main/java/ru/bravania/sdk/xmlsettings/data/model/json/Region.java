/*
 * Id and size of one device memory region, boxed so unset values stay null; a MemoryView pairs one
 * region with its blocks.
 */
package ru.bravania.sdk.xmlsettings.data.model.json;

public class Region {

    private Integer id;
    private Integer size;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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
        return "Region{id=" + id + ", size=" + size + '}';
    }
}
