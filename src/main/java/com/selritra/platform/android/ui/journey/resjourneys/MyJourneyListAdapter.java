/*
 * Lays out journey weeks as a zig-zag map. Each row holds a left and a right half, and only one
 * half is shown per row: the left for even positions and the right for odd ones. Binding fills the
 * visible half with the week label, the HTML-rendered title and an image sized to the measured
 * width. It also shows that half's path connector on every row except the last. A week whose
 * status is 2 shows a lock icon and gets no click handling; any other week sends the parsed week
 * ID and its journey type to the listener when its image or title is tapped.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapWeekDetailsDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class MyJourneyListAdapter extends RecyclerView.Adapter<MyJourneyListAdapter.JourneyItemViewHolder> {
    private final Context context;
    private final IWDObjectList items;
    private final OnItemClickListener listener;
    /**
     * Fetched from the platform factory in the constructor. getResourceId uses it to resolve
     * drawables by name.
     */
    private IResourceProvider resourceProvider;

    public MyJourneyListAdapter(
            @NonNull Context context,
            IWDObjectList items,
            OnItemClickListener listener
    ) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    @NonNull
    @Override
    public JourneyItemViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View itemView =
                LayoutInflater.from(context)
                        .inflate(R.layout.my_journey_week_row_item, parent, false);
        return new JourneyItemViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items.Count();
    }

    private int getResourceId(String identifier) {
        // Resolves a drawable by its resource name in this app's package, through the resource
        // provider.
        return resourceProvider.GetResourceIdentifier(identifier, "drawable", context.getPackageName());
    }

    private void loadWeekImage(JourneyMapWeekDetailsDTO week, JourneyItemViewHolder viewHolder, int width) {
        // Builds the path from the library image base URL, the android folder and the week's image
        // path, then asks for a version resized to the given width.
        String url = ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL
                + "android/" + week.JourneyMapImage);
        if (url == null) {
            // When no URL is produced, this clears the previous bitmap of a recycled holder.
            viewHolder.getWeekImage().setImageBitmap(null);
        }
        ImageLoader.load(context, viewHolder.getWeekImage(), url);
    }

    /**
     * Builds the same URL as loadWeekImage, but targets the right-half image used on odd rows.
     */
    private void loadSecondWeekImage(JourneyMapWeekDetailsDTO week, JourneyItemViewHolder viewHolder, int width) {
        String url = ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL
                + "android/" + week.JourneyMapImage);
        if (url == null) {
            viewHolder.getWeekImage1().setImageBitmap(null);
        }
        ImageLoader.load(context, viewHolder.getWeekImage1(), url);
    }

    @Override
    public void onBindViewHolder(
            @NonNull JourneyItemViewHolder holder,
            int position
    ) {
        final JourneyMapWeekDetailsDTO week = (JourneyMapWeekDetailsDTO) items.GetItem(position);
        // If the week string resource reads Week and JourneyWeekID is 3, the label set below
        // becomes Week 3.
        String week_text = context.getString(R.string.week);
        String unlocked_text = "Unlocked";
        // Even rows use the left layout, odd rows the right one
        if (position == 0 || position % 2 == 0) {
            // Both halves are toggled on every bind because a recycled holder may have last shown
            // the other half.
            holder.getLeftLayout().setVisibility(View.VISIBLE);
            holder.getRightLayout().setVisibility(View.GONE);

            holder.getWeekNumText().setText(week_text + " " + week.JourneyWeekID);
            // Html.fromHtml renders markup in the title as styled text instead of showing the
            // tags.
            holder.getWeekDesText().setText(Html.fromHtml(week.JourneyMapWeekTitle));

            // The image load waits for the view's width so the requested image fits it.
            ViewUtils.getViewWidth(holder.getWeekImage(), width -> loadWeekImage(week, holder, width));

            // Hides the right-half connector, which a holder recycled from an odd row might still
            // show.
            holder.getPath2Image().setVisibility(View.GONE);
            // With five weeks, positions 0 to 3 show the connector and position 4, the last, hides
            // it, so the path ends at the final week.
            holder.getPathImage().setVisibility(position == items.Count() - 1 ? View.GONE : View.VISIBLE);

            // Status 2 is treated as locked. The lock icon is shown, click listeners are cleared
            // and the title is not underlined.
            if (week.JourneyMapWeekStatus == 2) {
                holder.getWeekLockImage().setVisibility(View.VISIBLE);
                // Listeners are cleared explicitly because a recycled holder may still carry
                // listeners from an unlocked week bound earlier.
                holder.getWeekImage().setOnClickListener(null);
                holder.getWeekDesText().setOnClickListener(null);
                // Clears only the underline bit and keeps any other paint flags.
                holder.getWeekDesText().setPaintFlags(holder.getWeekDesText().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                ImageView imageView = holder.getWeekLockImage();
                String title = week.JourneyMapWeekTitle;
                int status = week.JourneyMapWeekStatus;
                String journeyStatus = status == 2 ? context.getString(R.string.ACD_FOR_Locked_Button) : context.getString(R.string.ACD_FOR_UnLocked_Button);
                // The text announced for the lock icon is the title followed directly by the
                // localized status label.
                String textToAnnounce = title.concat(journeyStatus);
                AccessibilityHandler.setAccessibilityTextForImageView(imageView, textToAnnounce);
            } else {
                // Hides the lock icon that a recycled holder may still show from a locked week.
                holder.getWeekLockImage().setVisibility(View.GONE);

                holder.getWeekImage().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Integer.parseInt runs when the tap happens, so a JourneyWeekID that is
                        // not a decimal integer throws NumberFormatException then, not during
                        // binding.
                        listener.onItemClick(Integer.parseInt(week.JourneyWeekID), week.WeekJourneyType);
                    }
                });

                holder.getWeekDesText().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onItemClick(Integer.parseInt(week.JourneyWeekID), week.WeekJourneyType);
                    }
                });
                // Sets the flags to the underline bit alone, replacing any other paint flags,
                // unlike the locked branch, which only clears that bit.
                holder.getWeekDesText().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }

            // Describes the week image in both the locked and unlocked cases, appending fixed
            // English status words to the title rather than the string resources used for the lock
            // icon.
            AccessibilityHandler.setAccessibilityTextForImageView(holder.getWeekImage(), week.JourneyMapWeekTitle.concat(week.JourneyMapWeekStatus == 2 ? "Locked" : unlocked_text));
        } else if (position % 2 != 0) {

            // Mirrors the left half for odd positions, using the views whose names end in 1.
            holder.getRightLayout().setVisibility(View.VISIBLE);
            holder.getLeftLayout().setVisibility(View.GONE);

            holder.getWeekNumText1().setText(week_text + " " + week.JourneyWeekID);
            holder.getWeekDesText1().setText(Html.fromHtml(week.JourneyMapWeekTitle));

            ViewUtils.getViewWidth(holder.getWeekImage1(), width -> loadSecondWeekImage(week, holder, width));

            // Hides the left-half connector; this half's own connector shows on every row except
            // the last, as on even rows.
            holder.getPathImage().setVisibility(View.GONE);
            holder.getPath2Image().setVisibility(position == items.Count() - 1 ? View.GONE : View.VISIBLE);


            // Same lock rule as the left half: status 2 shows the lock icon and clears listeners.
            if (week.JourneyMapWeekStatus == 2) {
                holder.getWeekLockImage1().setVisibility(View.VISIBLE);
                // Cleared for the same recycling reason as on the left half.
                holder.getWeekImage1().setOnClickListener(null);
                holder.getWeekDesText1().setOnClickListener(null);
                holder.getWeekDesText1().setPaintFlags(holder.getWeekDesText1().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                ImageView imageView = holder.getWeekLockImage1();
                String title = week.JourneyMapWeekTitle;
                String journeyStatus = week.JourneyMapWeekStatus == 2 ? context.getString(R.string.ACD_FOR_Locked_Button) : context.getString(R.string.ACD_FOR_UnLocked_Button);
                String textToAnnounce = title.concat(journeyStatus);
                AccessibilityHandler.setAccessibilityTextForImageView(imageView, textToAnnounce);
            } else {
                holder.getWeekLockImage1().setVisibility(View.GONE);

                holder.getWeekImage1().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Parses the week ID at tap time, as the left half does.
                        listener.onItemClick(Integer.parseInt(week.JourneyWeekID), week.WeekJourneyType);
                    }
                });

                holder.getWeekDesText1().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onItemClick(Integer.parseInt(week.JourneyWeekID), week.WeekJourneyType);
                    }
                });

                holder.getWeekDesText1().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                // On odd rows the week image gets a description only when the week is unlocked;
                // the locked branch describes the lock icon instead.
                AccessibilityHandler.setAccessibilityTextForImageView(holder.getWeekImage1(), week.JourneyMapWeekTitle.concat(week.JourneyMapWeekStatus == 2 ? "Locked" : unlocked_text));
            }
        }

    }

    /**
     * Receives the parsed week ID first and the week's journey type second, matching the order
     * used by every click handler above.
     */
    public interface OnItemClickListener {
        void onItemClick(int journeyId, int weekJourneyType);
    }

    /**
     * Holds both halves of a row; each field ending in 1 belongs to the right half shown on odd
     * positions.
     */
    public class JourneyItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView weekImage;
        private ImageView weekLockImage;
        private ImageView pathImage;
        private LatoTextView weekNumText;
        private LatoTextView weekDesText;

        private ImageView weekImage1;
        private ImageView weekLockImage1;
        private ImageView path2Image;
        private LatoTextView weekNumText1;
        private LatoTextView weekDesText1;

        private RelativeLayout leftLayout;
        private RelativeLayout rightLayout;

        JourneyItemViewHolder(View itemView) {
            super(itemView);
            // The views of both halves are looked up once here and reused across binds.
            weekImage = (ImageView) itemView.findViewById(R.id.Week_image);
            weekLockImage = (ImageView) itemView.findViewById(R.id.Week_image_lock);
            pathImage = (ImageView) itemView.findViewById(R.id.path);
            weekNumText = (LatoTextView) itemView.findViewById(R.id.week_num_text);
            weekDesText = (LatoTextView) itemView.findViewById(R.id.week_des_text);
            weekImage1 = (ImageView) itemView.findViewById(R.id.Week_image1);
            weekLockImage1 = (ImageView) itemView.findViewById(R.id.Week_image_lock1);
            path2Image = (ImageView) itemView.findViewById(R.id.path2);
            weekNumText1 = (LatoTextView) itemView.findViewById(R.id.week_num_text1);
            weekDesText1 = (LatoTextView) itemView.findViewById(R.id.week_des_text1);

            leftLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_right);
        }

        LatoTextView getWeekDesText() {
            return this.weekDesText;
        }

        LatoTextView getWeekDesText1() {
            return this.weekDesText1;
        }

        ImageView getWeekImage() {
            return this.weekImage;
        }

        ImageView getWeekLockImage() {
            return this.weekLockImage;
        }

        ImageView getWeekImage1() {
            return this.weekImage1;
        }

        ImageView getWeekLockImage1() {
            return this.weekLockImage1;
        }

        RelativeLayout getLeftLayout() {
            return this.leftLayout;
        }

        ImageView getPathImage() {
            return this.pathImage;
        }

        ImageView getPath2Image() {
            return this.path2Image;
        }

        RelativeLayout getRightLayout() {
            return this.rightLayout;
        }

        LatoTextView getWeekNumText() {
            return this.weekNumText;
        }

        LatoTextView getWeekNumText1() {
            return this.weekNumText1;
        }
    }
}
