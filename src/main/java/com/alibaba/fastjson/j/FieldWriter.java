/*
 * Records one field for a ClassWriter. Construction appends it to that writer's field list and
 * interns the name and descriptor as UTF-8 constants. put later emits the access with bits 0x60000
 * cleared, both indexes and a zero attribute count, and size() reports 8 for that entry.
 */
package com.alibaba.fastjson.j;

public final class FieldWriter {


    FieldWriter next;
    
    private final int access;

    private final int nameIndex;

    private final int descIndex;

    public FieldWriter(ClassWriter classWriter,
                       final int access, final String name, final String desc) {
        ClassWriter cw = classWriter;
        if (cw.firstField == null) {
            cw.firstField = this;
        } else {
            cw.lastField.next = this;
        }
        cw.lastField = this;
        this.access = access;

        this.nameIndex = cw.newUTF8(name);
        this.descIndex = cw.newUTF8(desc);
    }

    public void visitEnd() {
        // nothing to do
    }

    void put(a out) {
        out.g(access & ~0x60000).g(
                nameIndex).g(descIndex);
        int attributeCount = 0;
        out.g(attributeCount);
    }

    int size() {
        int size = 8;

        return size;
    }
}
