/*
 * Stand-in for Tencent TUIKit (not served here): the voice-message player. The stand-in chat sends
 * and shows text messages only, so nothing ever plays.
 */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void stopPlay() {
        // Nothing is playing: there are no voice messages in the stand-in.
    }
}
