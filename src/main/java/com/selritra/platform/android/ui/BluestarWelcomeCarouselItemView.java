/*
 * Fills one welcome-carousel page through the IWelcomeMessageItemView setters. The layout is
 * inflated into this LinearLayout, the title goes to a TextView as converted HTML, the subtitle is
 * wrapped in a styled HTML page for a WebView, and the background comes from a drawable looked up
 * by name. Application type 3 gets a different header and subtitle text colour. The colour, icon,
 * message and wearable-logo setters do nothing here, and there is no presenter.
 */
package com.selritra.platform.android.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

import org.xml.sax.XMLReader;

public class BluestarWelcomeCarouselItemView extends LinearLayout implements IWelcomeMessageItemView {

    private final ImageView backgroundImage;
    private final TextView headerText;
    private final WebView contentText;
    private final Context context;

    private final View rootView;

    public BluestarWelcomeCarouselItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        // With a non-null root and no attach flag, inflate attaches the layout's children to this
        // view and returns this view itself, so rootView is this.
        rootView = inflater.inflate(R.layout.bluestar_welcome_carouselitem, this);
        backgroundImage = (ImageView) rootView.findViewById(R.id.welcome_carouselitem_image_background);
        headerText = (TextView) rootView.findViewById(R.id.welcome_carouselitem_header_text);
        contentText = (WebView) rootView.findViewById(R.id.welcome_carouselitem_content_text);
        // Only type 3 overrides the header colour; any other type keeps whatever the layout sets.
        // Context.getColor needs API 23 or later.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            headerText.setTextColor(this.context.getColor(R.color.global_default_text_color));
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void OnDestroy() {
        // Since rootView is this view, the unbinding covers the whole inflated item.
        ViewUtils.UnbindReferences(rootView);
    }

    @Override
    public void SetBackgroundColor(String colorCode) {
        // No-op
    }

    @Override
    public void SetFeatureSubTitle(String subTitle) {

        String htmlText;

        // Both branches build the same page and differ only in body text colour: #3d4456 for type
        // 3, #ffffff otherwise. subTitle is placed inside body unescaped, so any markup in it
        // renders.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {

            String colorTagContent =  "<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "\t@font-face {\n" +
                    "\t\tfont-family: MuseoSans-500;\n" +
                    "\t\tsrc: url(\"file:///android_asset/Font/MuseoSans-500.otf\")\n" +
                    "\t}\n"+
                    "body {\n" +"\tcolor: #3d4456;\n"+
                    "\tfont-family: MuseoSans-500;\n" +
                    "\tfont-size: 15px;\n" +
                    "\tfont-weight: normal;}" +
                    "</style></head>" +
                    "<body>" + subTitle + "</body>" +
                    "</html>";
            htmlText = colorTagContent;

        } else {
            String colorTagContent = "<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "\t@font-face {\n" +
                    "\t\tfont-family: MuseoSans-500;\n" +
                    "\t\tsrc: url(\"file:///android_asset/Font/MuseoSans-500.otf\")\n" +
                    "\t}\n"+
                    "body {\n" +"\tcolor: #ffffff;\n"+
                    "\tfont-family: MuseoSans-500;\n" +
                    "\tfont-size: 15px;\n" +
                    "\tfont-weight: normal;}" +
                    "</style></head>" +
                    "<body>" + subTitle + "</body>" +
                    "</html>";
            htmlText = colorTagContent;
        }

        // A transparent WebView lets whatever sits behind it in the item show through instead of a
        // plain page background.
        contentText.setBackgroundColor(context.getColor(R.color.transparent));
        contentText.getSettings().setDisplayZoomControls(false);
        contentText.getSettings().setAllowFileAccess(true);
        // loadDataWithBaseURL takes the markup as is, whereas loadData would need the '#' in the
        // colour rule encoded.
        contentText.loadDataWithBaseURL(null, htmlText,
                "text/html", "utf-8", null);
    }

    @Override
    public void SetFeatureTitle(String title) {
        // The title is passed through WebUtils.fromHtml before display, so it is treated as markup
        // rather than shown literally.
        headerText.setText(WebUtils.fromHtml(title));

    }

    @Override
    public void SetIconImageResource(String imageResourceName) {
        // No-op
    }

    @Override
    public void SetImageResource(String imageResourceName) {

        // The name is resolved as a drawable in this app's own package, then applied as the view
        // background rather than its image content.
        final int drawableResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imageResourceName,
                "drawable",
                this.context.getPackageName());
        backgroundImage.setBackground(ContextCompat.getDrawable(context, drawableResourceId));

    }

    @Override
    public void SetMessage(String message) {
        // No-op
    }

    @Override
    public void SetTextColor(String colorCode) {
        // No-op
    }

    @Override
    public void ShouldWearableLogosImageVisible(boolean isVisible) {
        // No-op
    }

    /**
     * Html.TagHandler that turns list tags into plain text: each opening li adds a newline, tab
     * and bullet, and each closing ul adds a newline, so "<ul><li>A</li><li>B</li></ul>" becomes
     * "\n\t•A\n\t•B\n".
     */
    public static class UlTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equals("ul") && !opening) {
                output.append("\n");
            }
            if (tag.equals("li") && opening) {
                output.append("\n\t\u2022");
            }
        }
    }
}
