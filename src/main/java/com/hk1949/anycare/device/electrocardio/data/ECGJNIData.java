package com.hk1949.anycare.device.electrocardio.data;

import java.util.List;

/**
 * Result of one analysis by the native library (libEcgJniNew), which builds it through JNI.
 * res holds the measures by index (8 ST height, 10 heart rate, 11 PR, 12 QRS width, 13 QT, 15 RR
 * count, 16.. RR intervals, 100 situation bits; widths and intervals in samples, ST in counts);
 * nodes holds one entry per beat.
 */
public class ECGJNIData {
    private int[] res;
    private List<Node> nodes;

    public int[] getRes() {
        return res;
    }

    public void setRes(int[] res) {
        this.res = res;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    /**
     * One beat: its heart rate in beats per minute and its ST height in mV.
     */
    public static class Node {
        public int heart_rate;
        public double ST_height;
    }
}
