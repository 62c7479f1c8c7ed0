/*
 * Shows a bottom-sheet menu of log-entry options in two rows of up to four slots, driven by an
 * ElogMenuController. onCreate reads the entry index from the arguments, builds the controller and
 * registers it with the application; setupDialog then inflates the layout, caches the eight slots
 * and calls OnViewLoaded, so SetElogMenuList finds the slots in place. Picking an item, the close
 * button and the back key all end in dismiss, and onDismiss unregisters the controller and drops
 * the shared references. While onboarding is incomplete, tapping outside does not cancel the
 * sheet, and the close and back paths show the help overlay.
 */
package com.selritra.platform.android.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogMenuController;
import com.selritra.mobile.diabetes.viewmodel.MenuItemModel;
import com.selritra.mobile.diabetes.views.IElogMenuView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.overlay.HomeElogMenuHelpOverlay;

public class HomeElogEntryOptionDialog extends BottomSheetDialogFragment implements IElogMenuView {
    private DsmApplication app;
    /**
     * Created in onCreate and set to null by OnDestroy, so code running after dismissal must allow
     * for null.
     */
    private ElogMenuController menuController;
    private int entryIndex;
    /**
     * Filled by setupDialog and indexed by SetElogMenuList, so each row holds at most four items.
     */
    private final LinearLayout[] row1Items = new LinearLayout[4];
    private final LinearLayout[] row2Items = new LinearLayout[4];

    /**
     * Used by the system when it re-creates the dialog. onCreate reads the entry index back from
     * the arguments the other constructor kept.
     */
    public HomeElogEntryOptionDialog() {
    }

    /**
     * The index goes into both the field and the arguments bundle, so it survives when the system
     * re-creates the fragment through the empty constructor.
     */
    public HomeElogEntryOptionDialog(int i) {
        this.entryIndex = i;
        Bundle args = new Bundle();
        args.putInt("entryIndex", i);
        setArguments(args);
    }

    /**
     * Shared by the close button and back key paths; choosing a menu item never shows the overlay.
     */
    private void showHelpOverlayIfNeeded() {
        if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete()) {
            new HomeElogMenuHelpOverlay(getActivity()).showOverlay();
        }
    }

    /**
     * The controller is null once OnDestroy has run, so the click is then passed on to no one, but
     * the sheet is still dismissed.
     */
    private void onMenuItemClick(int menuIndex, View view) {
        ElogMenuController elogMenuController = menuController;
        if (elogMenuController != null) {
            elogMenuController.OnElogMenuItemClick(menuIndex);
        }
        dismiss();
    }

    private boolean onBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; any other key returns false so the dialog handles
        // it as usual.
        if (i != 4) {
            return false;
        }
        showHelpOverlayIfNeeded();
        dismiss();
        // Returning true consumes the back key, so the dialog's own cancel handling does not run
        // as well.
        return true;
    }

    private void onCloseClick(View view) {
        showHelpOverlayIfNeeded();
        dismiss();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Reads the application reference that OnDestroy clears, so this works only while the
        // sheet is showing.
        return (INavigationBar) app.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return this.menuController;
    }

    @Override
    public void OnDestroy() {
        // Removes the entry under the same key that onCreate registered.
        app.removeController("ElogMenuController");
        menuController = null;
        app = null;
    }

    @Override
    public void SetElogMenuList(IWDObjectList menuItems, float split_menu_item_index, float f) {
        // Worked example: with a split index of 4 and six items, items 0 to 3 fill row1Items[0..3]
        // and items 4 and 5 go to row2Items[0] and row2Items[1].
        for (int i = 0; i < menuItems.Count(); i++) {
            // Items before the split index fill the first row, the rest the second row
            LinearLayout menuItemView;
            if (i < split_menu_item_index) {
                menuItemView = this.row1Items[i];
            } else {
                // The subtraction is done in float and truncated; with a split of 3.5, item 3
                // stays in the first row (3 < 3.5) and item 4 maps to row2Items[(int) 0.5], which
                // is 0.
                menuItemView = this.row2Items[(int) (((float) i) - split_menu_item_index)];
            }
            ImageView image = menuItemView.findViewById(R.id.home_elog_entry_options_item_image);
            TextView title = menuItemView.findViewById(R.id.home_elog_entry_options_item_title);
            MenuItemModel menuItemModel = (MenuItemModel) menuItems.GetItem(i);
            // The model holds a drawable name, which is resolved to a resource id in this app's
            // package.
            image.setImageResource(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                    .GetResourceIdentifier(menuItemModel.imageResourceId, "drawable", getActivity().getPackageName()));
            title.setText(menuItemModel.title);
            // Slots without an item keep whatever visibility the layout gives them; only filled
            // slots are made visible here.
            menuItemView.setVisibility(View.VISIBLE);
            // Copied into a per-iteration local so each listener reports its own list position,
            // not the loop's final value.
            int index = i;
            menuItemView.setOnClickListener(view -> HomeElogEntryOptionDialog.this.onMenuItemClick(index, view));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomSheet_Theme);
        DsmApplication instance = DsmApplication.getInstance();
        this.app = instance;
        // entryIndex from the constructor, kept in the arguments, is handed to the controller
        // unchanged.
        this.entryIndex = requireArguments().getInt("entryIndex");
        // The controller gets this view, the entry index and the application's registered
        // BaseController.
        ElogMenuController elogMenuController = new ElogMenuController(this, this.entryIndex, (BaseController) instance.getController("BaseController"));
        this.menuController = elogMenuController;
        this.app.registerController("ElogMenuController", elogMenuController);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The controller is released before the framework finishes dismissal, whichever path
        // caused it.
        OnDestroy();
        super.onDismiss(dialogInterface);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int i) {
        View rootView = View.inflate(getContext(), R.layout.home_elog_entry_options_layout, null);
        dialog.setContentView(rootView);
        // With outside taps blocked, the user can leave only through the close button or the back
        // key, and both of those show the help overlay.
        if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete()) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> HomeElogEntryOptionDialog.this.onBackKey(dialogInterface, keyCode, event));
        // setContentView places rootView inside the bottom sheet container, so its parent is the
        // view that carries the behavior.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
        if (behavior != null) {
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View view, float slideOffset) {

                }

                // Keep the sheet expanded instead of letting it be dragged
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    // States 1 and 3 are BottomSheetBehavior's STATE_DRAGGING and STATE_EXPANDED.
                    if (i == 1) {
                        behavior.setState(3);
                    }
                }
            });
        }
        // The slots are cached before OnViewLoaded runs, because the controller may fill them from
        // that call.
        this.row1Items[0] = rootView.findViewById(R.id.home_elog_entry_menu_row1_item_1);
        this.row1Items[1] = rootView.findViewById(R.id.home_elog_entry_menu_row1_item_2);
        this.row1Items[2] = rootView.findViewById(R.id.home_elog_entry_menu_row1_item_3);
        this.row1Items[3] = rootView.findViewById(R.id.home_elog_entry_menu_row1_item_4);
        this.row2Items[0] = rootView.findViewById(R.id.home_elog_entry_menu_row2_item_1);
        this.row2Items[1] = rootView.findViewById(R.id.home_elog_entry_menu_row2_item_2);
        this.row2Items[2] = rootView.findViewById(R.id.home_elog_entry_menu_row2_item_3);
        this.row2Items[3] = rootView.findViewById(R.id.home_elog_entry_menu_row2_item_4);
        ((RelativeLayout) rootView.findViewById(R.id.home_elog_entry_options_close_layout)).setOnClickListener(view -> HomeElogEntryOptionDialog.this.onCloseClick(view));
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(DsmApplication.getContext(), R.anim.rotate_home_add_button);
        ((TextView) rootView.findViewById(R.id.elog_entry_option_add_label)).startAnimation(rotateAnimation);
        // Called last, so the layout, listeners and slots are all ready before the controller
        // pushes data.
        this.menuController.OnViewLoaded();
    }
}
