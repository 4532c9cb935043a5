package com.hk1949.aiodoctor.module.ecg.ui.filter;

/**
 * A filter over consecutive blocks of one ECG channel. An instance keeps its state from one block
 * to the next, so each channel needs its own.
 */
public interface WaveFilter {
    /**
     * Filters the next block. The returned array belongs to the filter and is overwritten by the
     * next call with a block of the same length.
     */
    short[] filter(short[] data);
}
