/*
 * Backs the apps-and-devices settings list with three row kinds in order: regular provider rows,
 * then CGM rows, then a HumanAPI row type for positions past the item list. UpdateList stores the
 * regular keys and snapshots their count in visibleItems. updateCgmView then appends CGM keys and
 * per-row flags to the same items list, so the snapshot count marks where CGM rows begin. Binding
 * reads each key to pick an icon, accessibility text and the connect/disconnect state, and row
 * taps go to AppsAndDevicesController. UpdateList must run before updateCgmView and before rows
 * are bound, because both read items and visibleItems.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.mobile.diabetes.controllers.HumanAPIStatusItemController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;
import com.selritra.platform.android.ui.externalactivitytracker.CgmApiStatusItemView;
import com.selritra.platform.android.ui.externalactivitytracker.HumanAPIStatusItemView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class AppsAndDevicesListAdapter extends RecyclerViewHeaderFooterAdapter {

    private final Context context;
    private final String packageName;
    /**
     * All row keys: the regular keys from UpdateList followed by any CGM keys appended by
     * updateCgmView. This is the list object passed to UpdateList, so appending also grows the
     * caller's list.
     */
    private IStringList items;
    /**
     * Copy of items taken in UpdateList. Only its Count() is read, as the index where CGM rows
     * start, so it must not grow when CGM keys are appended.
     */
    private IStringList visibleItems;
    /**
     * Key of the connected regular provider. It is compared with each row key, ignoring case, to
     * decide which row shows its disconnect button.
     */
    private String selectedKey;
    private final AppsAndDevicesController controller;
    /**
     * One flag per CGM row, indexed by position minus visibleItems.Count(); a value of 1 shows the
     * disclaimer text on that row.
     */
    private IIntList cgmFlags;
    /**
     * Together with cgmSourceType, picks the CGM row that shows disconnect: only when the source
     * type is 1 and this key matches the row key.
     */
    private String selectedCgmKey;
    private int cgmSourceType;
    /**
     * Last row view created by onCreateViewHolder. updateDataSet only checks it for null, as a
     * sign that at least one row has been created.
     */
    private View currentView;

    /**
     * Application language flag, read once at construction with 0 as the fallback; a value of 2
     * gives the CGM label an alternate-language logo during binding.
     */
    private final int languageId;

    public AppsAndDevicesListAdapter(Context context, String packageName, AppsAndDevicesController controller) {
      super(0);

      this.context = context;
      this.packageName = packageName;

      this.controller = controller;

      // Read only here, so a later change to the flag does not affect an existing adapter.
      this.languageId = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getFlagManagerLookUpDAO().Read(null, false).
                GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
    }

    /**
     * Builds a new platform string list and copies entries one at a time, so later AddItem calls
     * on the source leave the copy's count alone. For example, copying 4 regular keys and then
     * appending 2 CGM keys leaves visibleItems at 4 and items at 6.
     */
    private IStringList copyStringList(IStringList toCopy)
    {
        IStringList stringList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        for (int i=0; i<toCopy.Count(); ++i) {
            stringList.AddItem(toCopy.GetItem(i));
        }
        return stringList;
    }

    /**
     * Both regular-row handlers send the same call with 1 and the bind-time position, so the
     * controller cannot tell a row tap from a disconnect tap.
     */
    private void onItemClick(int position, View view) {
        controller.OnItemSelected(1,position);
    }
    private void onDisconnectClick(int position, View view) {
        controller.OnItemSelected(1,position);
    }

    /**
     * CGM handlers receive typeCgm (3, 2, 1 or 0, derived from the row key) instead of the adapter
     * position, and pass it with 2 to OnCgmItemSelect. Row tap and disconnect send the same call.
     */
    private void onCgmItemClick(int position, View view) {
        controller.OnCgmItemSelect(2,position);
    }
    private void onCgmDisconnectClick(int position, View view) {
        controller.OnCgmItemSelect(2,position);
    }

    /**
     * Resolves a drawable in this package through the platform resource provider, using the key
     * string directly as the resource name.
     */
    private void loadDrawableIcon(ImageView imageView,String drawableName) {
        int drawableResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(
                drawableName, "drawable", this.packageName);

        imageView.setImageResource(drawableResourceId);
    }

    /**
     * Every key in the passed list counts as a regular row, because the copy fixes the CGM
     * boundary at its size. CGM keys must be appended afterwards with updateCgmView. Redraws every
     * row.
     */
    public void UpdateList(IStringList items,String selectedKey) {
        this.items = items;
        this.visibleItems = copyStringList(items);
        this.selectedKey = selectedKey;
        this.notifyDataSetChanged();
    }

    /**
     * Classifies a position against the two list sizes. With 4 regular keys and 2 CGM keys,
     * positions 0–3 give 1, positions 4–5 give 0, and position 6 onward gives 2.
     */
    public int getItemViewType(int position) {

        if (position < visibleItems.Count()) {
            return 1; // regular view
        }else  if (position < items.Count()){
            return 0; // CGM view
         }else
        {
            return 2; // HumanAPI View
        }
    }

    @Override
    public int getListCount() {
        // Reports 0 before UpdateList has supplied a list.
        if(items == null)
            return  0;
        return items.Count();
    }

    /**
     * Binds by holder class, not by view type; a HumanApiHeaderViewHolder gets no binding here.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof AppDeviceViewHolder) {
            AppDeviceViewHolder viewHolder  = (AppDeviceViewHolder)holder;
            // Listeners are reset on every bind because holders are recycled, and each lambda
            // captures the position being bound.
            viewHolder.itemLayout.setOnClickListener((view) -> {
                onItemClick(position,view);
            });

            viewHolder.disconnectButton.setOnClickListener((view) -> {
                onDisconnectClick(position,view);
            });

            String keyString = items.GetItem(position);

            // Keys containing the portal URL are remote icon addresses; any other key is a local
            // drawable name.
            if (keyString.contains(NetRequestTypes.PORTAL_URL)) {
                // The spinner stays visible until the image loads; onError leaves it showing.
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                ImageLoader.load(context, viewHolder.providerIcon, keyString, new Callback() {

                    @Override
                    public void onSuccess() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                    }
                });
                if (AccessibilityHandler.isAccessibilityEnabled(context)) {
                    try{
                        // Accessibility text is the file name without its extension: a key ending
                        // in /walk_tracker.png gives walk_tracker. Any exception here is rethrown
                        // unchecked.
                        String[] urlSplit = keyString.split("/");
                        AccessibilityHandler.setAccessibilityTextForView(viewHolder.providerIcon, urlSplit[urlSplit.length - 1].split("\\.")[0]);
                    }catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                // Cancels any remote load still pending for this recycled icon view, so it cannot
                // later overwrite the local drawable set below.
                Picasso.with(context).cancelRequest(viewHolder.providerIcon);
                viewHolder.progressBar.setVisibility(View.GONE);
                int drawableResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(
                        keyString, "drawable", this.packageName);
                viewHolder.providerIcon.setImageResource(drawableResourceId);
                if (AccessibilityHandler.isAccessibilityEnabled(context)) {
                    try{
                        // Accessibility text is the key up to its first underscore, so pump_blue
                        // reads as pump.
                        String[] urlSplit = keyString.split("_");
                        AccessibilityHandler.setAccessibilityTextForView(viewHolder.providerIcon,
                                urlSplit[0]);
                    }catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Only the row whose key matches selectedKey, ignoring case, shows the disconnect
            // button. The connect arrow is shown on every regular row.
            if (items.GetItem(position).compareToIgnoreCase(this.selectedKey) == 0) {
                viewHolder.connectArrow.setVisibility(View.VISIBLE);
                viewHolder.disconnectButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.connectArrow.setVisibility(View.VISIBLE);
                viewHolder.disconnectButton.setVisibility(View.GONE);
            }
        }
        else if(holder instanceof CgmApiViewHolder)
        {
            CgmApiViewHolder viewHolder  = (CgmApiViewHolder)holder;

            // Click wiring and the key-to-type mapping happen only when the CGM view contains the
            // edit layout.
            if (viewHolder.editLayout != null) {

                if(languageId == 2) {
                    viewHolder.subHeaderLabel.setImageResource(R.drawable.dexcom_logo_spanish);
                }

                // Maps each recognised CGM key, in either language variant, to 3, 2 or 1. Any
                // other key leaves 0, and that 0 is still sent on tap.
                int typeCgm = 0;

                if(items.GetItem(position).equals("libre_3")
                        || items.GetItem(position).equals("cgm_data_fslibre3_spanish")){
                    typeCgm = 3;
                } else if(items.GetItem(position).equals("libre_2")
                        || items.GetItem(position).equals("cgm_data_fslibre2_spanish")){
                    typeCgm = 2;
                } else if(items.GetItem(position).equals("dexcom_logo")
                        || items.GetItem(position).equals("dexcom_logo_spanish")){
                    typeCgm = 1;
                }

                final int finalTypeCgm = typeCgm;
                viewHolder.editLayout.setOnClickListener((view) -> {
                    onCgmItemClick(finalTypeCgm,view);
                });

                // The disconnect button is looked up inside editLayout rather than taken from the
                // holder.
                View button = viewHolder.editLayout.findViewById(R.id.cgm_app_and_device_list_disconnect_button);

                button.setOnClickListener((view) -> {
                    onCgmDisconnectClick(finalTypeCgm,view);
                });


            }

            // Disconnect replaces the arrow only when the CGM source type is 1 and this row's key
            // matches selectedCgmKey, ignoring case.
            if(this.cgmSourceType == 1
                    && ((items.GetItem(position)).compareToIgnoreCase(this.selectedCgmKey) == 0) )
            {
                viewHolder.disconnectButton.setVisibility(View.VISIBLE);
                viewHolder.connectArrow.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.disconnectButton.setVisibility(View.GONE);
                viewHolder.connectArrow.setVisibility(View.VISIBLE);
            }

            // Tags the edit layout with the row key, then shows the drawable named by that key.
            viewHolder.editLayout.setTag(items.GetItem(position));
            loadDrawableIcon(viewHolder.subHeaderLabel, items.GetItem(position));


            // Footer, header, disclaimer and cross image are hidden first, so a recycled holder
            // keeps nothing from its previous row. The header and disclaimer are shown again below
            // where needed.
            viewHolder.importFooter.setVisibility(View.GONE);
            viewHolder.importHeader.setVisibility(View.GONE);

            CgmApiViewHolder.getDisclaimerText(viewHolder).setVisibility(View.GONE);
            CgmApiViewHolder.getCrossImage(viewHolder).setVisibility(View.GONE);



                // The flag index is relative to the first CGM row: with 4 regular rows, position 5
                // reads the flag at index 1.
                if(cgmFlags != null && cgmFlags.Count()>0 && (cgmFlags.GetItem(position - visibleItems.Count())==1)) // CGM
                {

                    CgmApiViewHolder.getDisclaimerText(viewHolder).setVisibility(View.VISIBLE);
                    CgmApiViewHolder.getDisclaimerText(viewHolder).setText(controller.GetCGMContent());


                    AccessibilityHandler.setAccessibilityTextForView(
                            viewHolder.subHeaderLabel,context.getString(R.string.ACD_for_cgm_data)
                    );
            }
            else
                {
                    // Without the flag, the accessibility text is the fixed prefix plus the key
                    // with underscores turned into spaces, so abc_def adds "abc def".
                    CgmApiViewHolder.getDisclaimerText(viewHolder).setVisibility(View.GONE);
                    try{

                        AccessibilityHandler.setAccessibilityTextForView(
                                viewHolder.subHeaderLabel,context.getString(R.string.ACD_for_cgm_data_by_free_style)+items.GetItem(position).replace("_", " ")
                        );
                    }catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

            // The import header appears only on the first CGM row.
            if(position == visibleItems.Count())
            {
                viewHolder.importHeader.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.importHeader.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types match getItemViewType: 0 builds a CGM status view, 2 a HumanAPI status view,
        // and 1 inflates the regular row layout. Each new view is remembered in currentView.
        switch (viewType) {
            case 0:// for CGM view
                currentView= new CgmApiStatusItemView(this.context);
                return new CgmApiViewHolder(currentView);
            case 2:// Human API view
                currentView = new HumanAPIStatusItemView(this.context);
                return new HumanApiHeaderViewHolder(currentView);
            case 1:
                currentView = LayoutInflater.from(context).inflate(R.layout.app_and_device_list_item_view30, parent, false);
                return new AppDeviceViewHolder(currentView);
            default:
                return null;
        }
    }

    /**
     * Holds only the header layout; onBindViewHolder binds nothing for this holder.
     */
    static class HumanApiHeaderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout headerLayout;

        public HumanApiHeaderViewHolder(@NonNull View itemView) {

            super(itemView);

            headerLayout = itemView.findViewById(R.id.human_api_import_header_for_itself);


        }
    }

    /**
     * Caches the regular row's child views, looked up once from the inflated layout.
     */
    static class AppDeviceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView providerIcon;
        View progressBar;
        Button disconnectButton;
        ImageView connectArrow;

        public AppDeviceViewHolder(@NonNull View itemView) {

            super(itemView);

            itemLayout= itemView.findViewById(R.id.app_and_devices_list_item);
            providerIcon= itemView.findViewById(R.id.app_and_device_list_providerIcon);
            progressBar= itemView.findViewById(R.id.progress_bar);
            disconnectButton= itemView.findViewById(R.id.app_and_device_list_disconnect_button);
            connectArrow= itemView.findViewById(R.id.app_and_devicelist_connect_arrow);
        }

    }

        /**
         * Caches the CGM row's child views. The disclaimer text and cross image are private and
         * reached through the two static accessors.
         */
        static class CgmApiViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout editLayout;
            LatoButton disconnectButton;
            ImageView connectArrow;

            ImageView subHeaderLabel;
            RelativeLayout importHeader;
            RelativeLayout importFooter;

            private final View separatorView;

            private final LatoTextView disclaimerText;

            static ImageView getCrossImage(CgmApiViewHolder cgmApiViewHolder) {
                return cgmApiViewHolder.crossImage;
            }

            static LatoTextView getDisclaimerText(CgmApiViewHolder cgmApiViewHolder) {
                return cgmApiViewHolder.disclaimerText;
            }

            private final ImageView crossImage;


            public CgmApiViewHolder(@NonNull View itemView) {

            super(itemView);

            editLayout= itemView.findViewById(R.id.app_and_device_list_item_for_cgm_api_edit_layout);

            disconnectButton= (LatoButton)itemView.findViewById(R.id.cgm_app_and_device_list_disconnect_button);
            connectArrow= itemView.findViewById(R.id.app_and_device_list_connect_arrow);

            subHeaderLabel= itemView.findViewById(R.id.cgm_api_sub_header_label);
            importHeader= itemView.findViewById(R.id.cgm_api_import_header);
            importFooter= itemView.findViewById(R.id.cgm_api_import_footer);
            separatorView = itemView.findViewById(R.id.global_view_as_separator3);

            disclaimerText= itemView.findViewById(R.id.cgm_disclaimer_text_view_footer);
            crossImage= itemView.findViewById(R.id.cgi_cross_image);


        }
    }

    /**
     * Appends CGM keys to the end of items, replaces cgmFlags with a fresh copy of the given
     * flags, then redraws. A second call without UpdateList appends the CGM keys again, while the
     * flags are replaced rather than extended. UpdateList must have set items first.
     */
    public void updateCgmView(IIntList cgmFlags,IStringList cgmItems,int cgmSourceType,String key)
    {
        this.cgmSourceType = cgmSourceType;

        for(int i = 0; i<cgmItems.Count(); ++i)
        {
            this.items.AddItem(cgmItems.GetItem(i));

        }

        this.cgmFlags = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();


        for(int i = 0; i<cgmFlags.Count(); ++i)
        {
           this.cgmFlags.AddItem(cgmFlags.GetItem(i));
        }

       this.selectedCgmKey = key;

        this.notifyDataSetChanged();
    }

    /**
     * Sets the inherited mViewType to 2 when the HumanAPI section is required, otherwise to 0,
     * then redraws. When it is required and a row view already exists, the controller registered
     * as HumanAPIStatusItemController is told its view has loaded; the cast needs that
     * registration to hold that type.
     */
    public void updateDataSet(boolean isSkRequired) {

        if(isSkRequired){
            mViewType = 2;
            if(currentView!=null){
                HumanAPIStatusItemController humanAPIStatusItemController = (HumanAPIStatusItemController)DsmApplication.getInstance().getController("HumanAPIStatusItemController");

                humanAPIStatusItemController.OnViewLoaded();
            }

        }else{
            mViewType = 0;
        }
        notifyDataSetChanged();
    }
}
