/*
 * Builds an HTML page around an iframe of the player, loads it into a WebView made in the
 * constructor, and afterwards drives it by running JavaScript against the page's global player
 * variable. Player events come back through the PlayerBridge object registered as VimeoBridge,
 * which reposts each one to the main thread and hands it to the matching listener list. initialize
 * must run before play or pause, since those scripts use the player its page creates.
 * onScreenDestroy clears both lists and destroys the WebView, after which the view cannot be used
 * again.
 */
package com.selritra.platform.android.ui.vimeo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a Vimeo video in a WebView through Vimeo's embedded player and its JavaScript API. The
 * page reports ready, play, pause and end to the listeners through a JavaScript bridge. Added as a
 * lifecycle observer it pauses with its screen and is released when the screen is destroyed.
 * The styleable VimeoPlayerView attributes autoPlay, loop, muted and topicColor set the player's
 * options.
 */
public class VimeoPlayerView extends FrameLayout implements LifecycleObserver
{
    /**
     * The video id is appended directly, e.g. id 123 gives the path video/123 before the query
     * string.
     */
    private static final String PLAYER_URL = "https://player.vimeo.com/video/";

    private final WebView webView;
    /**
     * Bridge calls post through this, so listeners always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside runnables posted to the main thread; cleared on destroy.
     */
    private final List<VimeoPlayerReadyListener> readyListeners = new ArrayList<>();
    private final List<VimeoPlayerStateListener> stateListeners = new ArrayList<>();
    private boolean autoPlay;
    private boolean loop;
    private boolean muted;
    /**
     * Used when no attribute sets a color; sent to the player as its color parameter.
     */
    private int topicColor = Color.parseColor("#00ADEF");

    public VimeoPlayerView(Context context)
    {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public VimeoPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Attributes are read only when the view is inflated from XML; the one-argument
        // constructor keeps all three flags false and the default color.
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VimeoPlayerView);
            autoPlay = a.getBoolean(R.styleable.VimeoPlayerView_autoPlay, false);
            loop = a.getBoolean(R.styleable.VimeoPlayerView_loop, false);
            muted = a.getBoolean(R.styleable.VimeoPlayerView_muted, false);
            topicColor = a.getColor(R.styleable.VimeoPlayerView_topicColor, topicColor);
            a.recycle();
        }
        webView = new WebView(context);
        // The embed script and the bridge both need JavaScript; dropping the gesture requirement
        // lets autoPlay start without a tap.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.BLACK);
        // The name VimeoBridge must match the object the page script calls.
        webView.addJavascriptInterface(new PlayerBridge(), "VimeoBridge");
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(int videoId)
    {
        initialize(videoId, null);
    }

    /**
     * Loads the player for the video; baseUrl, when given, is sent as the page's origin (for videos
     * restricted to the portal's domain).
     */
    public void initialize(int videoId, String baseUrl)
    {
        // Each flag becomes 1 or 0, e.g. autoPlay true with loop and muted false gives
        // autoplay=1&loop=0&muted=0, followed by the color.
        String src = PLAYER_URL + videoId + "?autoplay=" + (autoPlay ? 1 : 0) + "&loop=" + (loop ? 1 : 0)
                + "&muted=" + (muted ? 1 : 0) + "&color=" + Utils.colorToHex(topicColor);
        // The page reports ready only after both title and duration resolve, and reports
        // onInitFailed if either fails; play and pause pass the current position, ended passes the
        // total duration.
        String html = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>body{margin:0;background:#000}iframe{position:absolute;width:100%;height:100%;border:0}</style>"
                + "<script src='https://player.vimeo.com/api/player.js'></script></head><body>"
                + "<iframe id='player' src='" + src + "' allow='autoplay; fullscreen'></iframe><script>"
                + "var player = new Vimeo.Player(document.getElementById('player'));"
                + "Promise.all([player.getVideoTitle(), player.getDuration()])"
                + ".then(function(v){VimeoBridge.onReady(v[0], v[1]);}).catch(function(){VimeoBridge.onInitFailed();});"
                + "player.on('play', function(d){VimeoBridge.onPlaying(d.seconds);});"
                + "player.on('pause', function(d){VimeoBridge.onPaused(d.seconds);});"
                + "player.on('ended', function(d){VimeoBridge.onEnded(d.duration);});"
                + "</script></body></html>";
        // Calling initialize again replaces the page and its player, while the listeners stay
        // registered.
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    public void addReadyListener(VimeoPlayerReadyListener listener)
    {
        readyListeners.add(listener);
    }

    public void addStateListener(VimeoPlayerStateListener listener)
    {
        stateListeners.add(listener);
    }

    public void play()
    {
        // Depends on the global player defined by the page that initialize loads.
        webView.evaluateJavascript("player.play();", null);
    }

    public void pause()
    {
        webView.evaluateJavascript("player.pause();", null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onScreenPause()
    {
        // Runs only when this view has been added as an observer of a lifecycle.
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onScreenDestroy()
    {
        // Clearing first means events already posted find empty lists when they run.
        readyListeners.clear();
        stateListeners.clear();
        // After this, play, pause and initialize need a new view.
        webView.destroy();
    }

    /** Called by the page on a background thread; hands each event to the main thread. */
    private class PlayerBridge
    {
        @JavascriptInterface
        public void onReady(String title, float duration)
        {
            mainHandler.post(() -> {
                // Listeners receive the values in the order they were added.
                for (VimeoPlayerReadyListener listener : readyListeners) listener.onReady(title, duration);
            });
        }

        @JavascriptInterface
        public void onInitFailed()
        {
            mainHandler.post(() -> {
                for (VimeoPlayerReadyListener listener : readyListeners) listener.onInitFailed();
            });
        }

        @JavascriptInterface
        public void onPlaying(float seconds)
        {
            mainHandler.post(() -> {
                for (VimeoPlayerStateListener listener : stateListeners) listener.onPlaying(seconds);
            });
        }

        @JavascriptInterface
        public void onPaused(float seconds)
        {
            mainHandler.post(() -> {
                for (VimeoPlayerStateListener listener : stateListeners) listener.onPaused(seconds);
            });
        }

        @JavascriptInterface
        public void onEnded(float duration)
        {
            mainHandler.post(() -> {
                // The length comes from the ended event's duration field, not from a position.
                for (VimeoPlayerStateListener listener : stateListeners) listener.onEnded(duration);
            });
        }
    }
}
