package com.selritra.platform.android.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selritra.android.core.DsmApplication;
import com.selritra.platform.android.R;

/**
 * Static accessibility helpers. Most of them act only when isAccessibilityEnabled reports touch
 * exploration on. Others act always, and announceAccessibilityMessageForViewInDisabledState uses
 * the broader AccessibilityManager.isEnabled.
 */
public class AccessibilityHandler {
    /**
     * Force focus for accessibility.
     *
     * @param view     the view
     * @param message  the message
     */
    public static void setForceFocusView(View view, String message) {
        // While touch exploration is off, neither the event nor the description is applied, so the
        // view keeps its previous description.
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            view.setContentDescription(message);
        }
    }

    /**
     * Force focus for accessibility.
     *
     * @param view the view
     */
    public static void setForceFocusView(View view) {
        // A null view is ignored here; the two-argument overload needs a non-null view whenever
        // touch exploration is on.
        if (isAccessibilityEnabled(DsmApplication.getContext()) && view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Set accessibility for buttons.
     *
     * @param view  the view
     * @param label the label
     */
    public static void SetAccessibilityForCustomButton(View view, final String label, boolean disableClick) {
        // This replaces any delegate already on the view. The label is applied every time node
        // info is built, and an empty label leaves the current description in place.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {


                super.onInitializeAccessibilityNodeInfo(host, info);
                setAccessibilityLabel(view, label);
                // Click and long-click are hidden from accessibility services only when
                // disableClick is false; when it is true the node keeps its click actions.
                if (!disableClick) {
                    info.setClickable(false);
                    info.setLongClickable(false);
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction
                            .ACTION_CLICK);
                }

            }
        });
    }

    /**
     * set important for accessibility
     *
     * @param view                  the view
     * @param importantForOtherView the importantForOtherView
     */
    public static void SetImportantForAccessibility(View view, int importantForOtherView) {
        view.setImportantForAccessibility(importantForOtherView);
    }

    /**
     * set accessibility for spinner
     *
     * @param view
     * @param message
     */
    public static void announceAccessibilityForSpinner(View view, final String message) {
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            // The delegate is installed only if touch exploration is on at call time; turning it
            // on later does not add one.
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                    super.onInitializeAccessibilityEvent(host, event);

                    // Announces on every accessibility focus, whatever the view's enabled state.
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        announceAccessibilityMessageForViewInDisabledState(message);
                    }
                }
            });
        }
    }

    /**
     * Announce accessibility for view in disable state
     *
     * @param view
     * @param message
     */
    public static void announceAccessibilityForViewInDisabledState(View view, final String message) {
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                    super.onInitializeAccessibilityEvent(host, event);

                    // Announces only if the view is disabled when it gains focus. The message goes
                    // out 1000 ms later and the state is not checked again. new Handler() binds to
                    // the calling thread's Looper and throws on a thread without one.
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && !view.isEnabled()) {
                        new android.os.Handler().postDelayed(
                                () -> announceAccessibilityMessageForViewInDisabledState(message),
                                1000);
                    }
                }
            });
        }
    }

    /**
     * Announce accessibility message for view in disabled state
     *
     * @param message
     */
    public static void announceAccessibilityMessageForViewInDisabledState(String message) {
        // isEnabled is true for any enabled accessibility service, so this can announce even when
        // touch exploration is off.
        AccessibilityManager accessibilityManager = (AccessibilityManager) DsmApplication.getContext().
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            // The event comes from the platform pool. Class and package name identify this app as
            // the announcement's source.
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(AccessibilityHandler.class.getName());
            event.setPackageName(DsmApplication.getContext().getPackageName());
            event.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }


    /**
     * announce message for view
     *
     * @param view
     * @param message
     */
    public static void announceAccessibilityView(View view, String message) {
        view.announceForAccessibility(message);
    }

    /**
     * clear accessibility text for views
     *
     * @param view
     */
    public static void clearAccessibilityEvents(View view) {
        // Replaces any existing delegate. Only the node text is cleared; a content description is
        // still exposed.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(null);
            }
        });
    }

    /**
     * Sets the content description for an accessibility label.
     *
     * @param view               The view to set the content description on.
     * @param accessibilityLabel The accessibility label to set as the content description.
     */
    static void setAccessibilityLabel(View view, String accessibilityLabel) {
        setContentDescriptionIfNotEmpty(view, accessibilityLabel);
    }

    /**
     * A null view or empty description leaves the existing content description unchanged, so this
     * can never clear a description.
     */
    private static void setContentDescriptionIfNotEmpty(View view, String description) {
        if (view != null && !TextUtils.isEmpty(description)) {
            view.setContentDescription(description);
        }
    }

    /**
     * Adds a zero-size TextView that labels the EditText by its id. The parent must be a
     * ViewGroup, and each call adds another label view.
     */
    private static void addLabelForEditText(Context context, EditText view, String description) {
        if (view != null && !TextUtils.isEmpty(description)) {
            TextView textView = new TextView(context);
            textView.setContentDescription(description);
            textView.setWidth(0);
            textView.setHeight(0);
            textView.setLabelFor(view.getId());
            ((ViewGroup) view.getParent()).addView(textView);
        }
    }

    /**
     * Checks if accessibility is enabled.
     *
     * @param context The context to use.
     * @return True if accessibility is enabled, false otherwise.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        // Reports touch exploration only, not whether any accessibility service is running.
        // context must be non-null.
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager.isTouchExplorationEnabled();
    }

    public static void manageVisibilityOfNavigationBarButtonsWithAccessibility(View mButton, String
            positiveAction) {
        // Null keeps the button visible; only a blank string hides it. For example, "  " gives
        // INVISIBLE, which still takes layout space. "OK" and null give VISIBLE.
        if (positiveAction == null || !positiveAction.trim().isEmpty()) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Remove Force focus for accessibility.
     *
     * @param view the view
     */
    public static void removeForceFocusView(View view) {
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
        }
    }

    // Method to request accessibility focus
    public static void requestAccessibilityFocus(View view) {
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            // Focus is taken 100 ms later on the calling thread's Looper; the view is not checked
            // again when it runs.
            new Handler().postDelayed(() -> {
                view.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }, 100);
        }

    }

    // Method to set accessibility for selected click action
    public static void setAccessibilityForSelectedClickAction(View view, String description) {
        // The description is fixed when the delegate is installed. The node reports itself as not
        // clickable, and any previous delegate is replaced.
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            // Set a custom accessibility delegate for the view
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    // Disable click action for the node
                    info.setClickable(false);
                    info.setLongClickable(false);
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    info.setContentDescription(description);

                }
            });
        }
    }

    /**
     * View.setAccessibilityHeading exists only from API level 28.
     */
    public static void setAccessibilityHeading(View title) {
        title.setAccessibilityHeading(true);
    }

    /**
     * Disable click action for a node
     *
     * @param view
     */
    public static void setAccessibilityNotImportantForClickAction(View view) {
        // Only the accessibility node is reported as disabled and without a click action; the
        // view's real enabled state and click listener are untouched. This is not gated on touch
        // exploration.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // Disable click action for the node
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                info.setEnabled(false);
            }
        });
    }

    /**
     * Sets the accessibility text for a button.
     *
     * @param view               The button to set the accessibility text for.
     * @param accessibilityLabel The accessibility label to set as the content description.
     */
    public static void setAccessibilityTextForButton(Button view, String accessibilityLabel) {
        setContentDescriptionIfNotEmpty(view, accessibilityLabel);
    }

    /**
     * Sets the accessibility text for an edit text view.
     *
     * @param context The context to use.
     * @param view   The edit text view to set the accessibility text for.
     * @param hint    The hint to set as the content description.
     */
    public static void setAccessibilityTextForEditText(Context context, EditText view, String hint) {
        addLabelForEditText(context, view, hint);
    }

    /**
     * Sets the accessibility text for an image view.
     *
     * @param view        The image view to set the accessibility text for.
     * @param description The description to set as the content description.
     */
    public static void setAccessibilityTextForImageView(ImageView view, String description) {
        setContentDescriptionIfNotEmpty(view, description);
    }

    /**
     * Sets the accessibility text for a text view.
     *
     * @param view The text view to set the accessibility text for.
     * @param text The text to set as the content description.
     */
    public static void setAccessibilityTextForTextView(TextView view, String text) {
        setContentDescriptionIfNotEmpty(view, text);
    }

    /**
     * Sets the accessibility text for a view.
     *
     * @param view    The view to set the accessibility text for.
     * @param message The message to set as the content description.
     */
    public static void setAccessibilityTextForView(View view, String message) {
        setContentDescriptionIfNotEmpty(view, message);
    }


    /**
     * This method sets state based accessibility for buttons.
     *
     * @param view  the view to which the accessibility action is to be set
     * @param label the message set for accessibility action
     */
    public static void setButtonStateAccessibility(View view, String label) {
        // Only the spoken label of the click action changes; a null command leaves click handling
        // to the view itself.
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, label, null);
    }

    /**
     * Force focus for error text view.
     *
     * @param textView the text view
     * @param delay    the delay
     */
    public static void setForceFocusForErrorTextView(TextView textView, final int delay) {
        // Input focus is taken at once; the description and focus event follow after delay ms. The
        // description is the error label, then a newline, then the view's text read when the post
        // runs.
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            if (textView != null) {
                textView.setFocusable(true);
                textView.requestFocus();
                new android.os.Handler().postDelayed(
                        () -> {
                            setContentDescriptionIfNotEmpty(textView, (DsmApplication.getContext()).getString(R.string.global_label_ERROR) + "\n" + textView.getText().toString());
                            textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }, delay);
            }
        }
    }

    /**
     * Force focus for view with interval.
     *
     * @param view  the view
     * @param delay the delay
     */
    public static void setForceFocusViewWithInterval(View view, final int delay) {
        if (isAccessibilityEnabled(DsmApplication.getContext())) {
            if (view != null) {
                view.setFocusable(true);
                view.requestFocus();
                new android.os.Handler().postDelayed(
                        () -> {
                            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                        }, delay);
            }
        }
    }

    /**
     * Set minimum touch target spacing
     *
     * @param view
     */
    public static void setTouchTargetSpacing(View view) {
        // These are raw pixels, not dp, so the physical size depends on screen density.
        view.setMinimumHeight(24);
        view.setMinimumWidth(24);
    }

    /**
     * Each call adds another back-stack listener, and none is ever removed. On every change, one
     * fragment is exposed to accessibility and the rest are hidden.
     */
    public static void setupAccessibilityForFragmentView(FragmentManager fragmentManager) {
        // Listener to handle back stack changes
        fragmentManager.addOnBackStackChangedListener(() -> {
            // Retrieve the active fragment
            Fragment activeFragment = null;
            // Later entries overwrite earlier ones, so the last fragment in manager order that has
            // a view counts as active.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getView() != null) {
                    activeFragment = fragment;
                }
            }

            // Disable accessibility for all fragment views except the active one
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment == activeFragment) {
                    if (fragment.getView() != null) {
                        fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                } else {
                    if (fragment.getView() != null) {
                        // NO_HIDE_DESCENDANTS hides the whole subtree of the inactive fragment
                        // from accessibility services.
                        fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
            }
        });
    }
}
