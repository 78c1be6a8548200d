/*
 * Plays short raw audio resources through one MediaPlayer and can vibrate through the
 * VibratorUtils singleton at the same time. The no-argument constructor raises the media stream
 * volume to its maximum. It also adds a completion listener that stops and resets the player and
 * closes the vibrator singleton. playFromRawFile plays only in normal ringer mode and creates a
 * player if the field was cleared. stopPlayFromRawFile releases the player and clears the field.
 */
package com.jalriria.driver.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.jalriria.driver.base.BaseApplication;

import java.io.IOException;

/**
 * 提示音播放管理类
 */
public class SoundPlayUtils {

    /**
     * Null after stopPlayFromRawFile or after an IOException during playback. playFromRawFile then
     * builds a plain player.
     */
    private MediaPlayer mPlayer;

    /**
     * A player passed in gets no completion listener and no volume change.
     */
    public SoundPlayUtils(MediaPlayer mMediaPlayer) {
        mPlayer = mMediaPlayer;
    }

    public SoundPlayUtils() {
        // Runs on every construction. Flag 0 sets the volume without showing the system volume UI.
        setMaxAudioVolume();
        mPlayer = new MediaPlayer();

        // Reset returns the player to its idle state so the next playFromRawFile can set a new
        // data source. Closing VibratorUtils makes the next getInstance build a fresh instance.
        // Exceptions are swallowed.
        mPlayer.setOnCompletionListener(mediaPlayer -> {
            try {
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer.reset();
                    VibratorUtils.getInstance().close();
                }
            } catch (Exception e) {
                return;
            }

        });
    }

    /**
     * 设置手机媒体音量为最大
     */
    private void setMaxAudioVolume() {
        AudioManager audioManager = (AudioManager) BaseApplication.Companion.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null)
            return;
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);
    }

    /**
     * 从R.raw获取音频文件播放,是否需要震动
     */
    public void playFromRawFile(Context mContext, int res, boolean isNeedVibrator) {
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null)
            return;
        //仅在“响铃”情景模式下播放
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        //播放音频
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(res);
            try {
                // A player that is still playing is not reset. Under MediaPlayer's state rules,
                // setDataSource on it throws IllegalStateException, which the outer catch absorbs,
                // so the current sound continues and the new request is dropped.
                if (!mPlayer.isPlaying()) {
                    mPlayer.reset();
                }
                mPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                if (!mPlayer.isPlaying()) {
                    mPlayer.prepare();
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    //震动
                    if (isNeedVibrator) {
                        // The 400 ms vibration starts alongside the sound. It runs only when
                        // prepare and start succeeded.
                        VibratorUtils.getInstance().vibrator(400);
                    }
                }
            } catch (IOException e) {
                // The player is released and dropped so the next call creates a fresh one.
                mPlayer.release();
                mPlayer = null;
            } finally {
                // The descriptor is closed on every path once setDataSource has been given it.
                afd.close();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayFromRawFile() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            // The player is released and the field is cleared. The next play
            // creates a new player without the completion listener.
            mPlayer.release();
        }
        mPlayer = null;
    }


}
