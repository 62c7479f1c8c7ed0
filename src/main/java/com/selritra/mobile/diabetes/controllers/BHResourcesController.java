/*
 * Lists audio resources with category filters and passes the chosen resource on for navigation.
 * When nothing is cached, OnViewLoaded queues a fetch through the network queuer. The reply
 * arrives as notification 395, which fills categories (with a synthetic "All" entry first) and
 * audioResources and hands both to the view. Category selection filters the cached resources in
 * memory. Selecting a resource posts notification 451 with a link built from its first category id
 * and its own id.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AudioCategoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourcesResponseDTO;
import com.selritra.mobile.diabetes.views.IBHResourcesListView;

public class BHResourcesController extends Presenter implements
		INotificationListener {

	public static final int DIRECT = 0;
	public static final int FROM_HOME = 1;
	public static final int FROM_RESOURCES = 2;
	public static final String MEDITATION_TYPE_RESOURCE = "Meditation";
	private IDiabetesNetRequestQueuer queuer;
	private IBHResourcesListView view;
	/**
	 * Cached resource list; while it is empty, loadResources asks the network instead of showing
	 * it. OnDestroy sets it to null.
	 */
	private IWDObjectList audioResources;
	/**
	 * Categories for the filter list, with the synthetic "All" entry (id 1000) at index 0 after
	 * each response.
	 */
	private IWDObjectList categories;
	private AudioResourceDTO selectedResource;
	private INotificationCenter notificationCenter;
	public static final String TAG = "BHResourcesController";

	@Override
	public String GetClassName() {
		return "BHResourcesController";
	}

	public BHResourcesController(IBHResourcesListView view, int sourceOrigin) {

		super(view);
		this.view = view;
		OnCreate();
	}

	@Override
	public void OnCreate() {

		super.OnCreate();
		this.audioResources = this.mMobilePlatformFactory.CreateWDObjectList();
		this.categories = this.mMobilePlatformFactory.CreateWDObjectList();
		this.notificationCenter = this.mMobilePlatformFactory
				.GetNotificationCenter();
		this.mResourceProvider = this.mMobilePlatformFactory
				.GetResourceProvider();
		this.queuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		RegisterNotifications();
	}

	@Override
	public void OnViewLoaded() {

		super.OnViewLoaded();
		this.loadResources();
	}

	private void loadResources() {

		// An empty cache triggers a fetch and a loading indicator; the reply comes back as
		// notification 395 and reaches the view through handleResourcesResponse.
		if (this.audioResources.Count() == 0) {
			queuer.BHFetchResourceTabList();
			this.view.ShowLoadingIndicator(this.GetString("bh_loading_message_text"));
		} else {
			this.showResources();
		}
	}

	private void showResources() {

		this.view.HideLoadingIndicator();
		this.view.LoadInitialResourcesData(this.categories, this.audioResources);
	}

	@Override
	public void OnDestroy() {

		unregisterNotifications();
		this.mMobilePlatformFactory = null;
		this.view = null;
		this.audioResources = null;
		super.OnDestroy();
	}

	private void RegisterNotifications() {

		this.notificationCenter.RegisterNotificationListener(
				395, this);
		this.notificationCenter.RegisterNotificationListener(
				380, this);

	}

	private void unregisterNotifications() {

		this.notificationCenter.UnRegisterNotificationListener(
				395, this);
		this.notificationCenter.UnRegisterNotificationListener(
				380, this);
	}

	@Override
	public void OnNotificationEvent(int notificationID, IWDObject response) {

		// Only 395 is acted on; the indicator is hidden before the reply is parsed.
		if (notificationID == 395) {
			this.view.HideLoadingIndicator();
			this.handleResourcesResponse(response);

		}
	}

	private void handleResourcesResponse(IWDObject response) {

		// The payload of 395 must be a ResourcesResponseDTO, otherwise the cast throws.
		ResourcesResponseDTO resourcesResponse = (ResourcesResponseDTO) response;
		// ClearAndAdd replaces the previous categories, so inserting "All" afterwards never stacks
		// duplicates across repeated responses.
		this.categories.ClearAndAdd(resourcesResponse.AllCategories);
		// 1000 is the id of the "All" category
		AudioCategoryDTO category = new AudioCategoryDTO();
		category.ID = 1000;
		category.Name = this.mResourceProvider .GetString(StringResource.label_ALL);
		this.categories.AddItemAtIndex(category, 0);
		// The response's list becomes the cache, replacing the empty list created in OnCreate.
		this.audioResources = resourcesResponse.AudioDetails;
		this.view.LoadInitialResourcesData(this.categories, this.audioResources);
		// log meditation events
		AnalyticsUtil.logMeditationClickEvents("All_MEDI_Filters_All", "Resources");
	}

	public void OnCategorySelected(AudioCategoryDTO category) {

		RemoteLogger.i(TAG, "User has selected Category:" + category.Name);
		AnalyticsUtil.logMeditationFilterClickView(category.Name);
		// The "All" id shows the whole cache without filtering.
		if (category.ID == 1000) {
			this.view.LoadFilteredResourcesList(this.audioResources);
		} else {
			IWDObjectList filteredList = this.mMobilePlatformFactory
					.CreateWDObjectList();
			for (int i = 0; i < this.audioResources.Count(); i++) {
				AudioResourceDTO tmpResource = (AudioResourceDTO) this.audioResources
						.GetItem(i);
				IIntList resourceCategories = tmpResource.CategoryList;
				// A resource is added once, at its first matching category id; the break keeps a
				// CategoryList of [2, 5, 5] with category 5 from adding it twice.
				for (int j = 0; j < resourceCategories.Count(); j++) {
					if (resourceCategories.GetItem(j) == category.ID) {
						filteredList.AddItem(tmpResource);
						break;
					}
				}
			}
			this.view.LoadFilteredResourcesList(filteredList);
		}
	}

	public AudioResourceDTO getSelectedResource() {
		return this.selectedResource;
	}

	public void setSelectedResource(AudioResourceDTO resource) {
		RemoteLogger.i(TAG, "User has selected resource:" + resource.Name);
		AnalyticsUtil.logMeditationCardClickView(resource.Name);
		// Stored before navigation is posted, so getSelectedResource returns it from this point
		// on.
		this.selectedResource = resource;
		postResourceNavigation(resource);
	}

	private void postResourceNavigation(AudioResourceDTO resource) {

		INotificationCenter notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();

		final MicroChallengeEventSubscriber.TaskDetails details = new MicroChallengeEventSubscriber.TaskDetails();

		// The link is the first category id, a pipe, then the resource id: CategoryList [4, 9]
		// with ID 12 gives "4|12". The resource needs at least one category.
		details.ResourcesLink = resource.CategoryList.GetItem(0) + "|"
				+ resource.ID;
		details.isAudioTask = true;
		notificationCenter.PostNotification(451,
				details);
	}
}
