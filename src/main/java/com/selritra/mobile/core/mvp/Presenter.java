package com.selritra.mobile.core.mvp;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * The controller is responsible for responding to user input and
 * performing interactions on the model
 * 
 * Using MVC each view should have a specific controller class that 
 * is used the view needs that data and that controller needs to pull the 
 * required data to display its view
 *  
 *  
 */
public abstract class Presenter implements IWDObject {
   /** Parent Controller */
   protected Presenter mParentPresenter;
   /** Presenter's view */
   protected IView mView;
   /** Component controllers */
   private IWDObjectList componentControllers;

   /**
    * Only the view is set here. The factory, the resource provider and the component list stay
    * null until OnCreate runs.
    */
   public Presenter(final IView view) {
      SetView(view);
   }

   /** Flag to indicate if the view is loaded */
   protected boolean mIsViewLoaded;
   /** Flag to indicate the controller is destroying  */
   protected boolean mIsDestroying;
   /** Flag to indicate the controller is singleton or not */
   protected boolean mIsSingleton;

   /** Mobile platform factory */
   protected IMobilePlatformFactory mMobilePlatformFactory;

   /** Resource provider for string resources */
   protected IResourceProvider mResourceProvider;

   /**
    *  When ever onCreate method is called delegating those calls to required controller.
    */
   public void OnCreate() {
      // OnCreate must run before adding, finding or removing component controllers and before
      // GetString. Those methods use these fields without null checks.
      mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
      mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
      componentControllers = mMobilePlatformFactory.CreateWDObjectList();
   }

   /**
    *  When ever onDestroy method is called delegating those calls to required controller.
    */
   public void OnDestroy() {
      // Set first, so children torn down below can see IsDestroying() on this presenter while the
      // loop runs.
      mIsDestroying = true;
      mParentPresenter = null;
      mMobilePlatformFactory = null;
      mResourceProvider = null;
      // The list is null if OnCreate never ran or OnDestroy already ran, so a repeated OnDestroy
      // skips the loop.
      if (componentControllers != null) {
         for (int i = 0; i < componentControllers.Count(); i++) {
            Presenter presenter = (Presenter) componentControllers.GetItem(i);
            // Singleton children are only dropped from this list, not destroyed.
            if (!presenter.IsSingleton()) {
               presenter.OnDestroy();
            }
         }
         componentControllers.RemoveAll();
      }
      componentControllers = null;
      mView = null;
   }

   /**
    * After the view is initially loaded for the first time 
    * the controller will call this method. 
    * This is used by the controller to know that the view 
    * has been loaded and that The model is available and 
    * any additional Data is ready to be requested. 
    */
   public void OnViewLoaded() {
      // OnDestroy does not reset this flag.
      SetViewLoaded(true);
   }


   public void AddToComponentControllerList(Presenter presenter) {
      // The parent is set before the child is added. Nothing here checks for duplicates;
      // IsComponentControllerAlreadyAdded is the available check.
      presenter.SetParentPresenter(this);
      componentControllers.AddItem(presenter);
   }

   public void RemoveFromComponentControllerList(Presenter presenter) {
      // Destroy only if not singleton
      if (!presenter.IsSingleton()) {
         presenter.OnDestroy();
      }
      // The presenter is removed from the list in both cases, so a singleton can later be added
      // again.
      componentControllers.Remove(presenter);
   }

   public void RemoveLastFromComponentControllerList() {
      // Precondition: the list is not empty. With Count() of 0 the index is -1.
      RemoveFromComponentControllerList((Presenter) componentControllers.GetItem(componentControllers
            .Count() - 1));
   }

   public Presenter GetComponentController(String className) {
      Presenter controller = null;
      // Matches on GetClassName() strings, not on Java types. Returns the first match, or null if
      // none matches.
      IStringService stringService = mMobilePlatformFactory.CreateStringService();
      for (int i = 0; i < componentControllers.Count(); i++) {
         if (stringService.IsEqual(componentControllers.GetItem(i).GetClassName(), className)) {
            controller = (Presenter) componentControllers.GetItem(i);
            break;
         }
      }
      return controller;
   }

   public boolean IsComponentControllerAlreadyAdded(Presenter presenter) {
      // IndexOfObject returns -1 when the presenter is absent.
      return componentControllers.IndexOfObject(presenter) > -1;
   }

   protected String GetString(String resourceKey) {
      return mResourceProvider.GetString(resourceKey);
   }

   protected String GetStringWithTrademark(String resourceKey) {
      return mResourceProvider.GetStringWithTrademark(resourceKey);
   }

   //TODO: Possibly an interface here to pass around instead of the i view.
   public IView GetView() {
      if (mView == null) {
         return null;
      }
      return mView;
   }

   /**
    * @param mView
    *           the mView to set
    */
   public void SetView(IView mView) {
      this.mView = mView;
   }

   public boolean IsViewLoaded() {
      return mIsViewLoaded;
   }

   /**
    * @param isViewLoaded
    *           the mIsViewLoaded to set
    */
   public void SetViewLoaded(boolean isViewLoaded) {
      mIsViewLoaded = isViewLoaded;
   }

   public Presenter GetParentPresenter() {
      return mParentPresenter;
   }

   public void SetParentPresenter(Presenter mParentPresenter) {
      this.mParentPresenter = mParentPresenter;
   }

   public IWDObjectList GetComponentControllerList() {
      return componentControllers;
   }

   /**
    * @return the mIsDestroying
    */
   public boolean IsDestroying() {
      return mIsDestroying;
   }

   /**
    * @param isDestroying
    *           the mIsDestroying to set
    */
   public void SetDestroying(boolean isDestroying) {
      this.mIsDestroying = isDestroying;
   }

   /**
    * @return the mIsSingleton
    */
   public boolean IsSingleton() {
      return mIsSingleton;
   }

   /**
    * You can make controller as singleton by setting the property.
    * If it is singleton, it is not destroyed when its parent is destroyed or removes it.
    * 
    * @param isSingleton
    *           the mIsSingleton to set
    */
   public void SetSingleton(boolean isSingleton) {
      this.mIsSingleton = isSingleton;
   }
}
