/*
 * Keeps one MediaPlayer and one end callback per integer channel, in two SparseArrays guarded by
 * the instance lock. play ends whatever the channel holds with INTERRUPTED, then prepares and
 * starts the new sound synchronously. Completion, a player error and a failed setup all lead to
 * end, which releases the player and fires the callback. Each callback fires once, since a second
 * end finds no player and returns.
 */
package com.xt.common.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.SparseArray;

/**
 * Plays short sounds through MediaPlayer, one at a time per channel; a new sound on a channel
 * stops the one playing there.
 */
public class TTSPlayer {

    public enum EndReason {
        COMPLETED, INTERRUPTED, ERROR
    }

    public interface TTSPlaybackCallback<T> {
        void onEnd(T reason);
    }

    /**
     * Created on the first getInstance call.
     */
    public static TTSPlayer instance;
    public final SparseArray<MediaPlayer> players = new SparseArray<>();
    public final SparseArray<TTSPlaybackCallback<EndReason>> callbacks = new SparseArray<>();

    public static synchronized TTSPlayer getInstance() {
        if (instance == null) {
            instance = new TTSPlayer();
        }
        return instance;
    }

    public synchronized void play(final int channel, AssetFileDescriptor fd, TTSPlaybackCallback<EndReason> callback) {
        // Runs before the new player is stored, so the old callback hears INTERRUPTED and not this
        // sound's outcome.
        end(channel, EndReason.INTERRUPTED);
        MediaPlayer player = new MediaPlayer();
        players.put(channel, player);
        callbacks.put(channel, callback);
        try {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    end(channel, EndReason.COMPLETED);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    end(channel, EndReason.ERROR);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // onCompletion.
                    return true;
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when close or prepare throws; end then releases the half-set player and
            // reports ERROR.
            end(channel, EndReason.ERROR);
        }
    }

    /**
     * Releases the channel's player and tells its callback why it ended.
     */
    public synchronized void end(int channel, EndReason reason) {
        MediaPlayer player = players.get(channel);
        if (player == null) {
            return;
        }
        players.remove(channel);
        player.release();
        TTSPlaybackCallback<EndReason> callback = callbacks.get(channel);
        callbacks.remove(channel);
        if (callback != null) {
            callback.onEnd(reason);
        }
    }
}
