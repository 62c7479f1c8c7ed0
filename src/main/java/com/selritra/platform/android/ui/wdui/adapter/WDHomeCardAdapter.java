/*
 * Shows home cards in a RecyclerView, taking them from the keyed string dictionary that the
 * WDSdkHomeCard holds when the adapter is built. Each row shows a dictionary key as its title. The
 * value stored under that key is used as a drawable name for the row image. Tapping a row passes
 * its key back to the same WDSdkHomeCard. Row order and row count both come from the dictionary's
 * key list.
 */
package com.selritra.platform.android.ui.wdui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.ILinkedStringDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.wdlibrary.wdcommon.wdclient.WDSdkHomeCard;
import com.selritra.platform.android.R;

public class WDHomeCardAdapter extends RecyclerView.Adapter<WDHomeCardAdapter.ClientViewHolder>{
    ILinkedStringDictionary homeCardList;
    Context context;
    private IResourceProvider resourceProvider;
    WDSdkHomeCard sdkHomeCard;
    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, int position) {
        // The position indexes the dictionary's key list, so the key order decides the row order,
        // and the key is also used to look up this row's value.
        String homeCardKey = homeCardList.GetKeys().GetItem(position);
        holder.nameView.setText(homeCardKey);
        holder.nameView.setTag(position);

        // Get resource
        int resId  = getDrawableResourceId(homeCardList.GetItem(homeCardKey));
        // The value under the key is treated as a drawable name and resolved at bind time, so each
        // rebind does a lookup by name.
        holder.imageView.setImageResource(resId);

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's key, so a tap reports that card's key with an
                // empty second argument.
                sdkHomeCard.HomeCardsEventListener(homeCardKey,"");
            }
        });
    }


    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.wd_home_card_row_item,parent,false);
        ClientViewHolder holder = new ClientViewHolder(view);
        return holder;
    }

    public WDHomeCardAdapter(Context context, WDSdkHomeCard sdkHomeCard) {
        this.context = context;
        this.sdkHomeCard = sdkHomeCard;
        // The dictionary is fetched once here, and onBindViewHolder and getItemCount both read
        // this same reference.
        this.homeCardList = sdkHomeCard.getClientHomeCards().getWdHomeCardList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    private int getDrawableResourceId(String resourceName){
        // Looks up the drawable by name in this app's package through the platform resource
        // provider.
        int resId = resourceProvider.GetResourceIdentifier(resourceName, "drawable",context.getPackageName());
        return resId;
    }

    @Override
    public int getItemCount() {
        // This must match the key list's size, since onBindViewHolder indexes keys by position.
        return homeCardList.Count();
    }



    public class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        public ClientViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

}
