/*
 * Background task that downloads one image with an HTTP GET and returns it as a Bitmap. It sends
 * the access token and CSRF token headers read from the security lookup DAO. Only an HTTP 200 body
 * is decoded. Any other status code, an exception, or bytes that cannot be decoded all produce
 * null. On the UI thread, onPostExecute sends null to onErrorResponse and any other result to
 * onImageDownload.
 */
package com.selritra.android.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "PDFDownloader";
    private final ImageDownloadListener listener;

    public ImageDownloadTask(ImageDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first parameter is used, and calling execute() with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        String urlString = params[0];
        InputStream inputStream = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // Request headers must be set before connect(); HttpURLConnection rejects them once
            // the connection is open.
            connection.setRequestProperty("X-AccessToken", CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken());
            connection.setRequestProperty("X-CSRFToken", CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadCSRFToken());

            connection.connect();
            int responseCode = connection.getResponseCode();
            connection.getResponseMessage();
            RemoteLogger.i(TAG, "Image download responseCode is: " + responseCode);
            // Any status other than 200 skips decoding and ends up at the null return below.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Obtain the input stream of the response
                inputStream = connection.getInputStream();
                // Convert the input stream into a Bitmap
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Close the input stream
            if (inputStream != null) {
                // The finally block also runs after the return above, so the stream is closed only
                // after decodeStream has read it fully.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Disconnecting in the finally block releases the connection on every path, including
            // the exceptions caught above.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // BitmapFactory.decodeStream returns null for bytes it cannot decode, so a 200 response
        // with a bad body also ends up here.
        if(bitmap == null)
        {
            listener.onErrorResponse();
        }
        else
        {
            // Image downloaded successfully, call the callback function
            listener.onImageDownload(bitmap);
        }
    }
}
