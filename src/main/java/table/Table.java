/*
 * Base view over a buffer-backed table whose offset method looks up field slots in a vtable. Each
 * instance keeps the factory that was default when it was built.
 */
package table;

import java.nio.ByteBuffer;

public abstract class Table {
    public final TableFactory factory = TableFactory.getDefault();
    public ByteBuffer byteBuffer;
    public int tablePos;
    public int vtableStart;
    public int vtableLength;

    public final int offset(int vtableOffset) {
        int vtable = vtableStart;
        // Slots past vtableLength read as 0. For example, with length 6, offset 4 reads a short at
        // vtableStart + 4, while offset 8 returns 0.
        return vtableOffset < vtableLength ? (int) byteBuffer.getShort(vtable + vtableOffset) : 0;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }
}
