/*
 * A card view for a lifestyle health item: it inflates a layout into itself and fills its labels,
 * values, dates, units, source icons and status badge through setters that the caller invokes one
 * by one. The view type passed to the listener constructor is read once while the layout is built:
 * it hides the right-hand info panel, and for some types moves the previous value into a WebView.
 * A click on the card reads the integer stored by SetTag and passes it to the optional listener,
 * so SetTag has to run before the card can be clicked.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class LifeStyleMhiItemView extends FrameLayout implements IMhiItemView {

    /**
     * Callback for card clicks. It receives the integer that SetTag stored on the card, not a
     * position or a view.
     */
    interface LifeStyleItemClickListener {
        void OnLifeStyleItemClick(int val);
    }

    /**
     * Kept so that the icon setters can resolve drawables through AppCompatResources.
     */
    private Context context;

    private DsmApplication application;

    private WebView previousWebView;

    private TextView recentUom;

    private TextView previousUom;
    private TextView statusView;
    private TextView titleLabel;
    private TextView previousLabel;
    private TextView previousValue;
    private TextView previousDate;
    private ImageView previousIcon;
    private TextView recentValue;
    private TextView recentDate;
    private ImageView recentIcon;
    private FrameLayout container;
    /**
     * Layout variant read only inside initViews. It stays 0, and so neither layout branch applies,
     * unless the listener constructor sets it.
     */
    private int viewType;

    /**
     * Optional. When it is null, clicks are ignored.
     */
    private LifeStyleItemClickListener listener;

    public LifeStyleMhiItemView(Context context) {
        super(context);
        this.context = context;
        application = DsmApplication.getInstance();
        initViews(context);
    }

    public LifeStyleMhiItemView(Context context, int minute, int hour){
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * viewType has to be assigned before initViews runs, because initViews reads it to decide
     * which panels to hide. Moving the assignment later would build every card with the default
     * layout.
     */
    public LifeStyleMhiItemView(Context context, int type, LifeStyleItemClickListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        application = DsmApplication.getInstance();
        this.viewType = type;
        initViews(context);
    }

    public LifeStyleMhiItemView(Context context, AttributeSet attrs, String language) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public LifeStyleMhiItemView(Context context, AttributeSet attrs,
                                int defStyle, String language) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater _layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a root given, inflate attaches the layout to this view and returns that root, so
        // container is this view itself. Tags and click listeners set on container therefore live
        // on the card.
        container = (FrameLayout)_layoutInflater.inflate(R.layout.mhi_card_view_v3,this);
        titleLabel = (TextView) container.findViewById(R.id.mhi_card_view_item_label);
        statusView = (TextView) container.findViewById(R.id.mhi_card_view_target_view);
        previousLabel = (TextView)container.findViewById(R.id.mhi_card_view_previous_item_label);
        previousValue = (TextView)container.findViewById(R.id.mhi_card_view_previous_item_value);
        previousDate = (TextView)container.findViewById(R.id.mhi_card_view_previous_item_date);
        previousWebView = (WebView)container.findViewById(R.id.wth_desc_webview);
        previousIcon = (ImageView)container.findViewById(R.id.mhi_card_view_previous_item_shealth_icon);
        recentValue = (TextView)container.findViewById(R.id.mhi_card_view_most_recent_item_value);
        recentDate = (TextView)container.findViewById(R.id.mhi_card_view_most_recent_item_date);
        recentUom = (TextView)container.findViewById(R.id.mhi_card_view_most_recent_item_uom);
        recentIcon = (ImageView)container.findViewById(R.id.mhi_card_view_most_recent_shealth_icon);
        previousUom = (TextView)container.findViewById(R.id.mhi_card_view_previous_item_uom);;
        // For types 1 and 5, previousDate starts out hidden. A later SetPreviousDate call makes it
        // visible again.
        container.findViewById(R.id.mhi_card_view_most_recent_item_label).setVisibility(VISIBLE);
        // view types 1 and 5 show only the left info view without date or arrow
        if(viewType == 1 || viewType == 5) {
            container.findViewById(R.id.mhi_card_view_previous_item_label).setVisibility(GONE);
            container.findViewById(R.id.ll_right_info_view).setVisibility(GONE);
            LinearLayout leftContainer = container.findViewById(R.id.ll_left_info_view);
            container.findViewById(R.id.img_arrow).setVisibility(GONE);
            // A zero-size weight of 1 lets the left panel take the width freed by the hidden right
            // panel.
            leftContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            previousDate.setVisibility(View.GONE);
        }
        // view types 2, 11 and 12 hide the right info view
        if (viewType == 2 ||
                viewType == 11 ||
                viewType == 12){
            container.findViewById(R.id.ll_right_info_view).setVisibility(GONE);
            LinearLayout leftContainer = container.findViewById(R.id.ll_left_info_view);
            leftContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Registered after inflation, so the whole card acts as one tap target.
        container.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        // The tag is unboxed to int. If SetTag was never called, getTag returns null and the
        // unboxing throws before the listener check is reached.
        int tag = (int)view.getTag();
        if (listener != null)
            listener.OnLifeStyleItemClick(tag);
    }

    public static int dpToPx(float dp, Context context) {
        // Truncates toward zero rather than rounding. For example, 5dp at density 1.5 gives 7.5,
        // which becomes 7 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public void HideStatus() {
        statusView.setVisibility(GONE);
    }

    @Override
    public void SetOptionList(IStringList optionList, int currentOptionSelected) {

    }

    @Override
    public void SetPreviousDate(String string) {
        previousDate.setVisibility(VISIBLE);
        previousDate.setText(string);
    }

    @Override
    public void SetPreviousLabel(String string) {
        previousLabel.setText(string);
    }

    @Override
    public void SetPreviousValue(String val, boolean isTwoLines) {
        previousValue.setVisibility(VISIBLE);
        // The value is expanded into bullet markup. Then a closing list tag preceded by two breaks
        // is collapsed to the bare closing tag, which removes the empty lines that would otherwise
        // appear under the last bullet.
        String formatted = WebUtils.addBulletAndNewLine(val);
        formatted = formatted.replace("<br><br></ul>","</ul>");
        previousValue.setText(WebUtils.fromHtml(formatted));
        // This fetches the typeface cached under index 6. It is applied only in the plain TextView
        // branch below.
        Typeface rubik_medium = TypefaceCache.get(this.getContext().getAssets(), 6);
        TypefaceCache.get(this.getContext().getAssets(), 4);
        // Types 1 and 5 render the raw val, not the bullet-formatted string, as HTML in the
        // WebView and hide the TextView. The body style uses a negative left margin to pull the
        // content toward the card edge.
        if(viewType == 1 || viewType == 5) {
            previousValue.setVisibility(GONE);
            previousWebView.setVisibility(VISIBLE);
            previousWebView.getSettings().setDefaultFontSize(15);
            String summary = "<html><head><style>body { margin-left: -20px;margin-top: 1px;padding-right: 13px; color: #191919 }</style></head><body>" + val + "</body></html>";
            // A null base URL with inline HTML means the summary is rendered from the string
            // alone, without being fetched from a URL.
            previousWebView.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
            previousWebView.getSettings().setAllowFileAccess(true);
        }
        else
        {
            previousValue.setTypeface(rubik_medium);
        }


        // val must be non-null here because equals is called on it. When it matches the NA label,
        // screen readers hear the not-available string instead of the abbreviation.
        if(val.equals(getResources().getString(R.string.global_label_NA)))
            AccessibilityHandler.setAccessibilityTextForView(previousValue,getResources().getString(R.string.not_available));
    }

    @Override
    public void SetRecentDate(String string) {
        recentDate.setVisibility(VISIBLE);
        recentDate.setText(string);
    }

    @Override
    public void SetRecentValue(String val, boolean isTwoLines) {
        recentValue.setVisibility(VISIBLE);
        recentValue.setText(WebUtils.fromHtml(val));
        // The resource string is the receiver of equals, so this comparison itself does not throw
        // on a null val.
        if(getResources().getString(R.string.global_label_NA).equals(val))
            AccessibilityHandler.setAccessibilityTextForView(recentValue,getResources().getString(R.string.not_available));
    }

    @Override
    public void SetSouceTypePreviousIcon(int sourceType, int entryCount) {
        // The icon is shown first, so each call starts from a visible icon whatever an earlier call
        // set. The default case hides it again.
        previousIcon.setVisibility(VISIBLE);
        // A positive entryCount takes precedence over the source type. For example, entryCount 2
        // with any sourceType shows the logbook scale icon, and the switch is skipped.
        if(entryCount > 0) {
            previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.weight_scale_logbook_icon));
            return;
        }
        // source type ids mapped to device icons
        switch (sourceType)
        {
            case 7:
            case 23:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                break;
            case 19:
            case 25:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                break;
            case 8:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                break;
            case 34:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                break;
            case 20:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.mhi_apple_healthkit_icon));
                break;
            case 11:
            case 24:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.misfit_icon_v27));
                break;
            case 36:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                break;
            case 6:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                break;
            case 37:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                break;
            case 35:
                previousIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                break;
            // A sourceType that no case lists, with entryCount 0, leaves the card without a
            // previous icon.
            default:
                previousIcon.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void SetSouceTypeRecentIcon(int sourceType, int entryCount) {
        // The icon is made visible on every call, so a card that an earlier call hid shows an icon
        // again unless the default case below hides it. Apart from case order, the mapping matches
        // the previous-icon method.
        recentIcon.setVisibility(VISIBLE);
        // Same precedence as the previous icon: any positive entryCount shows the logbook scale
        // icon regardless of sourceType.
        if(entryCount > 0) {
            recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.weight_scale_logbook_icon));
            return;
        }
        // source type ids mapped to device icons
        switch (sourceType)
        {
            case 7:
            case 23:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                break;
            case 19:
            case 25:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                break;
            case 8:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                break;
            case 11:
            case 24:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.misfit_icon_v27));
                break;
            case 34:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                break;
            case 20:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.mhi_apple_healthkit_icon));
                break;
            case 6:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                break;
            case 37:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                break;
            case 36:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                break;
            case 35:
                recentIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                break;
            default:
                recentIcon.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void SetStatus(int status) {
        // The badge is shown first, and then codes 1, 2, 3 and -1 each hide it. Any other code,
        // for example 0, keeps it visible with the missing label on the out-of-target background
        // colour.
        statusView.setVisibility(VISIBLE);
        if (status == 1) {
            statusView.setVisibility(GONE);
        } else if (status == 3) {
            statusView.setVisibility(GONE);
        } else if (status == 2) {
            statusView.setVisibility(GONE);
        } else if (status == -1) {
            statusView.setVisibility(GONE);
        } else {
            statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_MISSING));
            statusView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
        }
    }

    @Override
    public void SetTag(int tag) {
        // This value is what onItemClick later unboxes and passes to the listener.
        container.setTag(tag);
    }

    @Override
    public void SetTitle(String string) {
        titleLabel.setText(string);
    }

    @Override
    public void ShowPreviousUomValue(String string) {
        // The unit labels become visible only when a unit is supplied, so a card that never gets
        // one keeps whatever visibility the layout gives it.
        previousUom.setVisibility(VISIBLE);
        previousUom.setText(string);
    }

    @Override
    public void ShowRecentUomValue(String string) {
        recentUom.setVisibility(VISIBLE);
        recentUom.setText(string);
    }
}
