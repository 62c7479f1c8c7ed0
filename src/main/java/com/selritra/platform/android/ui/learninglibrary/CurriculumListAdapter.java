/*
 * Binds learning-library entries from an IWDObjectList into RecyclerView rows, each with an
 * optional topic image, a status icon, a course or lesson title and a subtitle. The constructor
 * fixes the app flavour once, and that choice picks both the row layout and the set of status-icon
 * rules used when binding. For the image, each bind builds a URL and waits for the image view's
 * width, then loadImage requests a resized copy whose callback hides the spinner. Rows under
 * parentId render as course headings, and the other rows render as numbered lessons or courses.
 * Clicks forward the row's current position to the listener, and UpdateDataSet swaps the whole
 * list.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;

/**
 * The adapter for the list of course and topics.
 */
public class CurriculumListAdapter extends RecyclerView.Adapter<CurriculumListAdapter.DataObjectHolder> {

    /**
     * Set in the constructor from application type 6; selects the DPP row layout and the first
     * icon branch of onBindViewHolder.
     */
    private final boolean isDppApp;

    /**
     * Data Object holder.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView courseTitleView;
        TextView lessonTitleView;
        TextView subTitleView;
        ImageView topicImageView;
        ProgressBar imageProgressBar;
        FrameLayout imageFrame;
        ImageView tickIconView;
        View separatorView;

        /**
         * Looks each child view up once per inflated row so binds reuse the references; both
         * layouts chosen in onCreateViewHolder must contain these ids, since findViewById returns
         * null for a missing id.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.topicImageView = itemView.findViewById(R.id.curriculum_topic_list_item_image_view);
            this.tickIconView = itemView.findViewById(R.id.curriculum_course_list_item_tick_icon_image_view);
            this.courseTitleView = itemView.findViewById(R.id.curriculum_course_list_item_title);
            this.lessonTitleView = itemView.findViewById(R.id.curriculum_lesson_list_item_title);
            this.subTitleView = itemView.findViewById(R.id.curriculum_topics_course_list_item_sub_title);
            this.imageProgressBar = itemView.findViewById(R.id.curriculum_topic_list_item_image_progress_bar);
            this.imageFrame = itemView.findViewById(R.id.frame_layout_for_list_image);
            separatorView = itemView.findViewById(R.id.curriculum_item_separator);
        }
    }

    private final Context context;
    /**
     * Used by reference, not copied; UpdateDataSet may replace it with null, which getItemCount
     * reports as zero rows.
     */
    private IWDObjectList items;
    /**
     * Only read in the DPP-curriculum branch of onBindViewHolder, where mode 3 turns rows with
     * status 0 or 1 into enabled, not-started rows.
     */
    int displayMode;
    private final ListItemClickListener itemClickListener;
    /**
     * Rows whose ParentID equals this id are course headings; every other row is a lesson or a
     * numbered course.
     */
    private final String parentId;



    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(isDppApp){
           view =
                   LayoutInflater.from(context).inflate(R.layout.dppcurriculum_topics_and_course_list_item_view, parent, false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.curriculum_topics_and_course_list_item_view, parent, false);
        }
        final DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        // The listener is attached once per inflated view and reads the holder's position at click
        // time, so a recycled row reports the item it currently shows.
        view.setOnClickListener(v -> onItemClick(dataObjectHolder, v));
        return dataObjectHolder;
    }

    /**
     * constructor
     *
     * @param context            context
     * @param displayMode        display mode
     * @param items              list data
     * @param itemClickListener  listener
     * @param parentId           parent id
     */
    public CurriculumListAdapter(Context context, int displayMode, IWDObjectList items, ListItemClickListener itemClickListener, String parentId) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.parentId = parentId;
        // Read only once, so the layout from onCreateViewHolder and the icon rules in
        // onBindViewHolder agree for the adapter's whole lifetime.
        isDppApp = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6;

    }

    /**
     * Requests a copy sized to the measured view; for example, width 480 is passed together with
     * the full source URL to ResizedImageDownloadUrl.GetUrl.
     */
    private void loadImage(IMutableString imageUrlString, DataObjectHolder holder, int width) {
        String imageUrl = ResizedImageDownloadUrl.
                GetUrl(width, imageUrlString.ReturnString());

        ImageLoader.load(context, holder.topicImageView, imageUrl, new CurriculumImageCallback(this, holder));
    }

    /**
     * True when any earlier lesson row (not under parentId, with a non-empty ContentId) refers to
     * a lesson of Type 5. It returns false for position 0 or when the DPP curriculum is off. Each
     * earlier row costs one DAO lookup, so binding row n does up to n lookups.
     */
    private boolean isSuccessStoryBefore(int position) {
        if (!AppSupportResource.IsDppCurriculumEnabled()) {
            return false;
        }
        for (int i = 0; i < position; i++) {
            LearningLibraryDTO dto = (LearningLibraryDTO) items.GetItem(i);
            // ParentID must be non-null, because equals is called on it directly.
            if (!dto.ParentID.equals(parentId) && dto.ContentId != null && !dto.ContentId.equals("")) {
                LessonDTO lesson = DataAccessObjectFactoryLocator.
                        getDataAccessObjectFactory().getLessonDAO().GetRecord(dto.ContentId);
                if (lesson != null && lesson.Type == 5) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);

        // A null ImageUrl hides the whole image area; an empty one shows the frame and spinner but
        // starts no load.
        if (learningLibraryDTO.ImageUrl != null) {
            holder.imageFrame.setVisibility(View.VISIBLE);
            holder.imageProgressBar.setVisibility(View.VISIBLE);
            holder.topicImageView.setVisibility(View.VISIBLE);
            IStringService stringUtase = PlatformFactoryLocator.GetPlatformFactory()
                    .CreateStringService();
            IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
            if (!stringUtase.IsNullOrEmpty(learningLibraryDTO.ImageUrl)) {
                IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                // Both URLs are built as base + platform label + '/' + ImageUrl; the DPP
                // curriculum adds a dpp/ folder before the file name.
                if(AppSupportResource.IsDppCurriculumEnabled()){
                    mutableString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).
                            AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').
                            AppendString("dpp/").
                            AppendString(learningLibraryDTO.ImageUrl);
                }
                else {
                    mutableString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).
                            AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').
                            AppendString(learningLibraryDTO.ImageUrl);
                }
                // The load runs from the width callback so the requested size fits the view; the
                // captured string and holder are used whenever that callback fires.
                ViewUtils.getViewWidth(holder.topicImageView, width -> loadImage(mutableString, holder,
                        width));
            }
        } else {
            holder.imageFrame.setVisibility(View.GONE);
            holder.imageProgressBar.setVisibility(View.GONE);
            holder.topicImageView.setVisibility(View.GONE);
        }

        // In the DPP app, status 4 shows a green check, 2 or 3 an unlock icon, and 1 or 5 a lock
        // icon with the row disabled.
        if (isDppApp){
            if(learningLibraryDTO.CurriculumStatus == 4) {
                holder.tickIconView.setVisibility(View.VISIBLE);
                holder.tickIconView.setBackgroundResource(R.drawable.green_check_icon);
                holder.rootView.setEnabled(true);
                holder.rootView.setAlpha(1.0f);
            }
            else if(learningLibraryDTO.CurriculumStatus == 3 ||
                    learningLibraryDTO.CurriculumStatus == 2){
                holder.tickIconView.setVisibility(View.VISIBLE);
                holder.tickIconView.setBackgroundResource(isDppApp ? R.drawable.curriculum_unlock_icon : R.drawable.grey_check_icon);
                holder.rootView.setEnabled(true);
                holder.rootView.setAlpha(1.0f);
            }
            else if(learningLibraryDTO.CurriculumStatus == 1
                    || learningLibraryDTO.CurriculumStatus == 5){
                holder.tickIconView.setVisibility(View.VISIBLE);
                holder.tickIconView.setBackgroundResource(isDppApp ? R.drawable.curriculum_lock_icon : R.drawable.grey_check_icon);
                holder.rootView.setEnabled(false);
                if(!isDppApp){
                    holder.rootView.setAlpha(0.5f);
                }
            }
        }

        else {
            // Outside the DPP app, status 4 is complete, 3 in progress, and 0 or 1 not started;
            // the block below can override these when the DPP curriculum is enabled.
            if(learningLibraryDTO.CurriculumStatus == 4) {
                holder.rootView.setEnabled(true);
                holder.tickIconView.setVisibility(View.VISIBLE);
                holder.tickIconView.setBackgroundResource(R.drawable.icon_curriculum_complete_1);
            }
            else if(learningLibraryDTO.CurriculumStatus == 3){
                holder.tickIconView.setVisibility(View.VISIBLE);
                if (isDppApp) {
                    holder.tickIconView.setBackgroundResource(R.drawable.curriculum_unlock_icon);
                } else {
                    holder.tickIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_curriculum_in_progress));
                }
            }
            else if(learningLibraryDTO.CurriculumStatus == 1 || learningLibraryDTO.CurriculumStatus == 0){
                holder.tickIconView.setVisibility(View.VISIBLE);
                holder.tickIconView.setBackgroundResource(isDppApp ? R.drawable.curriculum_lock_icon : R.drawable.icon_curriculum_not_started);
            }

            // These checks run in order and the later ones win. Status 3 in display mode 3 first
            // gets the unlock or not-started icon, then the last check replaces it with
            // in-progress. Status 0 in mode 3 skips the lock branch and becomes an enabled,
            // not-started row.
            if (AppSupportResource.IsDppCurriculumEnabled()) {
                if (learningLibraryDTO.CurriculumStatus == 3 || learningLibraryDTO.CurriculumStatus == 2) {
                    holder.rootView.setEnabled(true);
                    holder.tickIconView.setVisibility(View.VISIBLE);
                    // The unlock icon is chosen only when the entry has a Description.
                    holder.tickIconView.setBackgroundResource(learningLibraryDTO.Description != null ? R.drawable.curriculum_unlock_icon : R.drawable.icon_curriculum_not_started
                    );
                } else if ((learningLibraryDTO.CurriculumStatus == 1 ||
                        learningLibraryDTO.CurriculumStatus == 0) && displayMode != 3) {
                    holder.rootView.setEnabled(false);
                    holder.tickIconView.setVisibility(View.VISIBLE);
                    holder.tickIconView.setBackgroundResource(R.drawable.curriculum_lock_icon);
                } else if (learningLibraryDTO.CurriculumStatus != 4 &&
                        displayMode == 3) {
                    holder.rootView.setEnabled(true);
                    holder.tickIconView.setVisibility(View.VISIBLE);
                    holder.tickIconView.setBackgroundResource(R.drawable.icon_curriculum_not_started);
                }
                if (learningLibraryDTO.CurriculumStatus == 3 && displayMode == 3) {
                    holder.rootView.setEnabled(true);
                    holder.tickIconView.setVisibility(View.VISIBLE);
                    holder.tickIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_curriculum_in_progress));
                }
            }
        }

        // Reset on every bind, because holders are reused and only the last lesson row hides the
        // separator.
        holder.separatorView.setVisibility(View.VISIBLE);
        // Direct children of parentId show their bare title as a course heading.
        if (learningLibraryDTO.ParentID.equals(parentId)) {
            holder.courseTitleView.setVisibility(View.VISIBLE);
            holder.lessonTitleView.setVisibility(View.GONE);
            String courseTitle = learningLibraryDTO.Title;
            holder.courseTitleView.setText(courseTitle);
        } else {
            // Rows with a ContentId are lessons, and their label depends on the lesson record
            // looked up by that id.
            if(learningLibraryDTO.ContentId != null && !learningLibraryDTO.ContentId.equals("")) {
                holder.courseTitleView.setVisibility(View.GONE);
                holder.lessonTitleView.setVisibility(View.VISIBLE);
                final LessonDTO lessonDTO = DataAccessObjectFactoryLocator.
                        getDataAccessObjectFactory().getLessonDAO().GetRecord(learningLibraryDTO.ContentId);

                String lessonTitle;
                // A Type 5 lesson gets the success-story label instead of a number, but only when
                // the DPP curriculum is on.
                if (lessonDTO!=null && lessonDTO.Type==5 && AppSupportResource.IsDppCurriculumEnabled()) {
                    // Lessons after a success story are numbered one lower than their display order
                    lessonTitle = context.getResources().getString(R.string.Success_Story_LBL) + " " + learningLibraryDTO.Title;
                } else {
                    if (isSuccessStoryBefore(position)) {
                        // Example: DisplayOrder 6 after a success story gives "Lesson 5: title".
                        // DisplayOrder is a long here and is narrowed to int after the
                        // subtraction.
                        int originalLessonNumber = (int) (learningLibraryDTO.DisplayOrder - 1L);
                        lessonTitle = context.getResources().getString(R.string.Lesson_LBL) + " " + originalLessonNumber + ": " + learningLibraryDTO.Title;
                    }
                    else {
                        lessonTitle = context.getResources().getString(R.string.Lesson_LBL) + " " + learningLibraryDTO.DisplayOrder + ": " + learningLibraryDTO.Title;
                    }
                }
                // Only a lesson row hides the separator when it is last; a last course row keeps
                // it.
                if(position == items.Count() - 1){
                    holder.separatorView.setVisibility(View.GONE);
                }
                holder.lessonTitleView.setText(lessonTitle);
            }else{
                holder.courseTitleView.setVisibility(View.VISIBLE);
                holder.lessonTitleView.setVisibility(View.GONE);
                // Course numbers follow list position, so position 0 reads "Course 1: title".
                String courseTitle = context.getResources().getString(R.string.Course_LBL) + " " + (position + 1) + ": "+learningLibraryDTO.Title;
                holder.courseTitleView.setText(courseTitle);
            }
        }

        // A null Description hides the subtitle; the same field also chose the unlock icon in the
        // DPP-curriculum branch.
        if (learningLibraryDTO.Description != null) {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(learningLibraryDTO.Description);
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * on item clicked.
     *
     * @param dataObjectHolder data object.
     * @param view view
     */
    private void onItemClick(final DataObjectHolder dataObjectHolder, View view) {
        // The position can be RecyclerView.NO_POSITION (-1) if the item was removed or the data
        // changed before layout; the listener receives it unchanged.
        itemClickListener.onListItemClick(dataObjectHolder.getBindingAdapterPosition());
    }

    /**
     * Update data set
     *
     * @param updatedItems updated items.
     */
    public void UpdateDataSet(IWDObjectList updatedItems) {
        // The new list is used by reference, and notifyDataSetChanged rebinds every row with no
        // per-item animation.
        items = updatedItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.Count();
    }
}
