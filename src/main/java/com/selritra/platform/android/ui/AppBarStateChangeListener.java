/*
 * Turns AppBarLayout offset callbacks into one of three states and calls onStateChanged only when
 * the state differs from the last one, so subclasses see transitions rather than every scroll
 * step.
 */
package com.selritra.platform.android.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout.OnOffsetChangedListener which notifies it's subclasses when the AppBarLayout's
 * state changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

  public enum State {
    EXPANDED,
    COLLAPSED,
    IDLE
  }

  /**
   * Starts as IDLE, so a first offset of 0 reports EXPANDED but a first partial offset reports
   * nothing.
   */
  private State state = State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (verticalOffset == 0) {
      if (state != State.EXPANDED) {
        onStateChanged(appBarLayout, State.EXPANDED);
      }
      state = State.EXPANDED;
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (state != State.COLLAPSED) {
        onStateChanged(appBarLayout, State.COLLAPSED);
      }
      state = State.COLLAPSED;
    } else {
      if (state != State.IDLE) {
        onStateChanged(appBarLayout, State.IDLE);
      }
      state = State.IDLE;
    }
  }

  public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
