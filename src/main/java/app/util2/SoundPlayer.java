package app.util2;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The app's one sound pool, made on first use (MainActivity makes it when it starts).
 */
public class SoundPlayer {

    public static volatile SoundPlayer instance;

    public final SoundPool soundPool;

    public SoundPlayer() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }
}
