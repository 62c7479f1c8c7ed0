/*
 * Plays a raw sound resource at the maximum music-stream volume, optionally adds a three-second
 * vibration, and prints and swallows any failure.
 */
package com.selritra.android.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class DsmAudioPlayer {

  public static void playSound(Context context, int resId, boolean vibrate) {
    try {
      AudioManager audioManager = (AudioManager) context.getSystemService(
              Context.AUDIO_SERVICE);
      // The stream is forced to its maximum before playback, so the user's volume setting is
      // overridden and not restored.
      int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
              AudioManager.FLAG_VIBRATE);
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
              AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
      // create returns null when the resource cannot be prepared, and the exception that follows
      // is caught below.
      final MediaPlayer player = MediaPlayer.create(context, resId);
      player.setOnCompletionListener((MediaPlayer mp) -> {
        if (player != null) {
          player.stop();
          player.release();
        }
      });
      player.start();


      if (vibrate) {
        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(3000);

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
