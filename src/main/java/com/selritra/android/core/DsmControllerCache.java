/*
 * Keeps presenters in a concurrent map keyed by class name and tears them down together with their
 * views, finishing the activity that a view is or belongs to. It shares the application's activity
 * visitor, so removeAllBut and removeController can act on the current activity or leave it alone.
 * The map's iterators tolerate the removals made inside the loops below.
 */
package com.selritra.android.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DsmControllerCache {

  private final DsmActivityVisitor activityVisitor;
  private final ConcurrentHashMap<String, Presenter> controllers;


  public DsmControllerCache(DsmActivityVisitor activityVisitor) {
    this.activityVisitor = activityVisitor;
    controllers = new ConcurrentHashMap<String, Presenter>();
  }


  /**
   * removeAllBut first destroys the parentless unrelated controllers, then clear drops the rest
   * from the map without destroying them, so the map always ends empty.
   */
  public void flush() {
    removeAllBut("HomeController");
    controllers.clear();
  }


  public Presenter getController(String className) {
    Presenter controller = controllers.get(className);
    return controller;
  }


  public void registerController(String className, Presenter controller) {
    controllers.put(className, controller);

  }


  /**
   * Destroys only controllers that have no parent or are singletons, finishing their activity or a
   * fragment's host activity; every other controller is dropped by the final clear without
   * OnDestroy. Always returns true.
   */
  public boolean removeAll() {
    Set<String> set = controllers.keySet();
    for (String className : set) {
      Presenter controller = controllers.get(className);
      if (controller != null) {
        if (controller.GetParentPresenter() == null || controller.IsSingleton()) {
          controllers.remove(className);
          IView ctlView = controller.GetView();
          if (!controller.IsDestroying()) {
            controller.SetDestroying(true);
            controller.OnDestroy();
          }
          if (ctlView instanceof Activity) {
            Activity ctlAct = (Activity) ctlView;
            if (!ctlAct.isFinishing()) {
              ctlAct.finish();
            }
          } else if (ctlView instanceof Fragment) {
            Fragment ctlFragment = (Fragment) ctlView;
            Activity ctlAct = ctlFragment.getActivity();
            if (ctlAct != null && !ctlAct.isFinishing()) {
              ctlAct.finish();
            }
          }
        }
      }
    }
    controllers.clear();

    return true;
  }


  /**
   * A controller is destroyed and removed only when it has no parent, is not a singleton, is not
   * already destroying and has a class name other than className. For example, with Home, Settings
   * and Detail (parent Home) and className Home, only Settings is removed and its activity
   * finished. Returns whether className was registered when the call began.
   */
  public boolean removeAllBut(String className) {
    Presenter buttonController = controllers.get(className);
    Presenter ctl;
    Set<String> set = controllers.keySet();
    for (String key : set) {
      ctl = controllers.get(key);
      if (ctl == null) {
        continue;
      }

      // Check is it Home Activity or Singleton Activity or any activity
      // having presenter of Home as parent
      // because we need to keep home Activity in memory

      boolean isHomeOrSingleton = ctl.GetClassName().equals(className) || ctl.IsSingleton();

      boolean hasParent = ctl.GetParentPresenter() != null;

      // If ctl's direct parent is the kept controller
      boolean isChildOfHome = ctl.GetParentPresenter() != null &&
              ctl.GetParentPresenter().GetClassName().equals(className);

      // If ctl is an activity started from HomeActivity
      if (!isChildOfHome) {
        Presenter itr = ctl;
        while (itr.GetParentPresenter() != null) {
          isChildOfHome =
                  itr.GetParentPresenter() != null && (itr.GetParentPresenter().GetClassName().equals(className));
          if (isChildOfHome)
            break;
          itr = itr.GetParentPresenter();
        }
      }

      boolean isDestroying = ctl.IsDestroying();

      if (!isHomeOrSingleton && !isChildOfHome && !isDestroying && !hasParent) {
        controllers.remove(key);
        IView ctlView = ctl.GetView();
        ctl.OnDestroy();
        if (ctlView instanceof Activity) {
          Activity ctlAct = (Activity) ctlView;
          if (!ctlAct.isFinishing()) {
            ctlAct.finish();
          }
        }
      }
    }
    // The kept controller is put back, and the current activity is finished when its simple class
    // name differs from the class name of the kept view.
    if (buttonController != null) {
      controllers.put(className, buttonController);
      // If current activity is different than the controller activity
      if (activityVisitor.getCurrentActivity() != null &&
              !activityVisitor.getCurrentActivity().getClass().getSimpleName().
                      equals(
                              buttonController.GetView().GetClassName())) {
        activityVisitor.getCurrentActivity().finish();
      }
      return true;
    }

    return false;
  }


  /**
   * Unlike removeAll, this leaves the activity running when it is the current one or already
   * finishing, and it never finishes the host activity of a fragment view.
   */
  public void removeController(String className) {
    Presenter controller = controllers.get(className);
    if (controller != null) {
      controllers.remove(className);
      IView view = controller.GetView();
      controller.SetDestroying(true);
      controller.OnDestroy();
      if (view instanceof Activity) {
        Activity ctlAct = (Activity) view;
        boolean isCurrentActivity = activityVisitor.isCurrentActivity(ctlAct);
        boolean isFinishing = ctlAct.isFinishing();
        if (!isCurrentActivity && !isFinishing) {
          System.out.println("Finishing some old activity....... " + ctlAct);
          ctlAct.finish();
        }
      }

    }
  }
}
