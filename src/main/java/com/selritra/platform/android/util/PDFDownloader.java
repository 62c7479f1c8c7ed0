/*
 * Downloads a PDF from a URL into the app's external files directory on a background task, then
 * opens the saved file in an external viewer. Constructing the object starts the work: when the
 * network is available a DownloadTask runs with the URL and file name, otherwise
 * ErrorCallback.onNetworkError is called at once. The task shows the shared
 * DsmActivity.sLoadingDialog, calls downloadFile off the main thread, then dismisses the dialog.
 * downloadFile sets the shared downloaded flag and reports failures through ErrorCallback with the
 * messages gathered in errors. viewPDF runs only when downloaded is true, and only for names that
 * match a restricted pattern.
 */
package com.selritra.platform.android.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class PDFDownloader {

    private static final String TAG = "PDFDownloader";
    public static final String FILE_NAME_USER_GUIDE = "UserGuide.pdf";
    public static final String FILE_NAME_FAQ = "Faq.pdf";
    public static final String FILE_NAME_SMART_VISIT_REPORT = "Smart_visit_Report.pdf";
    public static final String FILE_NAME_HEALTH_REPORT = "Health_Report.pdf";
    public static final int PERMISSIONS_REQUEST_STORAGE = 1;
    private final String text = "";
    private final Context context;
    private final PDFDownloader.ErrorCallback callback;
    /**
     * Failure messages are added in pairs: the generic heading string, then a detail line. The
     * whole list is passed to onDownloadError.
     */
    final IStringList errors;
    /**
     * Written by downloadFile inside doInBackground and read in onPostExecute. It starts false, so
     * a task that never reaches a 200 response never opens the viewer.
     */
    boolean downloaded;
    /**
     * Kept so viewPDF can fall back to showing the remote document when no local app can open the
     * file.
     */
    private String url;

    public PDFDownloader(final Context context, final String filename, final String url, final PDFDownloader.ErrorCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        errors = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        // Network availability is checked only once, before the task starts; no retry happens
        // here.
        if (ViewUtils.isNetworkAvailable(context)) {
            new PDFDownloader.DownloadTask().execute(url, filename);
        } else {
            callback.onNetworkError();
        }
    }

    // accessor used by the inner download task
    static Context getContext(PDFDownloader downloader) {
        return downloader.context;
    }

    // method to get the file extension of requested file
    private String getFileExtension(String mimeType) {
        // The argument is a path or URL, not a MIME type. Example: "/files/Faq.PDF?x=1" loses its
        // query, giving "/files/Faq.PDF"; the text after the last dot is "PDF", which is
        // lowercased to "pdf". A "%" or "/" after the dot also ends the extension, and a string
        // with no dot returns null.
        String extension;
        if (mimeType.contains("?")) {
            mimeType = mimeType.substring(0, mimeType.indexOf("?"));
        }
        if (mimeType.lastIndexOf(".") == -1) {
            return null;
        } else {
            extension = mimeType.substring(mimeType.lastIndexOf(".") + 1);
            if (extension.contains("%")) {
                extension = extension.substring(0, extension.indexOf("%"));
            }
            if (extension.contains("/")) {
                extension = extension.substring(0, extension.indexOf("/"));
            }
            return extension.toLowerCase();
        }
    }

    /**
     * Validates a file name.
     * @param fileName The file name to validate
     * @return true if the file name is valid, false otherwise
     */
    private boolean isValidFileName(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }

        // Define a pattern for allowed characters
        String pattern = "^[a-zA-Z0-9_\\-]+\\.pdf$";

        // Check if the filename matches the pattern
        return Pattern.matches(pattern, fileName);
    }
    //Downloads pdf by taking url to the file and filepath where it should be saved

    public void downloadFile(String sourceUrl, File file) {
    // Starts as null so the finally block disconnects only a connection that was actually opened.
    HttpURLConnection connection = null;
    try {
        URL url = new URL(sourceUrl);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");

        // To secure API Call, add the headers here
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getSecurityInformationLookUpDAO().IsUserExists()) {
            // Set HTTP headers (e.g., access token)
            String accessToken = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().
                    getSecurityInformationLookUpDAO().ReadAccessToken();
            String csrfToken = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().
                    getSecurityInformationLookUpDAO().ReadCSRFToken();
            connection.setRequestProperty("X-AccessToken", accessToken);
            connection.setRequestProperty("X-CSRFToken", csrfToken);
        }

        connection.connect();

        // Only a 200 response writes the file and sets downloaded; other statuses clear the flag
        // and report an error.
        if (connection.getResponseCode() == 200) {
            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(file)) {

                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at end of stream, which ends the copy. Try-with-resources closes
                // both streams even if a write throws.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                downloaded = true;
            }
        } else {
            downloaded = false;
            // A non-200 status leaves any existing file untouched and reports the generic
            // server-error text.
            errors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
            errors.AddItem(context.getResources().getString(R.string.server_error_Occured));
            callback.onDownloadError(errors);
        }
    } catch (FileNotFoundException e) {
        downloaded = false;
        errors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
        errors.AddItem(e.getMessage() + "");
        callback.onDownloadError(errors);
    } catch (MalformedURLException e) {
        downloaded = false;
        errors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
        errors.AddItem(e.getMessage() + "");
        callback.onDownloadError(errors);
    } catch (IOException e) {
        downloaded = false;
        errors.AddItem(context.getResources().getString(R.string.global_label_OOPS));
        errors.AddItem(context.getResources().getString(R.string.server_error_Occured));
        callback.onDownloadError(errors);
    } finally {
        if (connection != null) {
            connection.disconnect();
        }
    }
}


    //displays embedded view to view downloaded PDF stored in external directory
    public void viewPDF(String filenameDownloaded) {
        if (isValidFileName(filenameDownloaded)) {
            // Resolved the same way as in doInBackground, so the same name finds the file that was
            // just written.
            File filepath = new File(context.getExternalFilesDir(null), filenameDownloaded);
            // The authority, package name plus ".provider", must match a FileProvider declared for
            // the app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", filepath);
            // For a ".pdf" path the lookup uses "pdf". The result is a MIME type despite the
            // variable name, and PDF is assumed when the lookup yields nothing.
            String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(filepath.getAbsolutePath()));
            if (extension == null) { // in case the MIME Type of file is not available
                extension = "application/pdf";
            }
            try {
                // an intent get the view of pdf file
                Intent pdfView = new Intent(Intent.ACTION_VIEW);
                pdfView.setDataAndType(uri, extension);
                // Grants the receiving app temporary read access to the content URI; without it,
                // the viewer cannot open the file.
                pdfView.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(pdfView);
            } catch (ActivityNotFoundException e) {// when no application is found which can open our file
                try {// we display the file via web url
                    // This fallback shows the original remote URL, URL-encoded as a query
                    // parameter, not the local copy.
                    String gViewerUrl = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(this.url, "UTF-8");
                    Intent viewerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gViewerUrl));
                    context.startActivity(viewerIntent);

                } catch (UnsupportedEncodingException encodingException) {
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

        } else {
            // A rejected name only shows a toast and opens nothing.
            Toast.makeText(context, "Invalid file name: " + filenameDownloaded, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground. The task
     * returns the file name, and success is carried by the downloaded field.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String filename = params[1];

            File filepath = new File(getContext(PDFDownloader.this).getExternalFilesDir(null), filename);

            downloadFile(url, filepath);

            // The name is returned whatever the outcome; onPostExecute decides from downloaded
            // whether to open it.
            return filename;
        }

        @Override
        protected void onPostExecute(String filename) {
            super.onPostExecute(filename);
            // Dismissed on every outcome, because the dialog was made non-cancelable in
            // onPreExecute.
            DsmActivity.sLoadingDialog.dismiss();

            if (downloaded) {
                viewPDF(filename); // Trigger the method after download is complete
                RemoteLogger.i(TAG, "Download complete");
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in DsmActivity's static field so onPostExecute can reach and dismiss the same
            // instance.
            DsmActivity.sLoadingDialog = new ProgressDialog(getContext(PDFDownloader.this), R.style.ProgressDialogStyleForPrimary);
            DsmActivity.sLoadingDialog.setMessage(getContext(PDFDownloader.this).getResources().getString(R.string.PDF_downloading));
            DsmActivity.sLoadingDialog.setCancelable(false);
            DsmActivity.sLoadingDialog.setIndeterminate(true);
            DsmActivity.sLoadingDialog.show();
            // Tints the indeterminate spinner with the theme's loading-indicator colour.
            ProgressBar progressBar = DsmActivity.sLoadingDialog.findViewById(android.R.id.progress);
            progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(getContext(PDFDownloader.this),"primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
        }
    }


    /**
     * Receives the two failure paths. onNetworkError comes from the constructor; onDownloadError
     * comes from downloadFile with the accumulated messages.
     */
    public interface ErrorCallback {
        void onNetworkError();

        void onDownloadError(IStringList errors);
    }
}
