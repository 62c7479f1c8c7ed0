/*
 * Feeds an expandable list of side-effect tips, with one group per tip and one child per group.
 * Each group row shows the tip title, an image fetched at the width its ImageView reports, and a
 * chevron plus accessibility text that follow the expanded state. The single child shows the tip
 * description rendered as HTML, with plain bold tags swapped for a styled one. The adapter reads
 * straight from the IWDObjectList given to its constructor, and UpdateData refills that same list
 * object and then asks the list view to redraw.
 */
package com.selritra.platform.android.ui.journey.sideeffecttips;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.TipsDetailsDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class CustomExpandableSideEffectListAdapter extends BaseExpandableListAdapter {

    /**
     * Holds TipsDetailsDTO items, and group positions index straight into it, so it must be
     * non-null before the list view asks for counts.
     */
    private IWDObjectList items;
    private Context context;

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has exactly one child, the tip's
        // description, taken from the group's DTO.
        TipsDetailsDTO tipsDetailsDTO = (TipsDetailsDTO) items.GetItem(groupPosition);
        return tipsDetailsDTO.TipsDescription;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getChildrenCount returns 1, so childPosition is 0 here in practice.
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String tipsDescription = getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only for new rows; recycled rows skip it, but their text is still
            // reset below on every call.
            convertView = infalInflater.inflate(R.layout.child_layout, null);
        }
        LatoTextView exampleDetail = (LatoTextView) convertView
                .findViewById(R.id.header_tv);
        // The description passes through getHtmlString before Html.fromHtml, so every plain <b>
        // reaches the renderer as the styled opening tag.
        exampleDetail.setText(Html.fromHtml(getHtmlString(getHtmlString(tipsDescription))));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // One child per tip: its description.
        return 1;
    }

    @Override
    public TipsDetailsDTO getGroup(int groupPosition) {
        return (TipsDetailsDTO) items.GetItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.Count();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private void loadImage(String imagePath, ImageView tipslImage, int viewWidth) {

        // Example: an image path "tip.png" becomes the download base followed by
        // "android/tip.png", which GetUrl then turns into a URL sized for viewWidth.
        String url = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + imagePath;
        String resizedImageUrl = ResizedImageDownloadUrl.GetUrl(viewWidth, url);
        if (resizedImageUrl == null) {
            tipslImage.setImageBitmap(null);
        }
        ImageLoader.load(context, tipslImage, resizedImageUrl);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = getGroup(groupPosition).TipsTitle;
        String URL = getGroup(groupPosition).TipsImagePath;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.header_layout, null);
        }
        LatoTextView sideEffectHeader = (LatoTextView) convertView
                .findViewById(R.id.header_text);
        ImageView tipsImage = (ImageView) convertView.findViewById(R.id.side_effect_image);
        ImageView chevronImageView = (ImageView) convertView.findViewById(R.id.down_arrow);
        // The image URL depends on the ImageView's width, so loading runs inside the callback that
        // supplies that width rather than directly here.
        ViewUtils.getViewWidth(tipsImage, viewWidth -> loadImage(URL, tipsImage, viewWidth));

        sideEffectHeader.setText(headerTitle);


        // Expanded rows show the up chevron and the collapse label, and collapsed rows show the
        // down chevron and the expand label. For example, an expanded tip titled "Nausea" is
        // announced as "Nausea" directly followed by the collapse string, with no separator added.
        if (isExpanded) {
            chevronImageView.setImageResource(R.drawable.chevron_dark_active_up);
            AccessibilityHandler.announceAccessibilityView(
                    convertView,
                    headerTitle.concat(context.getString(R.string.ACD_FOR_Collapse)));
            AccessibilityHandler.setButtonStateAccessibility(convertView,context.getString(R.string.ACD_FOR_Collapse));
        } else {
            chevronImageView.setImageResource(R.drawable.chevron_dark_active_down);
            AccessibilityHandler.announceAccessibilityView(
                    convertView,
                    headerTitle.concat(context.getString(R.string.ACD_FOR_Expand)));
            AccessibilityHandler.setButtonStateAccessibility(convertView,context.getString(R.string.ACD_FOR_Expand));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, so they are not declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    public CustomExpandableSideEffectListAdapter(Context context, IWDObjectList sideEffectList) {
        this.context = context;
        this.items = sideEffectList;
    }
    /**
     * Refills the list object the adapter was built with instead of replacing the reference, so
     * the activity's tips field sees the same contents.
     */
    public void UpdateData(@NonNull IWDObjectList NewList) {
        items.ClearAndAdd(NewList);
        notifyDataSetChanged();
    }

    public String getHtmlString(String tipsDescription) {
        final String myFontStart = "<b style=\"font-family: url('file:///android_asset/Font/museosans_bold.otf')\">";
        // replaceAll treats "<b>" as a regex, but it has no special characters, so it matches
        // literally. Only opening tags change: "<b>Tip</b>" becomes the styled start tag, then
        // "Tip</b>".
        return tipsDescription.replaceAll("<b>", myFontStart);
    }
}
