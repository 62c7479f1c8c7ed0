/*
 * Feeds a ViewPager carousel of micro challenge cards from a list of MicroChallengeViewModel
 * items. For each position, instantiateItem inflates a card, fills in the title, description, lock
 * icon and image, adds the card to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem rely on that key. Card taps go to the
 * ChallengeItemClickListener with the item's category id, challenge id and lock state.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class HomeChallengePageAdapter extends PagerAdapter {

    /**
     * Receives the ids of the tapped challenge and whether its card was shown as locked.
     */
    interface ChallengeItemClickListener {
        void onClick(int categoryId, int challengeId, boolean isLocked);
    }

    //  =========== Member Variables ===========

    // Context and other Memeber Variables
    private final Context context;
    /**
     * Read on every getCount and instantiateItem call, so the pager sees whatever this list holds
     * at that moment.
     */
    private final IWDObjectList items;
    private final ChallengeItemClickListener listener;

    //  =========== Member Methods ===========
    HomeChallengePageAdapter(Context context, IWDObjectList list, ChallengeItemClickListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    /**
     * The category and challenge ids come from the item now at this position in the list. The lock
     * flag comes from the model captured when the page was built.
     */
    private void onItemClicked(int position, MicroChallengeViewModel viewModel, View view) {
        MicroChallengeViewModel item = (MicroChallengeViewModel) items.GetItem(position);
        listener.onClick(item.CategoryId, item.ChallengeID, viewModel.ShowLockIconVisible);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.Count();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so part of the next card stays visible.
        return .9F;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        MicroChallengeViewModel viewModel = (MicroChallengeViewModel) items.GetItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.micro_challenge_home_carousal_view, container, false);
        ImageView imageView = view.findViewById(R.id.challenge_image);
        TextView titleTextView = view.findViewById(R.id.title_text_view);
        TextView descriptionTextView = view.findViewById(R.id.description_text_view);

        AccessibilityHandler.SetImportantForAccessibility(imageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        titleTextView.setText(viewModel.Title);
        descriptionTextView.setText(viewModel.Description);

        // Locked cards get a lock icon to the left of the title; all cards keep the arrow on the
        // right.
        if (viewModel.ShowLockIconVisible) {
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock, 0, R.drawable.navigation_arrow, 0);
        } else {
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigation_arrow, 0);
        }

        String imageFileNName = viewModel.ChallengesImageName;
        // Only the text before the first dot is used as the drawable name, so walk.png looks up
        // drawable walk; a name with no dot is used whole.
        String[] nameParts = imageFileNName.split("\\.");
        // getIdentifier returns 0 when no drawable has that name.
        int id = context.getResources().getIdentifier(nameParts[0], "drawable", context.getPackageName());
        imageView.setBackgroundResource(id);
        view.setOnClickListener(v -> onItemClicked(position, viewModel, v));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view == object;
    }
}
