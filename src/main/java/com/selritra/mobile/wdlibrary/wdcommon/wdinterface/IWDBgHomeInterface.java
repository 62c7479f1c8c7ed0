/*
 * View contract for the Bg home panel that adds a show-or-hide toggle and a recheck-now call to
 * the recheck timer view.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

import com.selritra.mobile.diabetes.views.IRecheckTimerView;

public interface IWDBgHomeInterface extends IRecheckTimerView {
    public void SetShowOrHide(boolean showOrHideView);

    public void SetRecheckNow();
}
