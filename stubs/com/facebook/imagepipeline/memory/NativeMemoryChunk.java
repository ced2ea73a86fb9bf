// Stand-in for Fresco's NativeMemoryChunk (memory-type-native 2.6.0), under the same name so it
// replaces the jar's: the jar's chunk lives in native memory through libimagepipeline.so, which
// can't load on the JVM. This one holds the same bytes in a direct ByteBuffer.
package com.facebook.imagepipeline.memory;

import android.util.Log;
import com.facebook.common.internal.Preconditions;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A fixed-size chunk of memory that the image pipeline's pools hand out (NativeMemoryChunkPool
 * creates it with its size). Reads and writes are bounded by the chunk's size; a closed chunk
 * takes neither.
 */
public class NativeMemoryChunk implements MemoryChunk, Closeable {

    private static final String TAG = "NativeMemoryChunk";

    private static final AtomicLong sNextId = new AtomicLong(1);

    private ByteBuffer mBuffer;
    private final int mSize;
    private final long mId;

    public NativeMemoryChunk(final int size) {
        Preconditions.checkArgument(size > 0);
        mSize = size;
        mBuffer = ByteBuffer.allocateDirect(size);
        mId = sNextId.getAndIncrement();
    }

    @Override
    public synchronized void close() {
        mBuffer = null;
    }

    @Override
    public synchronized boolean isClosed() {
        return mBuffer == null;
    }

    @Override
    public int getSize() {
        return mSize;
    }

    @Override
    public synchronized int write(int memoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        Preconditions.checkNotNull(byteArray);
        Preconditions.checkState(!isClosed());
        final int actualCount = MemoryChunkUtil.adjustByteCount(memoryOffset, count, mSize);
        MemoryChunkUtil.checkBounds(memoryOffset, byteArray.length, byteArrayOffset, actualCount, mSize);
        mBuffer.position(memoryOffset);
        mBuffer.put(byteArray, byteArrayOffset, actualCount);
        return actualCount;
    }

    @Override
    public synchronized int read(int memoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        Preconditions.checkNotNull(byteArray);
        Preconditions.checkState(!isClosed());
        final int actualCount = MemoryChunkUtil.adjustByteCount(memoryOffset, count, mSize);
        MemoryChunkUtil.checkBounds(memoryOffset, byteArray.length, byteArrayOffset, actualCount, mSize);
        mBuffer.position(memoryOffset);
        mBuffer.get(byteArray, byteArrayOffset, actualCount);
        return actualCount;
    }

    @Override
    public synchronized byte read(int offset) {
        Preconditions.checkState(!isClosed());
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(offset < mSize);
        return mBuffer.get(offset);
    }

    /** There is no native address behind this chunk. */
    @Override
    public long getNativePtr() {
        throw new UnsupportedOperationException("Cannot get the pointer of a NativeMemoryChunk on the JVM");
    }

    /** As the jar's chunk: its memory is not offered as a ByteBuffer. */
    @Override
    public ByteBuffer getByteBuffer() {
        return null;
    }

    @Override
    public long getUniqueId() {
        return mId;
    }

    /** Copies [count] bytes from [offset] of this chunk to [otherOffset] of [other], locking both in id order. */
    @Override
    public void copy(final int offset, final MemoryChunk other, final int otherOffset, final int count) {
        Preconditions.checkNotNull(other);
        if (other.getUniqueId() == getUniqueId()) {
            Log.w(TAG, "Copying from NativeMemoryChunk " + Long.toHexString(getUniqueId())
                + " to NativeMemoryChunk " + Long.toHexString(other.getUniqueId()) + " which share the same address "
                + Long.toHexString(mId));
            Preconditions.checkArgument(false);
        }
        if (other.getUniqueId() < getUniqueId()) {
            synchronized (other) {
                synchronized (this) {
                    doCopy(offset, other, otherOffset, count);
                }
            }
        } else {
            synchronized (this) {
                synchronized (other) {
                    doCopy(offset, other, otherOffset, count);
                }
            }
        }
    }

    private void doCopy(final int offset, final MemoryChunk other, final int otherOffset, final int count) {
        Preconditions.checkState(!isClosed());
        Preconditions.checkState(!other.isClosed());
        MemoryChunkUtil.checkBounds(offset, other.getSize(), otherOffset, count, mSize);
        final byte[] bytes = new byte[count];
        read(offset, bytes, 0, count);
        other.write(otherOffset, bytes, 0, count);
    }
}
