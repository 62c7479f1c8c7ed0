/*
 * Inner adapter for the questions of one FAQ section. Each row shows a question and an answer that
 * expands into a WebView. A single visiblePosition marks the one expanded row. Tapping a question
 * header toggles that value, rebinds the whole section and then notifies the outer adapter's
 * listener. Answer HTML is loaded only into the expanded row. Links inside an answer are routed as
 * follows: the fdaUrl address goes to the controller, "tel:" links open the dialer, and anything
 * else loads in the same WebView.
 */
package com.selritra.platform.android.ui.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.controllers.FAQListController;
import com.selritra.mobile.diabetes.sync.dtos.FaqLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.FaqSectionModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

public class FAQRecyclerViewAdapter extends RecyclerView.Adapter<FAQRecyclerViewAdapter.WebViewViewHolder> {
    private Context context;
    private FaqSectionModel section;
    /**
     * Receives OnFDALinkClick when the answer link matching fdaUrl is tapped.
     */
    FAQListController controller;

    /**
     * -1 means no row is expanded; at most one row in the section is expanded at a time.
     */
    private int visiblePosition = -1;
    private OnItemClickListener itemClickListener;

    /**
     * Compared by exact string equality, so a variant such as one with a trailing slash falls
     * through to the plain loadUrl branch.
     */
    private String fdaUrl = "https://www.fda.gov/medwatch";

    public static class WebViewViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        TextView questionText;
        RelativeLayout questionLayout;

        ImageView indicatorIcon;

        View bottomSeparator;

        public WebViewViewHolder(View itemView) {
            super(itemView);
            this.webView = itemView.findViewById(R.id.webview);
            this.questionText = itemView.findViewById(R.id.faq_question_textview);
            this.questionLayout = itemView.findViewById(R.id.question_layout);
            this.indicatorIcon = itemView.findViewById(R.id.indicator_icon);
            this.bottomSeparator = itemView.findViewById(R.id.bottom_separator);

        }
    }

    /**
     * Fired after the expanded position has changed; the outer adapter uses it to refresh the
     * other sections.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FAQRecyclerViewAdapter(Context context, FaqSectionModel section, FAQListController controller, OnItemClickListener itemClickListener) {
        this.context = context;
        this.section = section;
        this.controller = controller;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public WebViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zepbound_faq_list_item_question_n_answer_view, parent, false);
        return new WebViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WebViewViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The question is itself HTML, converted to styled text by WebUtils.fromHtml.
        holder.questionText.setText(WebUtils.fromHtml(((FaqLookUpDTO) section.fAQItems.GetItem(position)).Question));
        // Wraps the raw answer HTML unchanged in a page with a font from the app's assets and
        // fixed body, bold and list styling.
        String htmlContent = "<html><head><style type=\"text/css\"> \n@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \nbody {font-family: Museosans-Regular; font-size:16px; font-weight:normal; color:#191919; padding:5px 16px 10px 16px; margin:0px;box-sizing:border-box;} \nb {font-family: Museosans-Regular;} \nul {color: #191919; font-family: Museosans-Regular; font-size: 16px; padding: 0px 0px 0px 20px;} \n</style></head><body>"+((FaqLookUpDTO) section.fAQItems.GetItem(position)).Answer+"</body></html>";

        WebView webView = holder.webView;
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Fixing text zoom at 100 keeps the answer's size independent of the system font scale.
        webView.getSettings().setTextZoom(100);
        // Returning true in every branch means the WebView never navigates on its own; other URLs
        // are loaded explicitly with loadUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.equals(fdaUrl)) {
                    controller.OnFDALinkClick();
                } else if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // Opens the dialer with the number prefilled, using the adapter's context.
                    context.startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        holder.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 open, tapping row 4 sets visiblePosition to 4 and the full
                // rebind hides row 2; tapping row 2 again sets it to -1.
                if (holder.webView.getVisibility() == View.GONE) {
                    setCurrentlyVisiblePosition(position);
                } else {
                    setCurrentlyVisiblePosition(-1);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Content is loaded only for the expanded row, with a null base URL; collapsed rows keep
        // whatever was loaded before but are hidden.
        if (position == visiblePosition) {
            holder.webView.setVisibility(View.VISIBLE);
            Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.up_arrow);
            holder.indicatorIcon.setImageDrawable(upArrow);
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        } else {
            holder.webView.setVisibility(View.GONE);
            Drawable up_arrow = ContextCompat.getDrawable(context, R.drawable.down_arrow);
            holder.indicatorIcon.setImageDrawable(up_arrow);
        }

        // Example: with 5 questions only position 4 hides its separator, so the section ends
        // without a trailing line.
        if(position == section.fAQItems.Count()-1) {
            holder.bottomSeparator.setVisibility(View.GONE);
        } else {
            holder.bottomSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return section.fAQItems.Count();
    }

    /**
     * notifyDataSetChanged rebinds every row so the previously expanded one collapses.
     */
    public void setCurrentlyVisiblePosition(int position) {
        visiblePosition = position;
        notifyDataSetChanged();
    }
}
