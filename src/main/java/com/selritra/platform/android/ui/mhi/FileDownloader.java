/*
 * Downloads a file over HTTP into the app's private files directory as soon as the object is
 * built, showing a progress dialog that cannot be cancelled while it runs. The constructor checks
 * connectivity and either starts DownloadTask or reports onNetworkError. DownloadTask shows the
 * dialog on the UI thread and runs downloadFile in the background. It then dismisses the dialog
 * and, depending on the shared downloaded flag, passes the file name to viewDownloadedFile or
 * shows a failure toast. Failures caught in downloadFile add messages to arrErrors and are sent to
 * the caller's ErrorCallback.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    public static final String TAG = "FileDownloader";
    public static final int PERMISSIONS_REQUEST_STORAGE = 1;

    private final Context context;
    private final ErrorCallback callback;
    private ProgressDialog progressDialog;
    /**
     * Never cleared, so messages pile up if downloadFile is called more than once on the same
     * instance.
     */
    final IStringList arrErrors;
    /**
     * Written by downloadFile on the background thread and read in onPostExecute on the UI thread.
     * It becomes true only after the response body has been copied without an exception.
     */
    boolean downloaded;

    public FileDownloader(final Context context, final String url, final String fileName, final ErrorCallback callback) {
        this.context = context;
        this.callback = callback;
        arrErrors = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        if (ViewUtils.isNetworkAvailable(context)) {
            // The task starts inside the constructor, so the callback must be ready before
            // construction; url and fileName reach doInBackground as strings[0] and strings[1].
            new DownloadTask().execute(url, fileName);
        } else {
            // With no network no task runs, so neither the dialog nor the toast appears.
            callback.onNetworkError();
        }
    }

    public interface ErrorCallback {
        void onNetworkError();
        void onDownloadError(final IStringList error);
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(final String... strings) {
            final String url = strings[0];
            final String fileName = strings[1];

            // The file name is resolved under getFilesDir(), and an existing file with that name
            // is overwritten.
            final File file = new File(context.getFilesDir(), fileName);
            downloadFile(url, file);
            // The file name is returned whether or not the download succeeded; onPostExecute
            // decides from downloaded instead.
            return fileName;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPreExecute has already run on the UI thread, so the dialog exists here.
            progressDialog.dismiss();

            if (downloaded) {
                viewDownloadedFile(s);
                RemoteLogger.i(TAG, "Downloading Task Status Completed");
            } else {
                Toast.makeText(context, R.string.unable_to_download_file, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyleForPrimary);
            progressDialog.setMessage(context.getString(R.string.global_label_PLEASE_WAIT));
            progressDialog.setCancelable(false);
            progressDialog.show();
            ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
            // Expects the dialog to contain a view with android.R.id.progress; its spinner is
            // tinted with the theme's loading colour.
            progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(context,"primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
        }
    }

    /**
     * Returns the lowercased text after the last dot, ignoring any query string and cutting at the
     * first percent sign or slash. For "docs/Report.PDF?v=2" it returns "pdf". For "host.com/file"
     * the last dot is in the host, so it returns "com". It returns null when there is no dot.
     */
    private String extractExtension(String url) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }

        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    private boolean isNotEmpty(final String value) {
        return value != null && !value.isEmpty();
    }


    public void downloadFile(final String fileURL, final File directory) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(fileURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Both tokens are read from the stored security information and sent as request
            // headers.
            conn.setRequestProperty("X-AccessToken", CommonDataAccessObjectFactoryLocator
                .getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken());
            conn.setRequestProperty("X-CSRFToken", CommonDataAccessObjectFactoryLocator
                .getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadCSRFToken());
            conn.connect();
            // getResponseCode sends the request if needed and caches the result, so the second
            // call below makes no new request.
            RemoteLogger.i(TAG, "Download File Response Code = " + conn.getResponseCode());
            // Any status other than 200 skips the copy without an exception, so downloaded stays
            // false and the error callback is not called; only the toast reports the failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // opens input stream from the HTTP connection
                try (InputStream inputStream = conn.getInputStream();
                     FileOutputStream fOut = new FileOutputStream(directory)) {
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int len = 0;

                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(buffer)) > 0) {
                    fOut.write(buffer, 0, len);
                }

                downloaded =true;
                }

            }
        } catch (final FileNotFoundException connEx) {
            // FileNotFoundException is a subclass of IOException, so this handler has to come
            // before the IOException one. These handlers run on the background thread, so
            // onDownloadError is called off the UI thread.
            downloaded=false;
            arrErrors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than adding null.
            arrErrors.AddItem("" + connEx.getMessage());
            callback.onDownloadError(arrErrors);
        } catch (MalformedURLException e) {
            downloaded=false;
            arrErrors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
            arrErrors.AddItem("" + e.getMessage());
            callback.onDownloadError(arrErrors);
        } catch (IOException e) {
            downloaded=false;
            arrErrors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
            // Other I/O failures get a fixed server-error message instead of the exception text.
            arrErrors.AddItem(context.getResources().getString(R.string.server_error_Occured));
            callback.onDownloadError(arrErrors);
        } finally {
            if (conn != null) {
                // Runs on every path, including after a non-200 response.
                conn.disconnect();
            }
        }
    }


    public void viewDownloadedFile(final String filename) {
    }
}
