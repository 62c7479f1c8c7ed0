/*
 * Enables swipe-to-dismiss on home task rows, without drag reordering. A row can be swiped toward
 * START only if its HomeScreenTaskDTO, taken from the first HomeTaskGroupModel's mTaskList at the
 * same position, has IsTaskDismissible equal to 1. While a row moves, onChildDraw paints a
 * coloured background and a tinted trash icon behind it, and a completed swipe is passed to
 * ItemTouchHelperAdapter.onItemDismiss.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.viewmodel.HomeTaskGroupModel;
import com.selritra.platform.android.R;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback
{
    /**
     * The background and the icon are created once in the constructor and reused on every draw,
     * with only their bounds changing.
     */
    private final ColorDrawable background;
    private final Drawable trashIcon;
    private final ItemTouchHelperAdapter adapter;
    private final Context context;
    private final IWDObjectList dataList;

    public SimpleItemTouchHelperCallback(Context context, ItemTouchHelperAdapter rowAdapter, IWDObjectList carouselHomeScreenData)
    {
        this.context = context;
        this.adapter = rowAdapter;
        this.dataList = carouselHomeScreenData;
        // Tint the trash icon
        this.trashIcon = ContextCompat.getDrawable(context, R.drawable.icons_trash);
        // SRC_ATOP recolours the icon's opaque pixels with the screen background colour and keeps
        // its shape.
        this.trashIcon.setColorFilter(ContextCompat.getColor(context, R.color.global_screen_background_color), PorterDuff.Mode.SRC_ATOP);

        // Background shown behind a swiped row
        this.background = new ColorDrawable(ContextCompat.getColor(context, R.color.global_urgency_view_background_color));
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // With long-press drag off, and no drag flags from getMovementFlags, rows cannot be
        // reordered by the user.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return true;
    }



    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
    {

        int swipeFlags = 0;

        // An unbound holder reports a negative position, which the check below leaves with no
        // swipe flags.
        final int position = viewHolder.getBindingAdapterPosition();
        if (position >= 0 && this.dataList != null)
        {
            HomeScreenTaskDTO taskDTO = null;
            // Every row is looked up in the first group's task list, so positions index that list.
            HomeTaskGroupModel model = (HomeTaskGroupModel) this.dataList.GetItem(0);
            if( model!= null )
            {
                taskDTO =  (HomeScreenTaskDTO)model.mTaskList.GetItem(position);
            }
            // only dismissible tasks may be swiped; no drag flags so reordering is disabled
            swipeFlags = taskDTO != null && (taskDTO.IsTaskDismissible == 1) ? ItemTouchHelper.START : 0;
        }

        // Drag flags are 0, so only the swipe direction chosen above is enabled.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target)
    {
        // Forwards the source and target positions to the adapter and reports the move as done.
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction)
    {
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        // The adapter removes the task; this class changes no data itself.
        adapter.onItemDismiss(adapterPosition);
    }

    ///////////////////////////Dismiss functionality
    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive)
    {
        View itemView = viewHolder.itemView;
        int padding = (int) context.getResources().getDimension(R.dimen.global_default_margin_14px);
        int gestureWidth = (int) context.getResources().getDimension(R.dimen.global_default_height_80px);

        // The background is inset by the padding at top and bottom. A START swipe gives a negative
        // dx, so the background runs from right plus dx to right; with right 1000 and dx -300 it
        // covers 700 to 1000 and grows as the row slides.
        int backgroundTop = itemView.getTop() + padding;
        int backgroundBottom = itemView.getBottom() - padding;

        // Draw the delete background
        background.setBounds(itemView.getRight() + (int) dx, backgroundTop, itemView.getRight(), backgroundBottom);
        background.draw(canvas);

        // Calculate position of delete icon
        int intrinsicHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = trashIcon.getIntrinsicWidth();
        int intrinsicToCenter = trashIcon.getIntrinsicHeight();
        // The icon's right edge sits gestureWidth in from the row's right edge, and its width is
        // the drawable's own width.
        int deleteIconLeft = itemView.getRight() - gestureWidth - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - gestureWidth;
        // Centres the icon vertically in the row; for a row from 100 to 300 and an icon 40 high,
        // the top is 100 plus (200 minus 40) divided by 2, which is 180, and the bottom is 220.
        int deleteIconTop = itemView.getTop() + (intrinsicHeight - intrinsicToCenter) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicToCenter;

        trashIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);

        // Draw the delete icon
        trashIcon.draw(canvas);

        // The super call runs after the background and icon are painted, so it applies the row's
        // own swipe translation over them.
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
    }
}
