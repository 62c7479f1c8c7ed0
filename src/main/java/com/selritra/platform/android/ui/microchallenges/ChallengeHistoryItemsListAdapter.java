/*
 * Lists completed micro challenges in a RecyclerView, each row with an image, title and subtitle.
 * UpdateDataSet copies a new list into the adapter's own list and redraws. onBindViewHolder reads
 * that list by position, loads the image from the download URL and sets accessibility text,
 * including a spelled-out date range built by getFullMonthNameWithDate. A row click maps the row's
 * current position back to its item and passes its ChallengeEntryID to the listener given at
 * construction.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeCompletedViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ChallengeHistoryItemsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Owned by the adapter and refilled whole by UpdateDataSet; positions used for binding and
     * clicks index this list.
     */
    private final IWDObjectList items;
    private final ChallengeHistoryClickListener clickListener;

    ChallengeHistoryItemsListAdapter(Activity activity, ChallengeHistoryClickListener listener) {
        this.activity = activity;
        this.items = new WDObjectList();
        this.clickListener = listener;
    }

    private void onItemClicked(ChallengeHistoryItemsListAdapter.ChallengeHistoryItemHolder holder, View view) {
        // The position is read at click time, not captured at bind, so it matches the row's place
        // after later changes.
        int position = holder.getAbsoluteAdapterPosition();
        MicroChallengeCompletedViewModel challenge = (MicroChallengeCompletedViewModel) items.GetItem(position);
        this.clickListener.onClick(challenge.ChallengeEntryID);
    }
    /**
     * Rewrites a range like Jan 05 - Feb 10 as January 05, the To string, then February 10. A
     * day-only end, as in Jan 05 - 10, is kept as is: January 05, To, 10. Input without exactly
     * two parts, or with a part that does not parse as an English month and day, gives an empty
     * string.
     */
    public static String getFullMonthNameWithDate(String date) {
        StringBuilder resultString = new StringBuilder();
        DateFormat inputDateFormat = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        DateFormat outputDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
        // The hyphen needs whitespace on both sides; Jan 05-10 stays a single part and yields an
        // empty result.
        String[] dateParts = date.split("\\s+-\\s+");
        try {
            if (dateParts.length == 2) {
                Date startDate = inputDateFormat.parse(dateParts[0]);
                String formattedDate = "";
                Objects.requireNonNull(startDate);
                formattedDate = outputDateFormat.format(startDate);
                String endDate = "";
                // The end part may be only a day number; then it is used as it is
                if (!dateParts[1].matches("\\d+")) {
                    Date endDate1 = inputDateFormat.parse(dateParts[1]);
                    Objects.requireNonNull(endDate1);
                    endDate = outputDateFormat.format(endDate1);
                }
                // Empty here only when the end part was all digits, so the raw day number is used.
                if (endDate.equalsIgnoreCase(""))
                    endDate = dateParts[1];

                // All appends come after both parses, so a ParseException leaves the builder
                // empty.
                resultString.append(formattedDate);
                resultString.append(" ");
                resultString.append(DsmApplication.getContext().getString(R.string.To));
                resultString.append(" ");
                resultString.append(endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultString.toString();
    }

    public void UpdateDataSet(@NonNull IWDObjectList challenges) {
        // Copies the given challenges into this adapter's own list instead of keeping the caller's
        // list.
        this.items.ClearAndAdd(challenges);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MicroChallengeCompletedViewModel item = (MicroChallengeCompletedViewModel) items.GetItem(position);
        ChallengeHistoryItemsListAdapter.ChallengeHistoryItemHolder recyclerHolderView = (ChallengeHistoryItemsListAdapter.ChallengeHistoryItemHolder) holder;

        String complete_image_url = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + item.ChallengesImageName;
        ImageLoader.load(activity, recyclerHolderView.imageView, complete_image_url);

        // The full-month form is what screen readers speak, while the row still shows the original
        // Title.
        String title = getFullMonthNameWithDate(item.Title);
        AccessibilityHandler.setAccessibilityTextForTextView(recyclerHolderView.titleView, title);
        recyclerHolderView.titleView.setText(item.Title);
        recyclerHolderView.subTitleView.setText(item.SubTitle);

        // Removes .png to get a lookup name, so walk.png gives walk; the challenge string is
        // appended to the text found for that name.
        String imageName = item.ChallengesImageName.replace(".png", "");
        String contentDesc = LogbookUtils.GetString(imageName) + activity.getString(R.string.challenge);


        AccessibilityHandler.setAccessibilityTextForImageView(recyclerHolderView.imageView,contentDesc);

        // Set again on each bind because holders are reused for other positions.
        recyclerHolderView.itemView.setOnClickListener((v) -> {
            onItemClicked(recyclerHolderView, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.completed_challenge_list_item_view, parent, false);
        return new ChallengeHistoryItemsListAdapter.ChallengeHistoryItemHolder(view);
    }

    interface ChallengeHistoryClickListener {

        /**
         * Called when a completed challenge item is clicked, with its entry id.
         */
        void onClick(String value);
    }

    /**
     * Caches the row's three views, found once when the row is inflated, so binding needs no
     * lookups.
     */
    public static class ChallengeHistoryItemHolder extends RecyclerView.ViewHolder {

        LatoTextView titleView;
        LatoTextView subTitleView;
        ImageView imageView;

        public ChallengeHistoryItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.completed_list_item_title);
            subTitleView = itemView.findViewById(R.id.completed_list_item_sub_title);
            imageView = itemView.findViewById(R.id.completed_list_item_image_view);
        }
    }
}
