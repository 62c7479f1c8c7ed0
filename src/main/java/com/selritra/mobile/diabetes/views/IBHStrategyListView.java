/*
 * Navigatable screen contract for strategies: it shows the list, opens one StrategyDTO's detail,
 * sets the title or removes the screen.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;

public interface IBHStrategyListView extends INavigatableView
{
    void ShowStrategyList(IWDObjectList strategyList);
    void ShowStrategyDetail(StrategyDTO strategy);
    void RemoveScreen();
    void ShowTitle(String title); 
}
