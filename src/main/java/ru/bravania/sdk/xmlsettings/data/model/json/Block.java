/*
 * One block of the memory layout: its id, size and the fields it holds, boxed or nullable so an
 * absent value stays null; MemoryView.getField searches these fields.
 */
package ru.bravania.sdk.xmlsettings.data.model.json;

import java.util.List;

public class Block {

    private Integer id;
    private Integer size;
    private List<Field> fields;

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

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return "Block{id=" + id + ", size=" + size + ", fields=" + fields + '}';
    }
}
