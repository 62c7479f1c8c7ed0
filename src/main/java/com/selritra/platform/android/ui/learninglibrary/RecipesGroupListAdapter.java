/*
 * Binds each recipe group from an IWDObjectList to a row with a header and a two-column nested
 * RecyclerView of that group's recipes. UpdateData replaces the group list and stores the see-all
 * flag that is handed to each nested RecipesDetailsListAdapter built on bind. Header visibility
 * depends on the group's recipe count, the number of groups and whether the group has tagged
 * items, and tapping See All sends the row position to the controller.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeGroupModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class RecipesGroupListAdapter extends RecyclerView.Adapter<RecipesGroupListAdapter.RecipeGroupViewHolder> {
    private final Context context;
    private IWDObjectList groupList;
    private final RecipeListController controller;
    /**
     * Outer index passed unchanged, together with the row position, to each nested details
     * adapter.
     */
    int groupIndex;
    /**
     * False until UpdateData sets it; it only reaches nested adapters created in binds after that
     * call.
     */
    private boolean showSeeAll;

    public RecipesGroupListAdapter(Context context, IWDObjectList groupList, RecipeListController controller, int groupIndex) {
        this.context = context;
        this.groupList = groupList;
        this.controller = controller;
        this.groupIndex = groupIndex;
    }


    @NonNull
    @Override
    public RecipeGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mGroupItemView = LayoutInflater.from(context).inflate(R.layout.recipes_group_list_row_item, parent, false);
        return new RecipeGroupViewHolder(mGroupItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeGroupViewHolder holder, int position) {
        // The cast assumes every item in groupList is a RecipeGroupModel.
        RecipeGroupModel mGroupModel = (RecipeGroupModel) groupList.GetItem(position);

        // More than two recipes hides the header whatever else holds; for example, three recipes
        // hides it, while two falls through to the group-count check.
        if (mGroupModel.recipeLearningLibraryDtoList.Count() > 2) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            if (groupList.Count() < 2) {
                //hiding the header name when only single list will be displayed
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                // The message is set before the tagged check, so the text is in place even when
                // the branch below hides it.
                String mMessage = AppSupportResource.IsZepboundUser()
                        ? context.getResources().getString(R.string.LABEL_CHECK_BACK_SOON)
                        : context.getResources().getString(R.string.LABEL_CHECK_BACK_SOON_WITH_EXCLAMATION);

                holder.checkBackSoonText.setText(mMessage);
                // With tagged items, the title and See All show and the check-back message is
                // hidden; otherwise the title and message show and See All is hidden.
                if (mGroupModel.taggedLearningLibraryDtoList != null && mGroupModel.taggedLearningLibraryDtoList.Count() > 0) {
                    holder.titleText.setText(mGroupModel.title);
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.seeAllText.setVisibility(View.VISIBLE);
                    holder.checkBackSoonText.setVisibility(View.GONE);
                } else {
                    holder.titleText.setText(mGroupModel.title);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.seeAllText.setVisibility(View.GONE);
                    holder.checkBackSoonText.setVisibility(View.VISIBLE);
                }
            }
        }

        // The position is captured at bind time and sent to the controller when See All is tapped.
        holder.seeAllText.setOnClickListener(view -> onSeeAllClicked(position, view));
        // A new layout manager and nested adapter are made on every bind because a recycled holder
        // may now show a different group.
        GridLayoutManager mGLM = new GridLayoutManager(context, 2);
        holder.recipeList.setLayoutManager(mGLM);
        RecipesDetailsListAdapter rclDetailsListAdapter = new RecipesDetailsListAdapter
                (context, mGroupModel.recipeLearningLibraryDtoList, controller, position, groupIndex, showSeeAll);
        holder.recipeList.setAdapter(rclDetailsListAdapter);
    }

    private void onSeeAllClicked(int position, View view) {
        controller.OnSeeAllButtonClick(position);
    }

    public void UpdateData(IWDObjectList mList, boolean isShowSeeAll) {
        this.groupList = mList;
        this.showSeeAll = isShowSeeAll;
        // Rebinds all rows, so every nested adapter is rebuilt with the new showSeeAll value.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before UpdateData runs.
        if (groupList != null) {
            return groupList.Count();
        } else {
            return 0;
        }
    }

    class RecipeGroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView recipeList;
        TextView seeAllText, checkBackSoonText;
        RelativeLayout headerLayout;

        RecipeGroupViewHolder(View mItemView) {
            super(mItemView);
            titleText = mItemView.findViewById(R.id.group_type_text);
            recipeList = mItemView.findViewById(R.id.recipe_list_item);
            seeAllText = mItemView.findViewById(R.id.see_all_text);
            checkBackSoonText = mItemView.findViewById(R.id.check_back_soon_msg1);
            headerLayout = mItemView.findViewById(R.id.recipe_list_header_layout);
            // The spacing decoration is added once per holder here rather than on bind, so
            // recycled rows don't stack extra spacing.
            recipeList.addItemDecoration(new SpacesItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.elog_recheck_textview_padding)));

            AccessibilityHandler.setAccessibilityTextForTextView(seeAllText, context.getString(R.string.ACD_for_see_all));

            // Makes the title the accessibility label of the See All text.
            titleText.setLabelFor(seeAllText.getId()); //setting label for  See All Textview
        }
    }
}
