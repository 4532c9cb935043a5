/*
 * Collects short ECG samples in a synchronized, growable array that tracks how many positions are
 * filled. put appends and grows the array when needed, and clear only resets the fill count, so
 * later puts overwrite the old values. Callers reading through get() must use size() to know how
 * far the data goes.
 */
package com.hk1949.aiodoctor.module.ecg.data;

/**
 * 动态扩容的心电波形数据缓冲区
 */
public class EcgWaveDataBuffer {

    /**
     * 扩容长度
     */
    public static final int EXPANSION_LENGTH = 2048 * 30 * 4;
    /**
     * 缓冲区
     */
    private short[] buffer;
    /**
     * 当前已存数据大小
     */
    private int size = 0;

    public EcgWaveDataBuffer(int initialLength) {
        buffer = new short[initialLength];
    }

    /**
     * 添加数据到缓冲区，一开始缓冲区大小为initialLength，如果初始缓冲区大小已经满了，则进行动态扩容
     *
     * @param newItemData 待添加的数据
     * @return 返回添加数据后缓冲区的大小
     */
    public synchronized int put(short[] newItemData) {
        // On overflow the new length is the larger of the old length plus EXPANSION_LENGTH and the
        // length needed: a 10-slot buffer holding 8 values that is given 5 more grows to 10 +
        // EXPANSION_LENGTH. Only the first size elements are copied.
        if (size + newItemData.length > buffer.length) {
            short[] tmpShorts = new short[Math.max(buffer.length + EXPANSION_LENGTH, size + newItemData.length)];
            System.arraycopy(buffer, 0, tmpShorts, 0, size);
            buffer = tmpShorts;
        }
        System.arraycopy(newItemData, 0, buffer, size, newItemData.length);
        size += newItemData.length;
        return size;
    }

    /**
     * 获取波形数据，返回的是实际buffer
     *
     * @return short[]
     */
    public synchronized short[] get() {
        // Returns the live array, including unfilled slots past size; a later put that grows the
        // buffer replaces it, so the returned array stops receiving new data.
        return buffer;
    }

    /**
     * 根据索引数据返回波形数据，索引覆盖整个buffer时返回实际buffer，否则返回一个副本
     *
     * @return short[]
     */
    public synchronized short[] get(int startIndex, int endIndex) {
        // Both indices are inclusive and are checked against the array's capacity, not against
        // size.
        if (startIndex < 0 || endIndex >= buffer.length) {
            throw new IllegalArgumentException("错误的索引：" + startIndex + "," + endIndex);
        }
        if (startIndex == 0 && endIndex == buffer.length - 1) {
            return buffer;
        }
        short[] tmpShorts = new short[endIndex - startIndex + 1];
        System.arraycopy(buffer, startIndex, tmpShorts, 0, tmpShorts.length);
        return tmpShorts;
    }

    /**
     * 获取当前buffer的大小
     *
     * @return int
     */
    public synchronized int size() {
        return size;
    }

    /**
     * 复位当前buff的大小
     */
    public synchronized void clear() {
        size = 0;
    }

}
