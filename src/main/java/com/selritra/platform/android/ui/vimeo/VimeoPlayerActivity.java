/*
 * Full-screen activity that plays one Vimeo video, whose id and optional portal name arrive as
 * intent extras. Touches on the frame or the player show the back button and restart a 2.5-second
 * timer on a shared Handler, which then hides the button again. The activity finishes when the
 * back button is tapped or playback ends, and onDestroy cancels any pending hide.
 */
package com.selritra.platform.android.ui.vimeo;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;

public class VimeoPlayerActivity extends AppCompatActivity
  {
    VimeoPlayerView playerView;
    CustomImageView backButton;
    Handler handler;
    HideRunnable hideRunnable;
    View container;
    View frame;
    private TextView infoTextView;
    private int videoId;


    /**
     * Posted by scheduleHide and hides the button through runOnUiThread, which runs at once when
     * it is already on the UI thread.
     */
    public class HideRunnable implements Runnable
      {
        private void hideBackButton()
          {
            backButton.setVisibility(View.GONE);
          }

        @Override
        public void run()
          {
            runOnUiThread(this::hideBackButton);
          }
      }


    private void scheduleHide()
      {
        // Removing the pending hide first makes each touch restart the countdown instead of
        // stacking hides: touches at 0 and 2000 ms hide the button at 4500 ms.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2500);
      }


    private boolean onFrameTouch(View v, MotionEvent event)
      {
        backButton.setVisibility(View.VISIBLE);
        scheduleHide();

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
      }


    private void onBackButtonClick(View view)
      {
        finish();
      }


    private boolean onPlayerTouch(View v, MotionEvent event)
      {
        backButton.setVisibility(View.VISIBLE);
        scheduleHide();
        return false;
      }


    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);

        getTheme().applyStyle(ThemingUtil.GetStyle(), true);
        setContentView(R.layout.activity_vimeo_player);

        playerView = findViewById(R.id.vimeoPlayer);
        container = findViewById(R.id.container);


        frame = findViewById(R.id.frame);
        frame.setOnTouchListener((v, event) -> onFrameTouch(v, event));

        container.setOnTouchListener((v, event) -> false);


        backButton = findViewById(R.id.vimeoplayer_backbutton);
        backButton.setOnClickListener((v) -> onBackButtonClick(v));

        infoTextView = findViewById(R.id.vimeo_player_textview);

        handler = new Handler();
        hideRunnable = new HideRunnable();

        // Lets the player view follow this activity's lifecycle events.
        getLifecycle().addObserver(playerView);

        String urlVideoId = getIntent().getStringExtra("url");
        String appName = getIntent().getStringExtra("portalUrl");

        // The "url" extra must be present, because a missing value makes equals throw here.
        if (urlVideoId.equals("168832020"))
          {
            String lang = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationLanguage();
            // Matches any language string that contains "es", not only an exact code.
            if (lang.contains("es"))
              {
                infoTextView.setVisibility(View.VISIBLE);
              }
          }

        try
          {
            videoId = Integer.parseInt(urlVideoId);

          }
        catch (NumberFormatException e)
          {
            // A non-numeric id leaves videoId at its default of 0, and the player is still
            // initialized with it.
            e.printStackTrace();
          }


        // The portal name is passed only when it is non-null and non-empty.
        if (appName != null && !appName.isEmpty())
          {
            playerView.initialize(videoId, appName);
          }
        else
          {
            playerView.initialize(videoId);
          }

        playerView.addStateListener(new VimeoPlayerStateListener()
          {
            @Override
            public void onPlaying(float v)
              {

              }


            @Override
            public void onPaused(float v)
              {

              }


            @Override
            public void onEnded(float v)
              {
                // Only the end of playback triggers an action, and it closes the player screen.
                finish();
              }
          });

        playerView.setOnTouchListener((v, event) -> onPlayerTouch(v, event));
      }


    @Override
    protected void onDestroy()
      {
        super.onDestroy();
        try
          {
            // Cancels a queued hide so it cannot run after the activity is destroyed.
            handler.removeCallbacks(hideRunnable);
            handler = null;
          }
        catch (Exception e)
          {
            e.getStackTrace();
          }
      }

  }
