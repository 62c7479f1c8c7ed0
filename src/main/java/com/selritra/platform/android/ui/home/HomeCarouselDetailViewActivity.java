/*
 * Shows the detail screen for a home carousel item from strings passed as intent extras: a
 * navigation bar title, a header, an optional image and HTML content. onCreate finishes early when
 * the SQL environment has been lost; otherwise loadUi builds the screen. The image URL is
 * assembled from a download base, a platform label and the image name. loadImage then fetches a
 * copy sized to the image view's measured width and hides the progress bar when the request ends.
 * The content is wrapped in an HTML page with embedded font styles and rendered in a WebView.
 */
package com.selritra.platform.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class HomeCarouselDetailViewActivity extends DsmActivity {

    /**
     * These are the extra keys callers use for the header text, the HTML body and the image base
     * name. The name goes without an extension, because loadUi appends .jpg.
     */
    public static final String INTENT_EXTRA_HEADER = "HEADER";
    public static final String INTENT_EXTRA_CONTENT = "CONTENT";
    public static final String INTENT_EXTRA_IMAGE_NAME = "IMAGE_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this flag is set, the activity closes before any UI is built, so loadUi never runs.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        mDsmApplication = DsmApplication.getInstance();
        loadUi();
    }

    // handle back button click
    private void handleBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back, whether from the system or the navigation bar button, only closes the activity.
        finish();
    }
   

    private void loadUi() {
        setContentView(R.layout.home_detail_activity);

        final String header = getIntent().getStringExtra(INTENT_EXTRA_HEADER);
        final String content = getIntent().getStringExtra(INTENT_EXTRA_CONTENT);
        final String imgName = getIntent().getStringExtra(INTENT_EXTRA_IMAGE_NAME);
        // The title uses the literal key Title rather than one of the constants above. Without it,
        // the bar title is a single space.
        final String title = getIntent().getStringExtra("Title");

        // navigation bar with back button
        final NavigationBar navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);

        navigationBar.mBackButton.setOnClickListener(this::handleBackClick);
        if (title != null) {
            navigationBar.setTitle(title);
        } else {
            navigationBar.setTitle(" ");
        }

        // image for the item
        final ImageView mImageView = (ImageView)findViewById(R.id.home_carousel_detail_imageview);
           //hide image
        if (imgName == null) { 
            // A null name removes the whole image section. A blank name keeps the section, but the
            // else branch below hides the image and the progress bar.
            findViewById(R.id.image_layout).setVisibility(View.GONE);
        }
        if (imgName != null && imgName.trim().length() > 0) {
            mImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imgName)) {
                final IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                final IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                // For example, with the image name tips, the URL becomes the download base, then
                // the platform label, a slash and tips.jpg.
                imageUrl.AppendString(NetRequestTypes.TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL).AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').AppendString(imgName).AppendString(".jpg");
                // load the image once the view width is known
                 ViewUtils.getViewWidth(mImageView, viewWidth ->
                         {
                             // The measured width selects the resized variant through
                             // ResizedImageDownloadUrl.
                             loadImage(imageUrl, mImageView, progressBar, viewWidth);
                         } 
                       );
                
            }
        } else {
            // hide image
            mImageView.setVisibility(View.GONE);
            // The progress bar is hidden as well, since no download will end it.
            progressBar.setVisibility(View.GONE);
        }

        // Displays header for the item
        ((TextView)findViewById(R.id.home_carousel_textview_for_header)).setText(header);

        // Displays content for the item
        String styledString = "<html><head><style type=\"text/css\">@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} @font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} body {font-family:Museosans-Regular;font-size:18px; font-weight:normal;} b{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}</style></head><body>"
                + content + "</body></html>";

        final WebView contentWebView = (WebView)findViewById(R.id.home_carousel_webview_for_content);
        WebView.startSafeBrowsing(this, success -> success.booleanValue());
        contentWebView.getSettings().setSafeBrowsingEnabled(true);
        // A fully transparent background lets the layout behind the WebView show through.
        contentWebView.setBackgroundColor(0x00000000);
        // With a null base URL, the page is rendered directly from the string as UTF-8 HTML. Its
        // font-face rules point at files under the app's android_asset folder. If the content
        // extra is missing, string concatenation puts the text null into the body.
        contentWebView.loadDataWithBaseURL(null, styledString, "text/html", "utf-8", null);
        contentWebView.getSettings().setAllowFileAccess(true);
    }
    
    
    private void loadImage(IMutableString imageUrl, ImageView mImageView, ProgressBar progressBar, int viewWidth) {
        // ImageLoader.load takes a Picasso Callback. Either outcome hides the progress bar, and an
        // error also hides the image view so no empty frame remains.
        ImageLoader.load(this, mImageView, ResizedImageDownloadUrl.GetUrl(viewWidth, imageUrl.ReturnString()), new Callback() {

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            } 
            
            @Override
            public void onError() {
                // On a failed download the image and progress bar are hidden.
                progressBar.setVisibility(View.GONE);
                mImageView.setVisibility(View.GONE);
                
            }
        }); 
    }
}
