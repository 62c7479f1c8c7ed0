/*
 * Keeps the home screen's pull-to-refresh spinner and sync status strip in step with Bluetooth
 * meter syncs. One shared instance is filled by init with the views, context and base controller,
 * and init also wires the refresh and scroll listeners. The three Initiate methods read those
 * fields, so they do nothing until init has run. Each one posts work to a Handler unless a
 * controller of the matching name is already registered; that work builds an OnHomeSync callback
 * and gives it to a device-specific sync handler. The callback shows status messages, reacts to
 * the Bluetooth permission result, and hides the spinner and strip after a delay once background
 * sync completes. A pull either waits out a sync already running, starts a meter sync through the
 * base controller, or just ends the spinner, and then queues the general and CGM sync requests.
 */
package com.selritra.platform.android.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.omronbpbluetooth.OmronBPMeterSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.MeterDataSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.util.UIUtils;

public class SwipeRefreshHandler {

    /**
     * The one shared handler; every init call replaces its view fields, so the screen that called
     * init last owns them.
     */
    private static SwipeRefreshHandler instance;
    private DsmApplication application;
    private Context context;
    private TextView refreshStatusText;
    private LinearLayout refreshLayout;
    private NestedScrollView refreshScrollView;
    private BaseController baseController;
    private static final String TAG = "SwipeRefreshHandler";
    /**
     * Stored by init and passed to SyncFromMeterIfAvailable on a pull; InitiateOmronCuffDataSync
     * uses its own parameter of the same name, not this field.
     */
    private int propType;
    private SwipeRefreshLayout swipeRefreshLayout;
    public boolean mIsBackgroundSyncing;

    // Private constructor to prevent instantiation
    private SwipeRefreshHandler() {
    }

    // Public method to get the singleton instance
    public static SwipeRefreshHandler getInstance() {
        // Created on first request and then reused for the life of the process.
        if (instance == null) {
            instance = new SwipeRefreshHandler();
        }
        return instance;
    }

    /**
     * The source and triesForBTPermission values go unchanged to MeterDataSyncHandler;
     * keepRefreshingSpinner set to true leaves the spinner running after permission is granted.
     */
    public void InitiateMeterDataSync(int source, int triesForBTPermission, boolean keepRefreshingSpinner) {


        // application stays null until init runs, so calls made before init return without doing
        // anything.
        if (application != null) {

            // No new handler is made while a controller named MeterDataSyncController is
            // registered with the application.
            if (application.getController("MeterDataSyncController") == null) {

                // A Handler built with no argument uses the calling thread's looper, so this must
                // be called from a looper thread such as the main thread; the handler is created
                // one second later.
                new android.os.Handler().postDelayed(() -> {
                    // Unlike the Omron and Belnovel callbacks, these update views directly without
                    // runOnUiThread.
                    OnHomeSync onHomeSync = new OnHomeSync() {
                        @Override
                        public void ShowHomeScreenSyncMessages(String message) {
                            // A message ends the spinner and disables pull until the scroll
                            // listener enables it again when the content reaches the top.
                            refreshStatusText.setText(message);
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                            RemoteLogger.i(TAG, message + "- One Touch");
                        }

                        @Override
                        public void isBluetoothPermissionGranted(boolean isBTPermissionGranted) {
                            // Granted: the strip is shown in the separator color, and the spinner
                            // is stopped unless the caller asked to keep it running.
                            if (isBTPermissionGranted) {
                                if (!keepRefreshingSpinner) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Denied: the strip stays visible for three seconds, then the
                                // spinner stops and the strip is hidden.
                                refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                refreshLayout.setVisibility(View.VISIBLE);
                                new android.os.Handler().postDelayed(() -> {
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Pull is disabled only when the content is scrolled down; at
                                    // the top it stays enabled, which matches the scroll
                                    // listener's rule.
                                    if (refreshScrollView.getScrollY() > 0) {
                                        swipeRefreshLayout.setEnabled(false);
                                    }
                                    refreshLayout.setVisibility(View.GONE);
                                }, 3000);
                            }
                        }

                        @Override
                        public void onBgSyncComplete() {
                            // With a Belnovel meter paired, this completion leaves the spinner and
                            // status strip as they are.
                            if (!baseController.IsBelnovelMeterPaired()) {
                                // The spinner and strip are cleared five seconds after completion,
                                // so the final status text stays readable for that long.
                                new android.os.Handler().postDelayed(() -> {
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (refreshScrollView.getScrollY() > 0) {
                                        swipeRefreshLayout.setEnabled(false);
                                    }
                                    refreshLayout.setVisibility(View.GONE);
                                }, 5000);
                            }
                        }
                    };
                    // context must be an Activity, since it is cast here; it is the one given to
                    // init.
                    new MeterDataSyncHandler((Activity) context, onHomeSync, source, triesForBTPermission);
                }, 1000);
            }
        }
    }

    /**
     * This propType parameter hides the field of the same name and is the value passed to
     * OmronBPMeterSyncHandler.
     */
    public void InitiateOmronCuffDataSync(int propType, boolean keepRefreshingSpinner) {

        // code to handle Omron cuff data sync
        if (application != null) {
            if (application.getController("OmronBPMeterSyncController") == null) {
                // Posted with no delay, unlike the one-second delay on the One Touch path.
                new android.os.Handler().post(() -> {
                    OnHomeSync onHomeSync = new OnHomeSync() {
                        @Override
                        public void ShowHomeScreenSyncMessages(String message) {
                            ((Activity) context).runOnUiThread(() -> {
                                refreshStatusText.setText(message);
                                RemoteLogger.i(TAG, message + "- Omron");
                            });
                        }

                        @Override
                        public void isBluetoothPermissionGranted(boolean isBTPermissionGranted) {
                            if (isBTPermissionGranted) {
                                if (!keepRefreshingSpinner) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                refreshLayout.setVisibility(View.VISIBLE);
                                new android.os.Handler().postDelayed(() -> {
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (refreshScrollView.getScrollY() > 0) {
                                        swipeRefreshLayout.setEnabled(false);
                                    }
                                    refreshLayout.setVisibility(View.GONE);
                                }, 3000);
                            }
                        }

                        @Override
                        public void onBgSyncComplete() {
                            // After five seconds the spinner is cleared, and the strip is hidden
                            // through runOnUiThread.
                            new android.os.Handler().postDelayed(() -> {
                                swipeRefreshLayout.setRefreshing(false);
                                if (refreshScrollView.getScrollY() > 0) {
                                    swipeRefreshLayout.setEnabled(false);
                                }
                                ((Activity) context).runOnUiThread(() -> refreshLayout.setVisibility(View.GONE));
                            }, 5000);
                        }
                    };
                    new OmronBPMeterSyncHandler((Activity) context, propType, onHomeSync);
                });
            }
        }
    }

    /**
     * Skipped before init or while a BelnovelPeripheralSyncController is registered.
     */
    public void InitiateBelnovelDataSync(int deviceType, boolean keepRefreshingSpinner) {


        // code to handle Belnovel data sync
        if (application != null) {
            if (application.getController("BelnovelPeripheralSyncController") == null) {
                new android.os.Handler().post(() -> {
                    OnHomeSync onHomeSync = new OnHomeSync() {
                        @Override
                        public void ShowHomeScreenSyncMessages(String message) {
                            ((Activity) context).runOnUiThread(() -> {
                                refreshStatusText.setText(message);
                                RemoteLogger.i(TAG, message + "- Belnovel");
                            });
                        }

                        @Override
                        public void isBluetoothPermissionGranted(boolean isBTPermissionGranted) {
                            if (isBTPermissionGranted) {
                                if (!keepRefreshingSpinner) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLayout.setBackgroundColor(context.getColor(R.color.primary_separator_color));
                                refreshLayout.setVisibility(View.VISIBLE);
                                new android.os.Handler().postDelayed(() -> {
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (refreshScrollView.getScrollY() > 0) {
                                        swipeRefreshLayout.setEnabled(false);
                                    }
                                    refreshLayout.setVisibility(View.GONE);
                                }, 3000);
                            }
                        }

                        @Override
                        public void onBgSyncComplete() {
                            // The spinner and strip are left as they are when the base controller
                            // reports an Omron Evolv meter paired.
                            if (!baseController.IsOmronEvolvMeterPaired()) {

                                new android.os.Handler().postDelayed(() -> {
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (refreshScrollView.getScrollY() > 0) {
                                        swipeRefreshLayout.setEnabled(false);
                                    }
                                    ((Activity) context).runOnUiThread(() -> refreshLayout.setVisibility(View.GONE));
                                }, 5000);
                            }
                        }
                    };
                    // Only the activity, device type and callback vary; the remaining arguments
                    // are fixed nulls, a zero and true.
                    new BelnovelPeripheralSyncHandler((Activity) context, deviceType, onHomeSync, null, null, null, 0, null, null, true, null);
                });
            }
        }
    }

    /**
     * Must run before any Initiate call and before the user can pull. Calling it again rebinds the
     * views and replaces the refresh listener, but it adds one more scroll listener each time.
     */
    public void init(Context context, SwipeRefreshLayout swipeRefreshLayout, LinearLayout refreshLayout, TextView refreshStatusText, NestedScrollView refreshScrollView, int propType) {
        this.context = context;
        this.application = DsmApplication.getInstance();
        // May be null if no BaseController is registered; the refresh listener ignores pulls while
        // it is null.
        this.baseController=(BaseController)application.getController("BaseController");
        this.swipeRefreshLayout = swipeRefreshLayout;
            this.refreshStatusText = refreshStatusText;
            this.refreshScrollView = refreshScrollView;
            this.refreshLayout = refreshLayout;
            this.propType = propType;
            setupRefreshUi();
        }

        private void setupRefreshUi() {
            // Spinner colors come from the theme's primaryThemeColor attribute.
            this.swipeRefreshLayout.setColorSchemeColors(UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor));

            this.swipeRefreshLayout.setOnRefreshListener(() -> {
                // Pulls are dropped before any logging or queuing when there is no application
                // context or base controller.
                if (this.context.getApplicationContext() == null || this.baseController == null)
                    return;

                RemoteLogger.i(TAG, "pulled to refresh" + " isOTRSyncGoingOn=" + HomeController.isOTRSyncGoingOn + ", isBelnovelSyncGoingOn=" + HomeController.isBelnovelSyncGoingOn + ", isOmronCuffSyncGoingOn=" + HomeController.isOmronCuffSyncGoingOn);

                // While any device sync is running, no new meter sync starts; the spinner just
                // ends after three seconds, and the sync requests below are still queued.
                if (HomeController.isOTRSyncGoingOn || HomeController.isBelnovelSyncGoingOn || HomeController.isOmronCuffSyncGoingOn) {
                    new android.os.Handler().postDelayed(() -> {

                        swipeRefreshLayout.setRefreshing(false);

                        if (refreshScrollView.getScrollY() > 0) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }, 3000);

                } else {
                    // Belnovel counts only when paired and its session has started. The spinner
                    // stops at once and the status strip shows controller progress.
                    if (OneTouchManagerUtil.isAnyMeterPaired() || (baseController.IsBelnovelMeterPaired() && baseController.IsBelnovelSessionStarted()) || baseController.IsOmronEvolvMeterPaired()) {
                        // A One Touch meter, an Omron Evolv meter, or a Belnovel meter with a
                        // started session leads here. For example, with only an Omron Evolv
                        // paired, the spinner stops, pull is disabled, the strip appears and a
                        // meter sync starts with the stored propType.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                        this.refreshLayout.setVisibility(View.VISIBLE);
                        this.baseController.SyncFromMeterIfAvailable(propType);
                    } else {
                        // With no eligible meter, the spinner shows for three seconds as feedback
                        // only.
                        new android.os.Handler().postDelayed(() -> {

                            swipeRefreshLayout.setRefreshing(false);

                            if (refreshScrollView.getScrollY() > 0) {
                                swipeRefreshLayout.setEnabled(false);
                            }
                        }, 3000);
                    }
                }
                // Both requests are queued after every pull that passes the guard, whichever
                // branch ran above.
                this.baseController.QueueSyncUpdateRequest();
                this.baseController.QueueCGMSyncUpdateRequest();
            });

            // Pull is allowed only when the content is at the top. Once it is scrolled away, pull
            // is disabled, but this is skipped while the spinner is showing so a refresh in
            // progress is left alone.
            this.refreshScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {

                if (this.refreshScrollView.getScrollY() == 0) {
                    this.swipeRefreshLayout.setEnabled(true);
                } else {
                    if (!this.swipeRefreshLayout.isRefreshing()) {
                        this.swipeRefreshLayout.setEnabled(false);
                    }
                }

            });

            // This local lookup hides the field; the startup state below uses it.
            BaseController baseController = (BaseController) DsmApplication.getInstance().getController("BaseController");
            if (baseController != null) {

                // The controller's view is cast to HomeActivity, so it must be one or the cast
                // throws.
                BaseActivity view = (HomeActivity) baseController.GetView();

                // At startup the spinner is always stopped and pull disabled. The strip is shown
                // only for a foreground device sync: for example, an Omron cuff sync running with
                // mIsBackgroundSyncing false shows it, while the same sync in the background hides
                // it.
                if ((HomeController.isOTRSyncGoingOn || HomeController.isBelnovelSyncGoingOn || HomeController.isOmronCuffSyncGoingOn)
                        && !view.mIsBackgroundSyncing) {
                    this.swipeRefreshLayout.setRefreshing(false);
                    this.swipeRefreshLayout.setEnabled(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    this.swipeRefreshLayout.setRefreshing(false);
                    this.swipeRefreshLayout.setEnabled(false);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }
