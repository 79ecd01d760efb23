/*
 * Parses a Java class file held in memory and reports, for each method, its access flags, name and
 * descriptor, plus the name and slot of each local variable. The constructor reads the whole
 * stream, then walks the constant pool once. That walk records where each item starts and the size
 * of the longest UTF-8 entry, and ends at the class header. accept skips the fields to reach the
 * methods, and readMethod decodes each method for the visitor, resolving names lazily through
 * readString. Every read is big-endian from bytes, so offsets must follow the class file layout
 * exactly.
 */
package com.alibaba.fastjson.j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassReader {


    /**
     * The entire class file; every offset in this class indexes into it.
     */
    public final byte[] bytes;

    /**
     * The start index of each constant pool item in {@link #bytes}, plus one. The
     * one byte offset skips the constant pool item tag that indicates its type.
     */
    private final int[] items;

    /**
     * The String objects corresponding to the CONSTANT_Utf8 items. This cache
     * avoids multiple parsing of a given CONSTANT_Utf8 constant pool item.
     */
    private final String[] strings;

    /**
     * Maximum length of the strings contained in the constant pool of the
     * class.
     */
    private final int maxStringLength;

    /**
     * Start index of the class header information (access, name...) in
     * {@link #bytes}.
     */
    public final int headerOffset;

    /**
     * Reads the stream to its end and closes it, so the caller must not use it afterwards. The
     * pool walk trusts every count and tag, so the data must be a complete, well-formed class
     * file.
     */
    public ClassReader(final InputStream is) throws IOException {
        ByteArrayOutputStream baous = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            // A zero-byte read adds nothing, and the loop goes on until read returns -1.
            if (len > 0) {
                baous.write(buffer, 0, len);
            }
        }
        is.close();
        this.bytes = baous.toByteArray();

        // parses the constant pool

        items = new int[readUnsignedShort(8)];
        // Offset 8 holds the constant pool count, after the 4-byte magic and two 2-byte version
        // numbers. Valid indexes run from 1 to n-1, so slot 0 of items and strings is never
        // filled.
        final int n = items.length;
        strings = new String[n];
        int max = 0;
        // The first pool entry starts at byte 10, right after the 2-byte count.
        int index = 10;
        for (int i = 1; i < n; ++i) {
            // Stored one past the tag byte, so readers land directly on the item's payload.
            items[i] = index + 1;
            int size;
            switch (bytes[index]) {
                case ClassWriter.FIELD:
                case ClassWriter.METH:
                case ClassWriter.IMETH:
                case ClassWriter.INT:
                case ClassWriter.FLOAT:
                case ClassWriter.NAME_TYPE:
                case ClassWriter.INDY:
                    // One tag byte plus either two 2-byte indexes or a 4-byte value.
                    size = 5;
                    break;
                case ClassWriter.LONG:
                case ClassWriter.DOUBLE:
                    size = 9;
                    // A long or double is 1 tag byte plus 8 bytes and takes two pool indexes.
                    // Incrementing i skips the second index, which stays unset.
                    ++i;
                    break;
                case ClassWriter.UTF8:
                    // One tag byte, a 2-byte length, then that many bytes, so a 5-byte string
                    // gives 3 + 5 = 8. The largest such size becomes the char buffer length in
                    // accept, which is enough because decoding yields at most one char per byte.
                    size = 3 + readUnsignedShort(index + 1);
                    if (size > max) {
                        max = size;
                    }
                    break;
                case ClassWriter.HANDLE:
                    // One tag byte, one reference-kind byte and a 2-byte index.
                    size = 4;
                    break;
                default:
                    // Other tags, such as class and string, are one tag byte and one 2-byte index.
                    size = 3;
                    break;
            }
            index += size;
        }
        maxStringLength = max;
        // the class header information starts just after the constant pool
        headerOffset = index;
    }


    /**
     * Big-endian signed 32-bit read of the four bytes starting at index.
     */
    private int readInt(final int index) {
        return ((bytes[index] & 0xFF) << 24) | ((bytes[index + 1] & 0xFF) << 16) | ((bytes[index + 2] & 0xFF) << 8) | (bytes[index + 3] & 0xFF);
    }

    /**
     * Reads the method_info at u and returns the offset just past it, whether or not local
     * variables are read.
     */
    private int readMethod(k classVisitor, final char[] buf, int u) {
        int access = readUnsignedShort(u);
        String name = readString(u + 2, buf);
        String desc = readString(u + 4, buf);
        int attrCount = readUnsignedShort(u + 6);
        // Skips access, name, descriptor and attribute count, 8 bytes in all.
        u += 8;

        int varTableOff = 0, varTypeTableOff = 0, codeOff = 0;
        while (attrCount > 0) {
            String attrName = readString(u, buf);
            // Each attribute has a 6-byte header: a name index and a 4-byte length. Only the Code
            // offset (just past that header) is kept, and every attribute is skipped by its
            // length, so u ends past the method.
            int attrLen = readInt(u + 2);
            u += 6;

            if (attrName.equals("Code")) {
                codeOff = u;
            }
            u += attrLen;
            attrCount--;
        }
        // Access, name and descriptor are passed to the visitor's c. A null return skips the local
        // variable scan.
        g mv = classVisitor.c(access, name, desc);

        // Abstract and native methods have no Code attribute, so codeOff stays 0 and only the
        // visitor call happens.
        if (mv != null && codeOff != 0) {

            // position inside the Code attribute; u stays at the end of the method
            int pos = codeOff;

            // Code starts with 2-byte max stack and 2-byte max locals, then the 4-byte code length
            // at +4. Skipping 8 + codeLength lands on the exception table length.
            int codeLength = readInt(pos + 4);
            int bufferLen;

            pos += 8 + codeLength;

            int exceptionsLen = readUnsignedShort(pos);
            // Each exception table entry is four 2-byte fields, so three entries mean skipping 2 +
            // 24 bytes.
            int exp = exceptionsLen * 8;

            pos += 2 + exp;

            int attrCount2 = readUnsignedShort(pos);
            pos += 2;

            while (attrCount2 > 0) {
                String attrName = readString(pos, buf);
                if (attrName.equals("LocalVariableTable")) {
                    // Offsets past the 6-byte attribute header point at the table's 2-byte entry
                    // count.
                    varTableOff = pos + 6;
                } else if (attrName.equals("LocalVariableTypeTable")) {
                    varTypeTableOff = pos + 6;
                }

                int attrLen = readInt(pos + 2);

                pos += 6 + attrLen;
                attrCount2--;
            }

            if (varTableOff != 0) {
                if (varTypeTableOff != 0) {
                    bufferLen = readUnsignedShort(varTypeTableOff);

                    pos = varTypeTableOff + 2;

                    int[] typeTable = new int[bufferLen * 3];
                    while (--bufferLen >= 0) {
                        int start = pos + 6;

                        int tableIndex = bufferLen * 3;
                        typeTable[tableIndex + 2] = start;
                        typeTable[tableIndex + 1] = readUnsignedShort(pos + 8);
                        typeTable[tableIndex] = readUnsignedShort(pos);

                        pos += 10;
                    }
                }

                pos = varTableOff;

                // Each entry is 10 bytes: start pc, length, name index at +4, descriptor index at
                // +6 and slot at +8. Entries reach the visitor in table order, so a variable
                // listed for several ranges is reported once per entry.
                bufferLen = readUnsignedShort(pos);
                pos += 2;

                while (--bufferLen >= 0) {
                    int slot = readUnsignedShort(pos + 8);

                    String name2 = readString(pos + 4, buf);

                    mv.b(name2, slot);

                    pos += 10;
                }

            }
        }

        // Only pos moved during the Code parsing, so u still marks the end of this method.
        return u;
    }


    /**
     * Decodes utfLen bytes of modified UTF-8 into buf with a small state machine: st counts
     * continuation bytes still expected and cc holds the bits so far. For C3 A9, 0xC3 gives cc
     * 0x03 and st 1, then (0x03 << 6) | 0x29 = 0xE9. For E4 B8 AD, cc goes 0x04, then 0x138, then
     * 0x4E2D. buf must hold at least utfLen chars.
     */
    private String readUtf8(int index, final int utfLen, final char[] buf) {
        int endIndex = index + utfLen;
        byte[] b = this.bytes;
        int strLen = 0;
        int c;
        int st = 0;
        char cc = 0;
        while (index < endIndex) {
            c = b[index++];
            switch (st) {
                case 0:
                    c = c & 0xFF;
                    if (c < 0x80) { // 0xxxxxxx
                        buf[strLen++] = (char) c;
                    } else if (c < 0xE0 && c > 0xBF) {
                        // char c 110xxxxx chars x 10xxxxx
                        cc = (char) (c & 0x1F);
                        st = 1;
                    } else {
                        // char 1110xxxx chars xx 10xxxxxx
                        cc = (char) (c & 0x0F);
                        st = 2;
                    }
                    break;

                case 1: // char 110xxxxx chars x 10xxxxx
                    buf[strLen++] = (char) ((cc << 6) | (c & 0x3F));
                    st = 0;
                    break;

                case 2: // byte 1110xxxx chars xx 10xxxxxx
                    cc = (char) ((cc << 6) | (c & 0x3F));
                    st = 1;
                    break;
                default:
                    break;
            }
        }
        // Only the first strLen chars are copied, so the shared buffer can be reused on the next
        // call.
        return new String(buf, 0, strLen);
    }


    /**
     * item is the offset of a 2-byte constant pool index, not the index itself.
     */
    private String readString(final int item, final char[] buf) {
        int index = readUnsignedShort(item);
        if (strings[index] != null) {
            return strings[index];
        }
        // items[index] points past the tag at the 2-byte length, and the string bytes begin 2
        // further on.
        int strLen = readUnsignedShort(items[index]);

        return strings[index] = readUtf8(items[index] + 2, strLen, buf);
    }

    /**
     * Big-endian 16-bit read masked to the range 0 to 65535.
     */
    private int readUnsignedShort(final int index) {
        byte[] b = this.bytes;
        return ((b[index] & 0xFF) << 8) | (b[index + 1] & 0xFF);
    }


    /**
     * Only methods reach the visitor; fields and class attributes are skipped. The char buffer is
     * sized once from maxStringLength and shared by every readString call.
     */
    public void accept(final k classVisitor) {
        final char[] c = new char[maxStringLength];

        int u = headerOffset;

        int superClassItem = items[readUnsignedShort(u + 4)];

        // Skip implemented interfaces
        int interfacesCount = readUnsignedShort(u + 6);
        // The header is access, this class, super class and interface count, 8 bytes in all,
        // followed by 2 bytes per interface. Three interfaces therefore move u by 8 + 6.
        u += 8;

        u += interfacesCount << 1;

        int fieldsOffset = u;

        // Skip the class fields
        int fieldsCount = readUnsignedShort(u);
        u += 2;

        // Each field_info is 8 bytes before its attributes, and each attribute adds 6 plus its
        // length. A field with one 2-byte attribute spans 8 + 6 + 2 = 16 bytes.
        for (; fieldsCount > 0; --fieldsCount) {
            int attributesCount = readUnsignedShort(u + 6);
            u += 8;
            // Skip fields attributes
            while (attributesCount > 0) {
                u += 6 + readInt(u + 2);
                --attributesCount;
            }
        }

        // Skip the class methods
        int methodsCount = readUnsignedShort(u);
        u += 2;

        for (; methodsCount > 0; --methodsCount) {
            int attributesCount = readUnsignedShort(u + 6);
            u += 8;
            // Skip methods attributes
            while (attributesCount > 0) {
                u += 6 + readInt(u + 2);
                --attributesCount;
            }
        }

        // Skip the class attributes
        int attributesCount = readUnsignedShort(u);
        u += 2;
        while (attributesCount > 0) {
            u += 6 + readInt(u + 2);
            --attributesCount;
        }

        // From the saved field offset, the fields are walked again only to reach the method count.
        u = fieldsOffset;

        // Skip the class fields again
        fieldsCount = readUnsignedShort(u);
        u += 2;

        for (; fieldsCount > 0; --fieldsCount) {
            attributesCount = readUnsignedShort(u + 6);
            u += 8;
            // Skip fields attributes
            while (attributesCount > 0) {
                u += 6 + readInt(u + 2);
                --attributesCount;
            }
        }

        // Reads the class methods.
        methodsCount = readUnsignedShort(u);
        u += 2;

        for (; methodsCount > 0; --methodsCount) {
            // readMethod returns the next method's offset, so methods must be read in sequence.
            u = readMethod(classVisitor, c, u);
        }

    }
}
