/*
 * Plays one audio source at a time through a single MediaPlayer held in static fields, so every
 * caller in the process drives the same player. play creates the player on first use and resets it
 * on later calls before loading the new URL. pause and resume toggle playback through the paused
 * flag, and release frees the player so the next play builds a new one.
 */
package com.valrevo.educlient.widget.chataudiomanager;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private static MediaPlayer player;
    private static boolean paused;

    public static void play(String url, MediaPlayer.OnCompletionListener listener) {
        if (player == null) {
            player = new MediaPlayer();
            // The error handler resets the shared player, which returns it to the idle state that
            // the next play call expects.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        }else{
            player.reset();
        }
        try {
            player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(listener);
            player.setDataSource(url);
            // prepare is synchronous, so the calling thread blocks until the source is loaded.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the completion listener is still called, so callers get the same
            // end signal as after normal playback.
            if (listener != null) {
                listener.onCompletion(player);
            }
        }

    }


    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
