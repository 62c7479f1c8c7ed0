/*
 * Plays one audio resource streamed from its URL. The resource comes from the controller's
 * selected resource, and an intent extra replaces it when present. onCreate resolves the resource,
 * builds the views and starts asynchronous preparation. onPrepared then dismisses the loading
 * dialog and fills the time labels, and a handler runnable refreshes the position text, seek bar
 * and play/pause icon every second. The player is released on every onPause and rebuilt in
 * onResume when it is null. onPrepared never calls start, so a fresh player sits at position zero
 * until the play button is pressed.
 */
package com.selritra.platform.android.ui.behavioralhealth.resources;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.BHResourcesController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.Locale;

public class BHResourceAudioPlayerActivity extends DsmActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    public static String TAG = "BHAudioPlayerActivity";
    public NavigationBar mNavigationBar;
    public View mNavigationBarViewLayout;
    public static String KEY_EXTRA_AUDIO_DETAILS = "key_extra_audio_details";
    private ImageView detailImage;
    private TextView titleText;
    private TextView lengthText;
    private MediaPlayer mediaPlayer;
    private AudioResourceDTO resource;
    private ImageView playButton;
    private PlayerStatus playerStatus;
    private TextView currentPlaybackText;
    private TextView totalPlaybackText;
    private SeekBar seekBar;
    /**
     * Created on the main thread, so the progress runnable's UI updates run on the main looper.
     */
    private final Handler handler = new Handler();
    /**
     * True while the user drags the seek bar, so the periodic refresh does not move the thumb out
     * from under the finger.
     */
    private boolean isTrackingTouch;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before updating, which keeps the one-second loop running until
            // releasePlayer removes it.
            handler.postDelayed(this, 1000); // schedule next update
            updateProgressUi();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadController();
        loadView();
    }

    private void setStatusBarStyle() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Splits a second count into zero-padded minutes and seconds, for example 125 gives "02:05".
     * Minutes are not wrapped at an hour, so 3725 gives "62:05".
     */
    private String formatTime(long secondsTotal) {
        long minutes = secondsTotal / 60;
        long seconds = secondsTotal % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void preparePlayer() {
        try {

            // The dialog stays up until onPrepared or onError dismisses it.
            createProgressDialog(getResources().getString(R.string.bh_loading_message_text));

            mediaPlayer = new MediaPlayer();
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            mediaPlayer.setAudioAttributes(attrs);
            // Throws if the resource or its URL cannot be used. The catch block then dismisses the
            // dialog and leaves mediaPlayer null, so clicks and seeks do nothing.
            mediaPlayer.setDataSource(resource.URL);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Returns at once, and onPrepared or onError fires later on the main thread.
            mediaPlayer.prepareAsync();
            mediaPlayer.setScreenOnWhilePlaying(true);
            playerStatus = PlayerStatus.BUFFERING;
            // Starts the refresh loop. releasePlayer removes it on each onPause, so a re-prepare
            // in onResume does not start a second loop.
            handler.postDelayed(progressRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            releasePlayer();
        }
    }

    /** Toggle play/pause; returns true if playback was paused by this call. */
    private boolean togglePlayPause() {
        // Only the pause branch returns true, and the play branch starts the player whatever state
        // it is in.
        if (mediaPlayer.isPlaying()) {
            RemoteLogger.i(TAG, "User has clicked pause button");
            AnalyticsUtil.logMeditationCardPlayPause("pause");
            mediaPlayer.pause();
            return true;
        } else {
            mediaPlayer.start();
            RemoteLogger.i(TAG, "User has clicked Play button");
            AnalyticsUtil.logMeditationCardPlayPause("play");
            return false;
        }
    }

    private void bindResource() {

        titleText.setText(resource.Name);

        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // A result of 0 is treated as no matching drawable, and the default image is used instead.
        int resourceId = resourceProvider.GetResourceIdentifier(resource.BackgroundImage, "drawable", getPackageName());

        int defaultImage = R.drawable.bh_resources_detail_anxiety_distress;

        if (resourceId == 0) {
            resourceId = defaultImage;
        }

        detailImage.setImageResource(resourceId);
    }


    private void loadController() {

        // Assigns the inherited application field before the controller lookup uses it.
        mDsmApplication = DsmApplication.getInstance();
        BHResourcesController controller = (BHResourcesController) mDsmApplication.getController("BHResourcesController");

        if (controller != null) {
            resource = controller.getSelectedResource();
        }

        Intent intent = getIntent();

        // Fetch the extra data by key
        AudioResourceDTO audio = (AudioResourceDTO) intent.getSerializableExtra(KEY_EXTRA_AUDIO_DETAILS);

        // If neither source supplies a resource, the resource field stays null.
        if (audio != null) {
            resource = audio;
        }

    }

    private void loadView() {
        // Every view must be looked up before bindResource and preparePlayer run, because
        // onPrepared and updateProgressUi write to these fields.
        this.setContentView(R.layout.bh_activity_resource_audio_player);

        mNavigationBarViewLayout = this.findViewById(R.id.navigation_bar_view_layout);

        mNavigationBar = (NavigationBar) this.findViewById(R.id.global_app_header);

        mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
        mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bh_icon_close, 0, 0, 0);

        // Finishing triggers onPause, which releases the player.
        mNavigationBar.mBackButton.setOnClickListener((view) ->{
            finish();
        });

        //Apply Colors
        BHActivityUtils.applyBHStarColorBg(this, mNavigationBar, null);

        detailImage = this.findViewById(R.id.bh_resources_detail_image);
        titleText = this.findViewById(R.id.bh_resource_audio_title_text);
        lengthText = this.findViewById(R.id.bh_resource_audio_length_text);

        ImageView rewindButton = this.findViewById(R.id.bh_resource_audio_rewind_btn);
        rewindButton.setOnClickListener(this);
        playButton = this.findViewById(R.id.bh_resource_audio_play_btn);
        playButton.setOnClickListener(this);
        ImageView forwardButton = this.findViewById(R.id.bh_resource_audio_forward_btn);
        forwardButton.setOnClickListener(this);

        // Add TextViews
        totalPlaybackText = findViewById(R.id.bh_resources_audio_seekbar_total_playback_text);

        currentPlaybackText = findViewById(R.id.bh_resources_audio_seekbar_current_playback_text);

        seekBar = findViewById(R.id.bh_resources_audio_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // User 開始拖動
                isTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // User 放手
                RemoteLogger.i(TAG, "StopTrackingTouch, seek progress: " + seekBar.getProgress());
                // The seek bar's max is the duration in milliseconds, so its progress is an
                // absolute position in milliseconds. It is passed with isRelative false.
                seekBy(seekBar.getProgress(), false);
                isTrackingTouch = false;
            }
        });

        if(! AppSupportResource.IsDiseaseTypeMentalWellBeing())
        {
            setStatusBarStyle();
        }
        bindResource();
        // This runs during onCreate, so the first onResume finds a player and does not prepare a
        // second one.
        preparePlayer();

        AccessibilityHandler.setAccessibilityTextForView(mNavigationBar.mBackButton, getString(R.string.ACD_for_close_icon));
        AccessibilityHandler.setAccessibilityTextForView(playButton, getString(R.string.ACD_for_play));
        AccessibilityHandler.setAccessibilityTextForView(rewindButton, getString(R.string.ACD_for_rewind_15_sec));
        AccessibilityHandler.setAccessibilityTextForView(forwardButton, getString(R.string.ACD_for_forward_15_sec));
    }

    /**
     * Clamps the target position to the player's duration. For example, at 10000 ms a relative
     * offset of -15000 gives -5000, which seeks to 0 and returns without starting. Any other
     * target seeks and resumes playback if the player was paused.
     */
    private void seekBy(int msOffset, boolean isRelative) {
        if (mediaPlayer == null) return;
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        int pos = isRelative ? currentPosition + msOffset : msOffset;
        if (pos > duration) {
            mediaPlayer.seekTo(duration);
        } else if (pos < 0) {
            mediaPlayer.seekTo(0);
            return;
        }else {
            mediaPlayer.seekTo(pos);
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void stopPlayback() {
        // Stops only a playing player, so calls after completion or a pause do nothing here.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    private void releasePlayer() {
        try {
            // Removed before the null check, so the refresh loop ends even when no player exists.
            handler.removeCallbacks(progressRunnable);
            if (mediaPlayer == null) return;
            stopPlayback();
            mediaPlayer.release();
            // Clearing the reference lets onResume prepare a new player and makes onClick and
            // seekBy return early.
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProgressUi() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Takes the total from the resource's DurationInSeconds rather than the player's
            // duration. For example, 300 seconds sets the seek bar max to 300000 and the label to
            // "05:00".
            long totalDuration = ((long) resource.DurationInSeconds) * 1000;
            long playbackPosition = mediaPlayer.getCurrentPosition();
            currentPlaybackText.setText(formatTime(playbackPosition / 1000));
            totalPlaybackText.setText(formatTime(totalDuration / 1000));
            // The spoken text replaces the first colon with the minutes string and appends the
            // seconds string, so "02:05" reads as minutes then seconds.
            AccessibilityHandler.setAccessibilityTextForTextView(currentPlaybackText, formatTime(playbackPosition / 1000).replaceFirst(":", getString(R.string.ACD_for_minutes)) + getString(R.string.ACD_for_seconds));
            AccessibilityHandler.setAccessibilityTextForTextView(totalPlaybackText, formatTime(totalDuration / 1000).replaceFirst(":", getString(R.string.ACD_for_minutes)) + getString(R.string.ACD_for_seconds));
            seekBar.setMax((int) totalDuration);
            if (!isTrackingTouch) {
                seekBar.setProgress((int) playbackPosition);
            }
            AccessibilityHandler.setAccessibilityTextForView(playButton, getString(R.string.ACD_for_pause));
            playButton.setImageResource(R.drawable.bh_resources_player_pause_icon);
        } else {
            AccessibilityHandler.setAccessibilityTextForView(playButton, getString(R.string.ACD_for_play));
            playButton.setImageResource(R.drawable.bh_resources_player_play_icon);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        RemoteLogger.i(TAG, "MediaPlayer Buffering Update... " + percent);
        // Buffering callbacks keep arriving during playback, so this overwrites the PLAYING status
        // set in onPrepared.
        playerStatus = PlayerStatus.BUFFERING;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ignores every button when preparation failed or the player has been released.
        if (mediaPlayer == null) return;
        int id = v.getId();
        if (id == R.id.bh_resource_audio_rewind_btn) {
            RemoteLogger.i(TAG, "User has clicked Backward button");
            AnalyticsUtil.logMeditationCardPlayForwardBackward("Backward");
            // Offsets are in milliseconds, so each button moves 15 seconds. The result is clamped
            // by seekBy.
            seekBy(-15_000, true); // 15 sec
        } else if (id == R.id.bh_resource_audio_play_btn) {
            togglePlayPause();
        } else if (id == R.id.bh_resource_audio_forward_btn) {
            RemoteLogger.i(TAG, "User has clicked Forward button");
            AnalyticsUtil.logMeditationCardPlayForwardBackward("Forward");
            seekBy(15_000, true);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playerStatus = PlayerStatus.STOPPED;
        stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playerStatus = PlayerStatus.STOPPED;
        dismissProgressDialog();
        stopPlayback();
        // Returning false means MediaPlayer also calls onCompletion for this error.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on every pause, including configuration changes and leaving the screen, means
        // playback restarts from zero when the user comes back.
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prepare when returning to foreground
        if (mediaPlayer == null) preparePlayer();
    }

    @Override  // OnPreparedListener
    public void onPrepared(MediaPlayer mp) {
        playerStatus = PlayerStatus.PLAYING;
        dismissProgressDialog();
        // Update UI now and then every second via Handler
        updateProgressUi(); // initial
        // Drives the labels directly because updateProgressUi only writes them while playing, and
        // the player is not started yet.
        currentPlaybackText.setText(formatTime(mediaPlayer.getCurrentPosition() / 1000));
        totalPlaybackText.setText(formatTime(resource.DurationInSeconds));
        // Integer division truncates, so 90 seconds shows "1 min" and 300 shows "5 min".
        lengthText.setText(String.format(Locale.getDefault(), "%d min", resource.DurationInSeconds / 60));
        AccessibilityHandler.setAccessibilityTextForTextView(currentPlaybackText, formatTime(mediaPlayer.getCurrentPosition() / 1000).replaceFirst(":", getString(R.string.ACD_for_minutes)) + getString(R.string.ACD_for_seconds));
        AccessibilityHandler.setAccessibilityTextForTextView(totalPlaybackText, formatTime(resource.DurationInSeconds).replaceFirst(":", getString(R.string.ACD_for_minutes)) + getString(R.string.ACD_for_seconds));
    }

    /**
     * Records the player's phase. Preparation and buffering set BUFFERING, onPrepared sets
     * PLAYING, and completion or an error sets STOPPED.
     */
    enum PlayerStatus {
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED
    }
}
