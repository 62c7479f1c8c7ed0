/*
 * Loads URLs into ImageViews through Picasso. loadAuth builds the process-wide Picasso singleton
 * once. Its OkHttp client adds auth headers through an interceptor and caches responses in a disk
 * directory. Later calls to loadAuth only reload the tokens. Picasso.setSingletonInstance throws
 * if a singleton already exists, so loadAuth must run before the first load call for images to go
 * through the authenticated client.
 */
package com.selritra.android.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ImageLoader {

    private static AuthHeaderInterceptor authInterceptor;

    public static void load(Context context, ImageView imageView, String url) {
        load(context, imageView, url, null);
    }

    public static void load(Context context, ImageView imageView, String url, Callback callback) {

        // A null or empty URL returns straight away, so neither the view nor the callback is
        // touched.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        com.squareup.picasso.Picasso
                .with(context)
                .load(url)
                .into(imageView, callback);
    }

    private static File getPicassoCacheDir(Context context) {
        // Cache to keep images loaded to reduce number of http calls
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static void loadAuth() {
        // The first call builds the client and installs the singleton. Later calls only refresh
        // tokens, because installing the singleton a second time would throw.
        if (authInterceptor == null) {
            // Init
            authInterceptor = new AuthHeaderInterceptor();
            authInterceptor.loadTokens();

            Context context = DsmApplication.getContext();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(new Cache(getPicassoCacheDir(context), 10 * 1024 * 1024)) // 10 MB
                    .addInterceptor(authInterceptor)
                    .build();
            Picasso picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(okHttpClient))
                    .build();
            com.squareup.picasso.Picasso.setSingletonInstance(picasso);
        } else {
            // Reloading tokens on the existing interceptor makes later requests send the new
            // values without rebuilding Picasso.
            authInterceptor.loadTokens();
        }
    }
}
