/*
 * Hosts ProductRefillItemFragment in a pop-up layout, colours the status bar, and blocks the back
 * key. The fragment is declared in the layout and looked up by id, so setContentView must run
 * before findFragmentById. On destroy, the activity unbinds the root view tree and drops its
 * fragment reference.
 */
package com.selritra.platform.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;

public class ProductRefillDialogActivity extends DsmActivity {
    private View rootLayout;
    private ProductRefillItemFragment refillFragment;

    protected void loadView() {
        setContentView(com.selritra.platform.android.R.layout.product_fill_refill_dialog_view);
        Window w = getWindow();
        // The status bar colour set below takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set and FLAG_TRANSLUCENT_STATUS is cleared, so these two lines must precede it.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), com.selritra.platform.android.R.color.global_pop_up_statusbar_color));
        rootLayout = findViewById(com.selritra.platform.android.R.id.productrefill_relativelayout_for_itself);
        // The lookup returns null unless the layout declares the fragment under this id.
        refillFragment = (ProductRefillItemFragment) getSupportFragmentManager().findFragmentById(com.selritra.platform.android.R.id.product_fill_refill_fragment);
    }


    /**
     * Does not call super, so the back key cannot close the pop-up; only the fragment's own flow
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!mIsSqlEnvironmentLost) {
            loadView();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onCreate finished early because the SQL environment was lost, loadView never ran and
        // rootLayout is still null at this point.
        ViewUtils.UnbindReferences(rootLayout);
        refillFragment = null;
    }
}
