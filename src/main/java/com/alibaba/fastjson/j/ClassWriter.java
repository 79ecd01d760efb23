package com.alibaba.fastjson.j;

/**
 * Builds a class file with a deduplicated constant pool, fields and methods, and no class
 * attributes.
 */
public class ClassWriter {

    /**
     * The type of CONSTANT_Class constant pool items.
     */
    static final int CLASS = 7;

    /**
     * The type of CONSTANT_Fieldref constant pool items.
     */
    static final int FIELD = 9;

    /**
     * The type of CONSTANT_Methodref constant pool items.
     */
    static final int METH = 10;

    /**
     * The type of CONSTANT_String constant pool items.
     */
    static final int STR = 8;

    /**
     * The type of CONSTANT_Integer constant pool items.
     */
    static final int INT = 3;

    /**
     * The type of CONSTANT_Utf8 constant pool items.
     */
    static final int UTF8 = 1;

    /**
     * The type of CONSTANT_NameAndType constant pool items.
     */
    static final int NAME_TYPE = 12;

    /**
     * The type of CONSTANT_Long constant pool items.
     */
    static final int LONG = 5;

    /**
     * The type of CONSTANT_Double constant pool items.
     */
    static final int DOUBLE = 6;

    /**
     * The type of CONSTANT_Float constant pool items.
     */
    static final int FLOAT = 4;

    /**
     * The type of CONSTANT_MethodHandle constant pool items.
     */
    static final int HANDLE = 15;

    /**
     * The type of CONSTANT_InvokeDynamic constant pool items.
     */
    static final int INDY = 18;

    /**
     * The type of CONSTANT_InterfaceMethodref constant pool items.
     */
    static final int IMETH = 11;


    /**
     * Minor and major version numbers of the class to be generated.
     */
    int version;

    /**
     * The access flags of this class.
     */
    private int access;

    /**
     * The constant pool index of this class.
     */
    private int thisClass;

    /**
     * The super class of this class.
     */
    private int superClass;

    /**
     * The number of interfaces of this class.
     */
    private int interfaceCount;

    /**
     * The constant pool indexes of the interfaces of this class.
     */
    private int[] interfaces;

    /**
     * The number of constant pool items.
     */
    int constantCount = 1;

    /**
     * The constant pool of this class.
     */
    final a pool;


    /**
     * The hash table used to remove duplicated items.
     */
    e[] table;

    /**
     * The item count above which the hash table is enlarged.
     */
    int threshold;

    /**
     * Reusable keys for looking up items in the hash table.
     */

    final e valueKey;

    /**
     * Separate keys let a nested lookup, such as newUTF8 inside newField, run without overwriting
     * the caller's key before it is stored.
     */
    final e stringKey;

    final e memberKey;

    /**
     * The first element of the fields of the generated Class.
     */
    FieldWriter firstField;

    /**
     * The last element of the fields of the generated Class.
     */
    FieldWriter lastField;

    /**
     * The first element of the methods of the generated Class.
     */
    i firstMethod;

    /**
     * The last element of the methods of the generated Class.
     */
    i lastMethod;

    /**
     * map类名
     */
    String className;

    public ClassWriter() {
        this(0);
    }

    private ClassWriter(final int flags) {
        // 256 buckets, resized once constantCount passes 192.
        table = new e[256];
        threshold = (int) (table.length * 0.75d);
        valueKey = new e();
        stringKey = new e();
        memberKey = new e();
        pool = new a();
    }

    /**
     * Returns the stored item matching key, or null when none matches.
     */
    private e get(final e key) {
        e[] table = this.table;
        e kv;
        for (kv = table[key.h % table.length]; kv != null; kv = kv.i) {
            if (kv.b != key.b) {
                continue;
            }
            if (key.a(kv)) {
                break;
            }
        }
        return kv;
    }

    private e newString(final String value) {
        e key = stringKey;
        key.c(STR, value, null, null);

        e result = get(key);
        if (result == null) {
            // newUTF8 runs first, so the Utf8 gets the lower index. constantCount must rise in the
            // same order items are appended to pool, because it becomes each item's index.
            pool.c(STR, newUTF8(value));
            result = new e(constantCount++, key);
            put(result);
        }
        return result;
    }

    private void put(final e kv) {
        // Growth follows constantCount, not the entries in the table; e.g. at 193 the table
        // becomes 513 buckets with threshold 384.
        if (constantCount > threshold) {
            int oldCapacity = table.length;
            int newCapacity = oldCapacity * 2 + 1;
            e[] newTable = new e[newCapacity];
            e e;
            // Each entry is moved to the head of its new bucket, so order within a bucket may
            // reverse.
            for (int i = oldCapacity - 1; i >= 0; i--) {
                e = table[i];
                while (e != null) {
                    int index = e.h % newTable.length;
                    e next = e.i;
                    e.i = newTable[index];
                    newTable[index] = e;
                    e = next;
                }
            }
            table = newTable;
            threshold = (int) (newCapacity * 0.75);
        }
        int index = kv.h % table.length;
        kv.i = table[index];
        table[index] = kv;

    }

    /**
     * Returns the existing entry for the same name, or adds a Class item after its Utf8.
     */
    public e newClass(final String value) {
        e key = stringKey;

        key.c(CLASS, value, null, null);

        e result = get(key);
        if (result == null) {
            pool.c(CLASS, newUTF8(value));
            result = new e(constantCount++, key);
            put(result);
        }
        return result;
    }

    e newConstItem(final Object value) {

        if (value instanceof Integer) {
            int value1 = ((Integer) value).intValue();
            e key = valueKey;
            key.b(value1);
            e result = get(key);
            if (result == null) {
                pool.d(INT).f(value1);
                result = new e(constantCount++, key);
                put(result);
            }
            return result;
        } else if (value instanceof String) {
            return newString((String) value);
        } else if (value instanceof j) {
            j oAsmType = (j) value;
            return newClass(oAsmType.j == 10 ? oAsmType.f() : oAsmType.d());
        } else {
            // Only Integer, String and j values are accepted; anything else throws.
            throw new IllegalArgumentException("value " + value);
        }

    }

    e newField(final String owner, final String name, final String desc) {
        e key = memberKey;
        key.c(FIELD, owner, name, desc);

        e result = get(key);
        if (result == null) {
            // The owner Class and NameAndType items are created before the member item, so their
            // indexes are lower.
            int ownerIndex = newClass(owner).a;
            int nameNewType = newNameType(name, desc).a;
            pool.c(FIELD, ownerIndex).g(nameNewType);
            result = new e(constantCount++, key);
            put(result);
        }
        return result;
    }

    e newMethodItem(final String owner, final String name, final String desc, boolean itf) {
        // The lookup key includes the tag, so the same owner, name and descriptor yield separate
        // items for interface and class methods.
        int type = itf ? IMETH : METH;

        e key = memberKey;
        key.c(type, owner, name, desc);
        e result = get(key);
        if (result == null) {
            int ownerIndex = newClass(owner).a;
            int nameNewType = newNameType(name, desc).a;
            pool.c(type, ownerIndex).g(nameNewType);
            result = new e(constantCount++, key);
            put(result);
        }

        return result;
    }

    public e newNameType(final String name, final String desc) {
        e key = stringKey;
        key.c(NAME_TYPE, name, desc, null);
        e result = get(key);
        if (result == null) {
            int nameIndex = newUTF8(name);
            int descIndex = newUTF8(desc);
            pool.c(NAME_TYPE, nameIndex).g(descIndex);
            result = new e(constantCount++, key);
            put(result);
        }
        return result;
    }

    public int newUTF8(final String value) {
        e key = valueKey;
        key.c(UTF8, value, null, null);
        e result = get(key);
        if (result == null) {
            pool.d(UTF8).h(value);
            result = new e(constantCount++, key);
            put(result);
        }
        return result.a;
    }

    public byte[] toByteArray() {
        // 24 fixed bytes: 4 for magic, 4 for version, and 2 each for pool count, access, this,
        // super, interface count, field count, method count and class attribute count.
        int size = 24 + (2 * interfaceCount);
        int nbFields = 0;
        FieldWriter fb = firstField;
        while (fb != null) {
            ++nbFields;
            size += fb.size();
            fb = fb.next;
        }
        int nbMethods = 0;
        i mb = firstMethod;
        while (mb != null) {
            ++nbMethods;
            size += mb.m();
            mb = mb.a;
        }

        size += pool.b;
        a out = new a(size);
        out.f(0xCAFEBABE).f(version);

        // constantCount starts at 1, so it already equals entries plus one, as the format expects.
        out.g(constantCount).e(pool.a, 0, pool.b);

        // clears the pseudo access flags 0x20000 and 0x40000
        int mask = 0x60000;
        out.g(access & ~mask).g(thisClass).g(superClass);
        out.g(interfaceCount);
        for (int i = 0; i < interfaceCount; ++i) {
            out.g(interfaces[i]);
        }
        out.g(nbFields);
        fb = firstField;
        while (fb != null) {
            fb.put(out);
            fb = fb.next;
        }

        out.g(nbMethods);
        mb = firstMethod;
        while (mb != null) {
            mb.n(out);
            mb = mb.a;
        }

        // Zero class attributes, counted in the 24 fixed bytes.
        out.g(0);
        return out.a;
    }


    /**
     * v carries minor and major version together. A null superName writes 0; a null or empty
     * interfaceArray leaves the interface fields as they were.
     */
    public void setHeader(int v, int a, String name, String superName, String[] interfaceArray) {
        this.version = v;
        this.access = a;
        this.thisClass = this.newClass(name).a;
        this.className = name;
        this.superClass = superName == null ? 0 : this.newClass(superName).a;
        if (interfaceArray != null && interfaceArray.length > 0) {
            this.interfaceCount = interfaceArray.length;
            this.interfaces = new int[this.interfaceCount];
            for (int i = 0; i < this.interfaceCount; ++i) {
                this.interfaces[i] = this.newClass(interfaceArray[i]).a;
            }
        }
    }
}
