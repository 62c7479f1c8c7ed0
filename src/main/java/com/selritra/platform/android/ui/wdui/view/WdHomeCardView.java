package com.selritra.platform.android.ui.wdui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.wdlibrary.wdcommon.wdclient.WDSdkHomeCard;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkBgTimerInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkHomeCardBadgeCountInterface;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.wdui.adapter.WDHomeCardAdapter;

public class WdHomeCardView extends RelativeLayout implements IWDSdkBgTimerInterface, IWDSdkHomeCardBadgeCountInterface {
    WDRecheckTimerView recheckTimerView;
    private Context context;
    LinearLayout container;
    boolean visible;

    private TextView messageBadgeView;
    private TextView chatBadgeView;

    public WdHomeCardView(@NonNull Context context) {
        super(context,null, ThemingUtil.GetStyle());
        this.context = context;
        initViews();
    }

    public WdHomeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, ThemingUtil.GetStyle());
        this.context = context;
        initViews();
    }

    public WdHomeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, ThemingUtil.GetStyle());
        this.context = context;
        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.wd_homecard_layout, this);
        TextView userName = (TextView) findViewById(R.id.user_name_txt);
        container = findViewById(R.id.ll);

        chatBadgeView = (TextView) findViewById(R.id.chat_badgecount);
        messageBadgeView = (TextView) findViewById(R.id.message_badgecount);
        WDSdkHomeCard sdkHomeCard=new WDSdkHomeCard(this);
        userName.setText("Hi "+sdkHomeCard.getClientHomeCards().getPatientName());


        //RecyclerView initialization
        RecyclerView recyclerView = findViewById(R.id.rll);
        recyclerView.setHasFixedSize(true);

        //create an object for adapter
        WDHomeCardAdapter adapter = new WDHomeCardAdapter(context,sdkHomeCard);
        //set layout manager from linearlayout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        //set the adapter to recyler view
        recyclerView.setAdapter(adapter);

        recheckTimerView = new WDRecheckTimerView(context,this);
        if (visible) {
             container.addView(recheckTimerView);
        } else {
            container.removeView(recheckTimerView);
            container.setVisibility(GONE);
        }
    }

    @Override
    public void AddView() {
       container.setVisibility(VISIBLE);
       visible = true;
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public void RemoveView() {
        visible = false;
        container.removeAllViews();
        container.setVisibility(GONE);

    }

    @Override
    public void ShowHideChatIconBadgeCount(int chatUnreads,boolean showChatBadge) {
        if(chatBadgeView!=null) {
            if (showChatBadge) {
                chatBadgeView.setVisibility(View.VISIBLE);
                chatBadgeView.setText(String.valueOf(chatUnreads));
            } else {
                chatBadgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void ShowHideMessageIconBadgeCount(int messageUnreads, boolean showMessageBadge) {
        if (showMessageBadge) {
            messageBadgeView.setVisibility(View.VISIBLE);
            messageBadgeView.setText(String.valueOf(messageUnreads));
        } else {
            messageBadgeView.setVisibility(View.INVISIBLE);
        }
    }
}
