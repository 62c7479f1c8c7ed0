/*
 * Feeds a RecyclerView with legend rows, one row per integer code in an IIntList, where each code
 * turns on one icon or legend group inside a shared row layout. onCreateViewHolder inflates
 * shealth_legend_view, and LegendHolder looks up every child view once. onBindViewHolder then
 * hides all of them and shows only the ones matched by the code at that position. The list starts
 * empty from the platform factory and is replaced as a whole through UpdateDataSet, which redraws
 * every row.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IIntList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;

public class LegendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private final Context context;
    /**
     * Holds the codes shown, one row per entry; UpdateDataSet may set it to null, which
     * getItemCount treats as zero rows.
     */
    private IIntList intList;

    /**
     * Caches each child view of a legend row so binding does not repeat findViewById; every id
     * must exist in shealth_legend_view, or the field stays null and the first bind that touches
     * it throws.
     */
    public static class LegendHolder extends RecyclerView.ViewHolder
    {
        LinearLayout selfLegend;
        ImageView shealthIcon;
        ImageView polarIcon;
        ImageView stravaIcon;
        ImageView misfitIcon;
        ImageView fitbitIcon;
        ImageView jaboneIcon;
        ImageView garminIcon;
        ImageView withingsIcon;
        ImageView jaboneLegendIcon;
        RelativeLayout jaboneLayout;
        LinearLayout healthKitLegend;
        LinearLayout googleFitLegend;
        LinearLayout healthConnectLegend;
        LinearLayout bgMeterLegend;
        LinearLayout bpMonitorLegend;
        LinearLayout weightScaleLegend;
        LinearLayout notesLayout;
        ImageView bgNotedIcon;
        TextView notesText;

        public LegendHolder(@NonNull View itemView)
        {
            super(itemView);
            selfLegend = (LinearLayout) itemView.findViewById(R.id.logbook_legend_view_for_itself);
            shealthIcon = (ImageView) itemView.findViewById(R.id.img_shealth_icon);
            fitbitIcon = (ImageView) itemView.findViewById(R.id.img_fitbit_icon);
            garminIcon = (ImageView) itemView.findViewById(R.id.img_garmin_icon);
            jaboneLayout = (RelativeLayout) itemView.findViewById(R.id.img_jabone_relativelayout);
            jaboneLegendIcon = (ImageView) itemView.findViewById(R.id.img_jabone_legend_icon);
            jaboneIcon = (ImageView) itemView.findViewById(R.id.img_jabone_icon);
            misfitIcon = (ImageView)itemView.findViewById(R.id.img_misfit_icon) ;
            withingsIcon = (ImageView)itemView.findViewById(R.id.img_withings_icon);
            polarIcon = (ImageView) itemView.findViewById(R.id.img_polar_icon);
            stravaIcon = (ImageView) itemView.findViewById(R.id.img_strava_icon);
            healthKitLegend = (LinearLayout) itemView.findViewById(R.id.linear_layout_for_health_kit_legend);
            googleFitLegend = (LinearLayout) itemView.findViewById(R.id.linear_layout_for_google_fit_legend);
            healthConnectLegend = (LinearLayout) itemView.findViewById(R.id.linear_layout_for_health_connect_legend);
            bgMeterLegend = (LinearLayout) itemView.findViewById(R.id.bg_meter_legend_linear_layout);
            bpMonitorLegend = (LinearLayout) itemView.findViewById(R.id.bp_monitor_legend_linear_layout);
            weightScaleLegend = (LinearLayout) itemView.findViewById(R.id.weight_scale_legend_linear_layout);
            notesLayout = itemView.findViewById(R.id.layout_for_notes_included_content);
            bgNotedIcon = itemView.findViewById(R.id.img_bg_noted);
            notesText = itemView.findViewById(R.id.notes_included_text);
        }
    }

    public LegendListAdapter(final Context context)
    {
        this.context = context;
        // Starts with an empty list from the platform factory, so the adapter reports zero rows
        // until UpdateDataSet supplies real codes.
        intList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
    }

    /**
     * Stores the passed list reference without copying it, so later changes to that list show up
     * on the next bind; notifyDataSetChanged makes RecyclerView rebind every visible row rather
     * than animating individual changes.
     */
    public void UpdateDataSet(final IIntList list)
    {
        intList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, so RecyclerView does not call onBindViewHolder at all in
        // that case.
        return intList == null ? 0 : intList.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {

        // The cast holds because onCreateViewHolder creates a LegendHolder for every view type.
        LegendHolder legendHolder = (LegendHolder)holder;

        if(intList!=null || intList.Count() > 0)
        {
            // The container is shown and every icon and group is hidden first because holders are
            // recycled. For example, a row that showed the three jabone views and is then reused
            // for code 36 would otherwise show stravaIcon alongside the jabone views.
            legendHolder.selfLegend.setVisibility(View.VISIBLE);
        legendHolder.shealthIcon.setVisibility(View.GONE);
        legendHolder.fitbitIcon.setVisibility(View.GONE);
        legendHolder.garminIcon.setVisibility(View.GONE);
        legendHolder.misfitIcon.setVisibility(View.GONE);
        legendHolder.withingsIcon.setVisibility(View.GONE);
        legendHolder.polarIcon.setVisibility(View.GONE);
        legendHolder.stravaIcon.setVisibility(View.GONE);
        legendHolder.jaboneLayout.setVisibility(View.GONE);
        legendHolder.jaboneLegendIcon.setVisibility(View.GONE);
        legendHolder.jaboneIcon.setVisibility(View.GONE);
        legendHolder.healthKitLegend.setVisibility(View.GONE);
        legendHolder.googleFitLegend.setVisibility(View.GONE);
        legendHolder.healthConnectLegend.setVisibility(View.GONE);
        legendHolder.bgMeterLegend.setVisibility(View.GONE);
        legendHolder.bpMonitorLegend.setVisibility(View.GONE);
        legendHolder.weightScaleLegend.setVisibility(View.GONE);
        legendHolder.notesLayout.setVisibility(View.GONE);
        // Each code shows one group: 19 and 25 share garminIcon, 7 and 23 share fitbitIcon, 11 and
        // 24 share misfitIcon, 8 shows both jabone icons and their layout, and 1001, 1002, 1003
        // and 1004 show the notes, meter, monitor and scale rows. A code with no case leaves the
        // container visible with nothing inside it.
        switch(intList.GetItem(position))
        {
            case 19:
            case 25: //GARMIN
                legendHolder.garminIcon.setVisibility(View.VISIBLE);
                break;
            case 11: //MISFIT
                legendHolder.misfitIcon.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 23: //FITBIT
                legendHolder.fitbitIcon.setVisibility(View.VISIBLE);
                break;
            case 6: //S_HEALTH
                legendHolder.shealthIcon.setVisibility(View.VISIBLE);
                break;
            case 8: //JABONE
                legendHolder.jaboneLegendIcon.setVisibility(View.VISIBLE);
                legendHolder.jaboneIcon.setVisibility(View.VISIBLE);
                legendHolder.jaboneLayout.setVisibility(View.VISIBLE);
                break;
            case 24:
                legendHolder.misfitIcon.setVisibility(View.VISIBLE);
                break;
            case 34: //WITHINGS
                legendHolder.withingsIcon.setVisibility(View.VISIBLE);
                break;
            case 35: //POLAR
                legendHolder.polarIcon.setVisibility(View.VISIBLE);
                break;
            case 36: //STRAVA
                legendHolder.stravaIcon.setVisibility(View.VISIBLE);
                break;
            case 20: //HEALTHKIT
                legendHolder.healthKitLegend.setVisibility(View.VISIBLE);
                break;
            case 37: //GOOGLE_FIT
                legendHolder.googleFitLegend.setVisibility(View.VISIBLE);
                break;
            case 40: //HEALTH_CONNECT
                legendHolder.healthConnectLegend.setVisibility(View.VISIBLE);
                break;
            case 1002:
                legendHolder.bgMeterLegend.setVisibility(View.VISIBLE);
                break;
            case 1003:
                legendHolder.bpMonitorLegend.setVisibility(View.VISIBLE);
                break;
            case 1004:
                legendHolder.weightScaleLegend.setVisibility(View.VISIBLE);
                break;
            case 1001:
                legendHolder.notesLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
        else
        {
            // This branch hides every view, including the container, so the row collapses to
            // nothing.
            legendHolder.selfLegend.setVisibility(View.GONE);
            legendHolder.shealthIcon.setVisibility(View.GONE);
            legendHolder.fitbitIcon.setVisibility(View.GONE);
            legendHolder.misfitIcon.setVisibility(View.GONE);
            legendHolder.garminIcon.setVisibility(View.GONE);
            legendHolder.withingsIcon.setVisibility(View.GONE);
            legendHolder.polarIcon.setVisibility(View.GONE);
            legendHolder.stravaIcon.setVisibility(View.GONE);
            legendHolder.jaboneIcon.setVisibility(View.GONE);
            legendHolder.jaboneLegendIcon.setVisibility(View.GONE);
            legendHolder.jaboneLayout.setVisibility(View.GONE);
            legendHolder.healthKitLegend.setVisibility(View.GONE);
            legendHolder.googleFitLegend.setVisibility(View.GONE);
            legendHolder.healthConnectLegend.setVisibility(View.GONE);
            legendHolder.bgMeterLegend.setVisibility(View.GONE);
            legendHolder.bpMonitorLegend.setVisibility(View.GONE);
            legendHolder.weightScaleLegend.setVisibility(View.GONE);
            legendHolder.notesLayout.setVisibility(View.GONE);
        }



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
       // attachToRoot is false because RecyclerView adds the row itself; passing parent still lets
       // the row's layout parameters resolve against the list.
       View view = LayoutInflater.from(context).inflate(R.layout.shealth_legend_view, parent, false);
       return new LegendHolder(view);
    }




}
