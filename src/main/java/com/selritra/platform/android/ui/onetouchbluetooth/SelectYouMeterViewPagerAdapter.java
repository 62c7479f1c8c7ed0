/*
 * Feeds a ViewPager with pages of blood glucose meter images and reports taps to the connect
 * controller. When the list holds exactly two meters, a single page shows both images; otherwise
 * each meter gets its own page and the second image is hidden. A tap passes the tapped meter's
 * list index to OnMeterSelected, so page positions and list indexes must stay aligned.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.ConnectToOneTouchController;
import com.selritra.mobile.diabetes.viewmodel.BgMeterDataItem;
import com.selritra.platform.android.R;

public class SelectYouMeterViewPagerAdapter extends PagerAdapter {
    private ConnectToOneTouchController controller;
    private final IWDObjectList meterList;
    private final Context context;

    public SelectYouMeterViewPagerAdapter(Context context, IWDObjectList meterList, ConnectToOneTouchController controller){
        this.context=context;
        this.meterList=meterList;
        this.controller=controller;
    }

    @Override
    public int getCount() {
        // Two meters collapse into one page, so a Count() of 2 gives a getCount() of 1.
        // instantiateItem is then only asked for position 0, and it reads items 0 and 1; any other
        // count gives one page per item.
        if(meterList.Count() == 2) return 1;
        else return meterList.Count();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BgMeterDataItem meterDataItem=(BgMeterDataItem) meterList.GetItem(position);
        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView=layoutInflater.inflate(R.layout.jnj_select_your_meter_view_pager_item_view, container, false);
        ImageView meterImageView=(ImageView) itemView.findViewById(R.id.jnj_select_your_meter_view_pager_item_meter_image_view);
        ImageView secondMeterImageView=(ImageView)itemView.findViewById(R.id.second_jnj_select_your_meter_view_pager_item_meter_image_view);
        IResourceProvider resourceProvider= MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // The image is looked up by its drawable name at runtime through the resource provider, in
        // this app's package, rather than through a compiled R id.
        meterImageView.setImageResource(resourceProvider.GetResourceIdentifier(meterDataItem.mMeterImageName,"drawable",context.getPackageName()));
        if(meterList.Count() == 2) secondMeterImageView.setImageResource(resourceProvider.GetResourceIdentifier(((BgMeterDataItem)meterList.GetItem(position+1)).mMeterImageName,"drawable",context.getPackageName()));
        if(meterList.Count() == 2) secondMeterImageView.setVisibility(View.VISIBLE);
        else secondMeterImageView.setVisibility(View.GONE);

        // This listener is set even when the second image is hidden; it reports position+1, which
        // with two meters is item 1.
        secondMeterImageView.setOnClickListener(v -> selectSecondMeter(position,v));
        meterImageView.setOnClickListener(v -> selectFirstMeter(position,v));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    private void selectFirstMeter(int position, View v) {
        controller.OnMeterSelected(position);
    }

    private void selectSecondMeter(int position, View v) {
        controller.OnMeterSelected(position+1);
    }
}
