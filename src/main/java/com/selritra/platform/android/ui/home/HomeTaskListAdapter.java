/*
 * Feeds the home screen's RecyclerView from a list of HomeScreenTaskDTO cards. getItemViewType
 * maps each task's TaskType (and, for types 20 and 24, its SubTaskType) to one of the VIEW_TYPE
 * constants, onCreateViewHolder inflates the matching layout into a nested holder, and
 * onBindViewHolder dispatches to a bind method that fills text, icons, colors and click listeners.
 * Every tap or dismiss is forwarded to the shared HomeTaskListController; the adapter never
 * removes or reorders entries in taskList itself, it only notifies the RecyclerView. Swipe and
 * drag positions are kept in fields that onActionPlanDialogResult reads later, when the
 * action-plan dialog answers.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * ItemTouchHelperAdapter requires onItemDismiss and onItemMove, which are implemented near the end
 * of the class and share the position fields with onActionPlanDialogResult.
 */
public class HomeTaskListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter
{
	private final Context context;
	/**
	 * Null until UpdateData is called. While it is null, getItemCount reports 0, so the
	 * RecyclerView never calls getItemViewType or onBindViewHolder, both of which read it without
	 * a null check.
	 */
	private IWDObjectList taskList;
	/**
	 * Used only to build the HomeTaskViewHandler for chart cards; the adapter itself never calls
	 * any of its methods.
	 */
	private final ClickListener clickListener;
	private final HomeTaskListController controller;
	/**
	 * Read only in onItemDismiss, to look up BHHomeController by name for action-plan cards.
	 */
	private final DsmApplication application;

	/**
	 * Its child fragment manager hosts the BHHomeFragment that bindActionPlanHolder places into
	 * action-plan rows.
	 */
	private final HomeFragment fragment;


	/**
	 * These values are keys shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so
	 * each must stay distinct. A value that onCreateViewHolder does not list falls into its
	 * default branch and gets the default layout.
	 */
	private static final int VIEW_TYPE_DEFAULT = 1;
	private static final int VIEW_TYPE_GENERIC = 2;
	private static final int VIEW_TYPE_CHART = 3;
	private static final int VIEW_TYPE_PROGRESS = 4;
	private static final int VIEW_TYPE_FACTOID = 6;
	private static final int VIEW_TYPE_PREGNANCY_WARNING = 5;
	private static final int VIEW_TYPE_ACTION_PLAN = 7;
	private static final int VIEW_TYPE_INVITATION = 8;
	private static final int VIEW_TYPE_DYNAMIC = 9;
	private static final int VIEW_TYPE_INSULIN_TRICKS = 10;
	private static final int VIEW_TYPE_LETS_GET_STARTED = 11;
	private static final int VIEW_TYPE_SURVEY = 12;
	private static final int VIEW_TYPE_HUMAN_API = 13;

	/**
	 * Only stores references and sets no list, so the adapter shows zero rows until UpdateData
	 * supplies one.
	 */
	public HomeTaskListAdapter(HomeFragment fragment, Context context, HomeTaskListController controller, ClickListener clickListener)
	{
		super();
		this.context = context;
		this.fragment = fragment;
		this.controller = controller;
		this.clickListener = clickListener;
		this.application = DsmApplication.getInstance();
	}

	/**
	 * Returns true only when the factory yields a DAO and that DAO has a record under key "180". A
	 * missing DAO counts as no record. bindChartCard uses this to suppress charts of task type
	 * 181.
	 */
	private boolean hasRecord180()
	{
		HomeScreenTaskDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();

		return dao != null && ((dao.GetRecord("180")) != null);
	}

	/**
	 * Same check as hasRecord180 for key "182"; bindChartCard uses it to suppress charts of task
	 * type 183.
	 */
	private boolean hasRecord182()
	{
		HomeScreenTaskDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();

		return dao != null && ((dao.GetRecord("182")) != null);
	}


	/**
	 * Bound to the whole default card. Like most handlers below, it ignores the view and hands the
	 * task to the controller's positive-button path.
	 */
	private void onTaskPositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	/**
	 * index is the adapter position captured when the card was bound, not its position after any
	 * later removal or move. Every dismiss path in this class passes 0 as the second argument of
	 * OnHomeTaskDismiss.
	 */
	private void onTaskDismissClick(int index, View view)
	{
		controller.OnHomeTaskDismiss(index, 0);
	}

	private void onInfoPositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onPregnancyCardClick(View view)
	{
		controller.OnPregnancyCardClick();
	}

	/**
	 * A card of task type 138 does nothing on tap; every other type goes to OnPositiveButtonClick.
	 */
	private void onTaskCardClick(HomeScreenTaskDTO taskDTO, View view)
	{
		if (taskDTO.TaskType != 138)
		{
			controller.OnPositiveButtonClick(taskDTO);
		}
	}

	private void onTaskCrossClick(int index, View view)
	{
		controller.OnHomeTaskDismiss(index, 0);
	}

	/**
	 * Routes by TaskType. 145 opens the sleep card, 139 to 142 go to the invitation handler, and
	 * anything else takes the positive-button path. For example, TaskType 141 with SubTaskType 2
	 * calls OnInvitationCardClick(141, 2, 5, TaskID), where 5 is the same constant every
	 * invitation call in this class passes.
	 */
	private void onSleepOrInvitationClick(HomeScreenTaskDTO taskDTO, View view)
	{
		int taskType = taskDTO.TaskType;
		if (taskType == 145)
		{
			controller.OnSleepCardClick();
		}
		else if (taskType == 139 || taskType == 140 || taskType == 141 || taskType == 142)
		{
			controller.OnInvitationCardClick(taskType, taskDTO.SubTaskType, 5, taskDTO.TaskID);
		}
		else
		{
			controller.OnPositiveButtonClick(taskDTO);
		}
	}

	/**
	 * Same routing as onSleepOrInvitationClick, except that the fallback also skips task type 138.
	 * The generic card's positive button uses this variant.
	 */
	private void onSleepOrInvitationCheckClick(HomeScreenTaskDTO taskDTO, View view)
	{
		int taskType = taskDTO.TaskType;
		if (taskType == 145)
		{
			controller.OnSleepCardClick();
		}
		else if (taskType == 139 || taskType == 140 || taskType == 141 || taskType == 142)
		{
			controller.OnInvitationCardClick(taskType, taskDTO.SubTaskType, 5, taskDTO.TaskID);
		}
		else
		{
			if (taskType != 138)
			{
				controller.OnPositiveButtonClick(taskDTO);
			}
		}
	}

	private void onFactoidClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onGenericPositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onLetsGetStartedClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onSurveyPositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onPregnancyWarningClick(View view)
	{
		controller.OnPregnancyCardClick();
	}

	/**
	 * Same rule as onTaskCardClick: task type 138 is ignored and every other type takes the
	 * positive-button path.
	 */
	private void onTaskCardTap(HomeScreenTaskDTO taskDTO, View view)
	{
		if (taskDTO.TaskType != 138)
		{
			controller.OnPositiveButtonClick(taskDTO);
		}
	}

	private void onTaskCloseClick(int index, View view)
	{
		controller.OnHomeTaskDismiss(index, 0);
	}

	/**
	 * Passes TaskType through unchanged with no sleep check, so a type 145 or 173 card bound in
	 * the invitation layout also reaches OnInvitationCardClick rather than OnSleepCardClick.
	 */
	private void onInvitationCardClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnInvitationCardClick(taskDTO.TaskType, taskDTO.SubTaskType, 5, taskDTO.TaskID);
	}

	private void onInvitationCardPress(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnInvitationCardClick(taskDTO.TaskType, taskDTO.SubTaskType, 5, taskDTO.TaskID);
	}

	private void onListPositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onSurveyCardClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	private void onAlternatePositiveClick(HomeScreenTaskDTO taskDTO, View view)
	{
		controller.OnPositiveButtonClick(taskDTO);
	}

	/**
	 * Wired only to the description text of pregnancy-warning cards.
	 */
	private void onMedAlertCardClick(View view)
	{
		controller.OnMedAlertCardClick();
	}

	/**
	 * The weight card and its plus icon both lead to OnWeightEntryItemClick, so the two targets
	 * open the same action.
	 */
	private void onWeightCardClick(View view)
	{
		controller.OnWeightEntryItemClick();
	}

	private void onWeightEntryClick(View view)
	{
		controller.OnWeightEntryItemClick();
	}

	/**
	 * A new HomeTaskViewHandler is built on every bind, carrying the row position, and it produces
	 * the whole chart view for the task.
	 */
	private void bindChartCard(ChartViewHolder viewHolder, HomeScreenTaskDTO taskDTO, int position)
	{
		HomeTaskViewHandler view = new HomeTaskViewHandler(context, controller, clickListener, position);
		// Skip the chart when its related record is already stored
		if ((taskDTO.TaskType == 181 && hasRecord180()) ||
				(taskDTO.TaskType == 183 && hasRecord182()))
		{
			// The container is left as it was, and the row still counts in getItemCount, so it
			// keeps its slot in the list.
			return;
		}
		View v = view.getViewFromHomeTask(taskDTO);
		// Clearing the container first keeps a rebind of the same holder from stacking a second
		// chart under the first.
		ChartViewHolder.getChartContainer(viewHolder).removeAllViews();
		ChartViewHolder.getChartContainer(viewHolder).addView(v);
	}

	private void bindDefaultTaskHolder(DefaultTaskViewHolder taskHolder, HomeScreenTaskDTO taskDTO, int iNdex)
	{
		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setVisibility(View.VISIBLE);
			taskHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			taskHolder.titleView.setVisibility(View.GONE);
		}
		// A null Description leaves the info text exactly as the layout inflated it; it is not
		// cleared.
		if (taskDTO.Description != null)
		{
			taskHolder.infoView.setText(WebUtils.fromHtml(taskDTO.Description));
		}

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		int resId;
		// The drawable is looked up by IconName in this app's package. The icon is left unset when
		// the name does not resolve.
		resId = resourceProvider.GetResourceIdentifier(taskDTO.IconName, "drawable", context.getPackageName());

		int type = taskDTO.TaskType;

		if (type == 160 || type == 161 || type == 162)
		{
			int medIconDrawable = resourceProvider.GetResourceIdentifier("home_prescription_med_icon", "drawable", context.getPackageName());
			resId = medIconDrawable;
		}

		// ContextCompat.getDrawable throws Resources.NotFoundException when resId does not name a
		// drawable. The catch logs the error and leaves the icon as inflated, so a bad IconName
		// does not abort the bind.
		try
		{
			taskHolder.iconView.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor",
					ContextCompat.getDrawable(context, resId)));
		}
		catch (Resources.NotFoundException ex)
		{
			ex.printStackTrace();
		}

		// The whole card, not just a button, triggers the positive action.
		taskHolder.cardView.setOnClickListener(view -> onTaskPositiveClick(taskDTO, view));

		// The cross shows only for application type 3 when IsTaskDismissible is 1.
		if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) &&
				taskDTO.IsTaskDismissible == 1)
		{
			taskHolder.crossButton.setVisibility(View.VISIBLE);
		}
		else
		{
			taskHolder.crossButton.setVisibility(View.GONE);
		}

		// This second check can only turn the cross on, never off. It widens visibility to any
		// application type when the patient has PregnancyDetails: application type 4, pregnancy
		// details present and dismissible 1 gives a visible cross.
		if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null
				&& taskDTO.IsTaskDismissible == 1)
		{
			taskHolder.crossButton.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the cross is GONE; a GONE view receives no taps, so
		// it only fires when one of the checks above showed it.
		taskHolder.crossButton.setOnClickListener(view -> onTaskDismissClick(iNdex, view));
	}

	/**
	 * Sets only the title, content and card tap. The holder's iconView and positiveButton are not
	 * touched, so they keep whatever the layout inflates.
	 */
	private void bindDynamicTaskHolder(DynamicTaskViewHolder taskHolder, HomeScreenTaskDTO taskDTO, int index)
	{
		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setVisibility(View.VISIBLE);
			taskHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			taskHolder.titleView.setVisibility(View.GONE);
		}

		if (taskDTO.Description != null)
		{
			taskHolder.contentView.setText(WebUtils.fromHtml(taskDTO.Description));
		}

		taskHolder.cardView.setOnClickListener(view -> onInfoPositiveClick(taskDTO, view));
	}

	private void bindFactoidHolder(FactoidViewHolder taskHolder, HomeScreenTaskDTO taskDTO)
	{
		IStringService ss = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		// IconName is stripped of its extension before lookup, so "week12.png" resolves as
		// drawable "week12".
		if (!ss.IsNullOrEmpty(taskDTO.IconName))
		{
			final int resId = resourceProvider.GetResourceIdentifier(getImageNameWithoutExtension(taskDTO.IconName), "drawable", context.getPackageName());
			taskHolder.pregnancyWeekImage.setImageResource(resId);
		}
		if (taskDTO.CardBackgroundColor != null)
		{
			// CardBackgroundColor must be a string Color.parseColor accepts, such as #RRGGBB or
			// #AARRGGBB. Anything else throws IllegalArgumentException out of onBindViewHolder.
			taskHolder.cardView.setCardBackgroundColor(Color.parseColor(taskDTO.CardBackgroundColor));
		}

		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setVisibility(View.VISIBLE);
			taskHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			taskHolder.titleView.setVisibility(View.GONE);
		}
		if (taskDTO.Description != null)
		{
			taskHolder.contentView.setText(WebUtils.fromHtml(taskDTO.Description));
		}
	}

	/**
	 * No holder field is written here. The row's content comes from a BHHomeFragment placed into
	 * R.id.fragment_container, and factoid-like display is left to that fragment.
	 */
	private void bindActionPlanHolder(ActionPlanViewHolder holder, HomeScreenTaskDTO taskDTO)
	{
		// This writes into the DTO held by taskList, so any later reader of the same object sees
		// the value derived from the static completion flag: 2 when the current plan is completed,
		// otherwise 1.
		if(taskDTO.TaskType == 143)
		{
			if (BHHomeController.IsCurrentActionPlanCompleted)
			{
				taskDTO.IsTaskDismissible = 2;
			}
			else
			{
				taskDTO.IsTaskDismissible = 1;
			}
		}
		//show only if MWB is enabled at acct level
		if(AppSupportResource.isFeatureEnabled(2225) && AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel())
		{
			// When the reviewed flag is set, nothing is placed, and the row shows only what the
			// inflated layout holds.
			if (BHHomeController.IsReviewedStatus)
			{
				//Do nothing
			}
			else
			{
				// The fragment replaces whatever sits in R.id.fragment_container of the host
				// fragment's child manager, and it is tagged with TaskID. commitAllowingStateLoss
				// lets the commit go through even after the host has saved its state, at the cost
				// of that change not being saved.
				BHHomeFragment actionPlanFrag = BHHomeFragment.newInstance(taskDTO);
				FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
				transaction.setReorderingAllowed(true);
				transaction.replace(R.id.fragment_container, actionPlanFrag, taskDTO.TaskID);
				transaction.commitAllowingStateLoss();

				// The registration is static on BHHomeFragment, not tied to this holder. Whatever
				// boolean the dialog reports is forwarded to onActionPlanDialogResult.
				BHHomeFragment.setOnDialogButtonClickListener(eventFiredByDialogReview -> {
					onActionPlanDialogResult(eventFiredByDialogReview);
				});
			}
		}
	}

	private void bindGenericTaskHolder(GenericTaskViewHolder viewHolder, HomeScreenTaskDTO taskDTO, int iNdex)
	{
		PatientLookUpDTO patientDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int resId = resourceProvider.GetResourceIdentifier(taskDTO.IconName, "drawable", context.getPackageName());
		if (patientDTO.DiseaseCombinationID == 3)
		{
			controller.GetWeightTrackingModel();
		}

		// Type 147 shows the right-hand icon and the "my goals" label in the theme's primary text
		// color and hides the left icon. Every other type hides the label, so a holder never keeps
		// it from a previous bind.
		if(taskDTO.TaskType == 147)
		{
			viewHolder.iconView.setImageResource(resId);
			viewHolder.goalsTextView.setTextColor(UIUtils.getThemeColorInInt(context,"primaryTextColor", R.attr.primaryTextColor));
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.leftIconView.setVisibility(View.GONE);
			viewHolder.goalsTextView.setVisibility(View.VISIBLE);
			viewHolder.goalsTextView.setText(R.string.home_card_my_goals_text);
		}else
		{
			viewHolder.goalsTextView.setVisibility(View.GONE);
		}

		if (taskDTO.TaskType == 128)
		{
			ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.0f, context.getResources().getDisplayMetrics());
			params.setMargins(margin, margin, margin, margin);
			viewHolder.cardView.setLayoutParams(params);

			viewHolder.cardView.setBackgroundResource(resId);
		}
		else
		{
			viewHolder.iconView.setImageResource(resId);
			if (taskDTO.TaskType == 133)
			{
				viewHolder.cardView.setOnClickListener(view -> onPregnancyCardClick(view));
			}
			else
			{
				viewHolder.cardView.setOnClickListener(view -> onTaskCardClick(taskDTO, view));
			}
		}

		IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The image URL is the library download base, then the platform label, a slash and
		// ImageUrl. For example, an ImageUrl of "tips/a.png" with label "L" gives base +
		// "L/tips/a.png".
		if (!ss.IsNullOrEmpty(taskDTO.ImageUrl))
		{
			String uri = taskDTO.ImageUrl;
			final IMutableString mURL = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
			mURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').AppendString(uri);

			// Only success reacts, stretching the loaded icon to 103% of its height. A failed load
			// is ignored, and the icon stays as it was set from IconName above.
			Callback callback = new Callback()
			{
				@Override
				public void onError()
				{
				}

				@Override
				public void onSuccess()
				{
					viewHolder.iconView.setScaleY(1.03f);
				}
			};

			ImageLoader.load(context, viewHolder.iconView, mURL.ReturnString(), callback);
		}

		if (taskDTO.TaskType == 142)
		{
			ViewGroup.LayoutParams layoutParams = viewHolder.iconView.getLayoutParams();
			layoutParams.width = (int) context.getResources().getDimension(R.dimen.BloodGlucoseMeterSettingsView_meter_image_height);
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			viewHolder.iconView.setLayoutParams(layoutParams);

			viewHolder.positiveButton.setVisibility(View.GONE);
		}

		int maxTxtWidth = (int) context.getResources().getDimension(R.dimen.discover_card_max_text_width);
		// Type 73 caps the title at discover_card_max_text_width so it wraps instead of running
		// across the card.
		if (taskDTO.TaskType == 73)
		{
			viewHolder.titleView.setMaxWidth(maxTxtWidth);
		}


		if (taskDTO.Title != null)
		{
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			viewHolder.titleView.setVisibility(View.GONE);
		}
		if (taskDTO.Description != null)
		{
			viewHolder.contentView.setText(WebUtils.fromHtml(taskDTO.Description));
		}

		// Only the first entry of OptionsList becomes the button label. The button is only ever
		// made VISIBLE here, so with no options it keeps its inflated visibility. Type 146 keeps
		// its own drawable tint, while every other type gets the primary text color.
		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			viewHolder.positiveButton.setVisibility(View.VISIBLE);
			if (taskDTO.TaskType != 146)
			{
				viewHolder.positiveButton.SetDrawableTintColorKey("primaryTextColor");
			}
			viewHolder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
		}

		int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		final boolean useBottomTransparentImage = applicationType == 4
				|| applicationType == 5;
		// Only application types 4 and 5 with task type 57 pin the icon to the bottom-end corner,
		// sized from the two dimension resources. This replaces the icon's previous layout params
		// entirely.
		if (useBottomTransparentImage && taskDTO.TaskType == 57)
		{
			RelativeLayout.LayoutParams parametrs = new RelativeLayout.LayoutParams(
					(int) context.getResources().getDimension(R.dimen.global_default_height_220px),
					(int) context.getResources().getDimension(R.dimen.global_default_height_264px));
			parametrs.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			parametrs.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
			viewHolder.iconView.setLayoutParams(parametrs);
		}

		// The cross shows for application type 3 with IsTaskDismissible 1. Unlike the default
		// card, pregnancy details do not widen this.
		if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) &&
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3 &&
				taskDTO.IsTaskDismissible == 1)
		{
			viewHolder.crossIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.crossIcon.setVisibility(View.GONE);
		}
		viewHolder.crossIcon.setOnClickListener(view -> onTaskCrossClick(iNdex, view));

		// A view holds one click listener, so this assignment is the one that takes effect for the
		// card on this holder, and card taps follow onSleepOrInvitationClick's routing.
		viewHolder.cardView.setOnClickListener(view -> onSleepOrInvitationClick(taskDTO, view));
		// The button uses the variant that also ignores task type 138 in its fallback.
		viewHolder.positiveButton.setOnClickListener(view -> onSleepOrInvitationCheckClick(taskDTO, view));
	}

	private void bindProgressTaskHolder(ProgressViewHolder viewHolder, HomeScreenTaskDTO taskDTO)
	{
		// Type 106 is drawn from the weight-tracking model rather than from the DTO; types 109 and
		// 110 use the DTO fields below.
		if(taskDTO.TaskType == 106)
		{
			WeightTrackingModel model = controller.GetWeightTrackingModel();
			bindWeightProgressHolder(viewHolder, model);
		}
		else
		{
			IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
			int resId = resourceProvider.GetResourceIdentifier(taskDTO.IconName, "drawable", context.getPackageName());
			viewHolder.iconView.setImageResource(resId);

			if (taskDTO.Title != null && !taskDTO.Title.isEmpty())
			{
				viewHolder.titleView.setVisibility(View.VISIBLE);
				viewHolder.titleView.setText(taskDTO.Title);
			}
			else
			{
				viewHolder.titleView.setVisibility(View.GONE);
			}

			if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) &&
					taskDTO.IsTaskDismissible == 1)
			{
				viewHolder.crossButton.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.crossButton.setVisibility(View.GONE);
			}

			// An empty or null EnteredValue switches the card to its no-goal layout and hides the
			// progress bar. The nutrition value is cast to int, which truncates toward zero, so
			// 12.7 shows as "12".
			if (taskDTO.EnteredValue != null && !taskDTO.EnteredValue.isEmpty())
			{
				viewHolder.enteredValueView.setText(taskDTO.EnteredValue);
			}
			else
			{
				viewHolder.enteredValueView.setVisibility(View.GONE);
				viewHolder.noGoalLayout.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setVisibility(View.GONE);
				viewHolder.nutritionValueView.setText(String.valueOf((int) taskDTO.FoodNutritionValue));
			}
			if (taskDTO.RemainingGoalValue != null && !taskDTO.RemainingGoalValue.isEmpty())
			{
				viewHolder.remainingValueView.setText(taskDTO.RemainingGoalValue);
				// Application type 6 recolors the remaining value with goal_value; other types
				// keep the layout color.
				if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
				{
					viewHolder.remainingValueView.setTextColor(context.getColor(R.color.goal_value));
				}
			}
			else
			{
				viewHolder.remainingValueView.setVisibility(View.GONE);
			}

			viewHolder.startingValueView.setVisibility(View.GONE);
			viewHolder.goalValueView.setVisibility(View.GONE);
			// With max 100, ProgressValue reads as a percentage. The cast truncates, and
			// ProgressBar clamps anything outside 0 to 100. The bar may still be hidden from the
			// no-goal branch above.
			viewHolder.progressBar.setMax(100);
			viewHolder.progressBar.setProgress((int) taskDTO.ProgressValue);

			// Only GoalStatusValue 3 switches the card to the out-of-target background, progress
			// drawable and text color. Status 1 and every other value keep the layout's defaults.
			if (taskDTO.GoalStatusValue != 1)
			{
				if (taskDTO.GoalStatusValue == 3)
				{
					viewHolder.cardView.setBackground(AppCompatResources.getDrawable(context, R.drawable.home_out_of_target_card_image_background));
					viewHolder.progressBar.setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.custom_seekbar_morethan_max_value_progress));
					viewHolder.enteredValueView.setTextColor(context.getColor(R.color.global_text_out_of_target_text_color));
				}

			}
			// Card and plus icon use different handlers, but both end in OnPositiveButtonClick for
			// this task.
			viewHolder.cardView.setOnClickListener(view -> onFactoidClick(taskDTO, view));
			viewHolder.plusIcon.setOnClickListener(view -> onGenericPositiveClick(taskDTO, view));
		}
	}

	/**
	 * The icon and background color are fixed, not taken from the DTO. The positive button gets a
	 * label but no listener, so only the card tap reaches the controller.
	 */
	private void bindHumanApiHolder(HumanApiViewHolder taskHolder, HomeScreenTaskDTO taskDTO)
	{
		taskHolder.iconView.setImageResource(R.drawable.answer_correct);
		taskHolder.cardView.setCardBackgroundColor(context.getColor(R.color.home_card_survey));

		if (taskDTO.Description != null)
		{
			taskHolder.descriptionView.setText(WebUtils.fromHtml(taskDTO.Description));
		}
		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			taskHolder.positiveButton.setVisibility(View.VISIBLE);
			taskHolder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
		}

		taskHolder.cardView.setOnClickListener(view -> onLetsGetStartedClick(taskDTO, view));
	}

	/**
	 * Splits at the last dot that has at least one non-dot character after it and keeps the part
	 * before. "a.b.png" gives "a.b", "icon" stays "icon", and ".png" gives an empty string. A null
	 * name throws, so callers check IsNullOrEmpty first.
	 */
	public static String getImageNameWithoutExtension(String imageName)
	{
		return imageName.split("\\.(?=[^\\.]+$)")[0];
	}

	private void bindInsulinTricksHolder(InsulinTricksViewHolder taskHolder, HomeScreenTaskDTO taskDTO)
	{
		IStringService ss = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (!ss.IsNullOrEmpty(taskDTO.IconName))
		{
			final int resId = resourceProvider.GetResourceIdentifier(getImageNameWithoutExtension(taskDTO.IconName), "drawable", context.getPackageName());
			taskHolder.backgroundImage.setImageResource(resId);
		}

		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setVisibility(View.VISIBLE);
			taskHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			taskHolder.titleView.setVisibility(View.GONE);
		}
		if (taskDTO.Description != null)
		{
			// Description is set as plain text here, without the HTML conversion the other cards
			// apply.
			taskHolder.contentView.setText(taskDTO.Description);
		}
		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			taskHolder.positiveButton.setVisibility(View.VISIBLE);
			taskHolder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
		}
		// Colors apply only when both strings are present; either one alone leaves all layout
		// colors untouched. Both must be valid for Color.parseColor or the bind throws. The arrow
		// is tinted with a color filter in the text color.
		if (taskDTO.CardBackgroundColor != null && taskDTO.TextColor != null)
		{
			taskHolder.titleView.setTextColor(Color.parseColor(taskDTO.TextColor));
			taskHolder.contentView.setTextColor(Color.parseColor(taskDTO.TextColor));
			taskHolder.positiveButton.setTextColor(Color.parseColor(taskDTO.TextColor));
			taskHolder.arrowView.setColorFilter(Color.parseColor(taskDTO.TextColor));
			taskHolder.backgroundLayout.setBackgroundColor(Color.parseColor(taskDTO.CardBackgroundColor));
		}

		// The positive button gets a label but no listener; the card tap is the only action.
		taskHolder.cardView.setOnClickListener(view -> onSurveyPositiveClick(taskDTO, view));
	}

	private void bindInvitationHolder(InvitationViewHolder holder, HomeScreenTaskDTO taskDTO, int index)
	{
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int resId;
		resId = resourceProvider.GetResourceIdentifier(taskDTO.IconName, "drawable", context.getPackageName());
		holder.iconView.setImageResource(resId);

		// These listeners are superseded by the card listener assigned at the end of this method,
		// which is the one that takes effect.
		if (taskDTO.TaskType == 133)
		{
			holder.cardView.setOnClickListener(view -> onPregnancyWarningClick(view));
		}
		else
		{
			holder.cardView.setOnClickListener(view -> onTaskCardTap(taskDTO, view));
		}

		// For type 173 the icon width comes from a dimension resource and its height fills the
		// row, and the title switches to the secondary text color.
		if (taskDTO.TaskType == 173)
		{
			ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
			layoutParams.width = (int) context.getResources().getDimension(R.dimen.BloodGlucoseMeterSettingsView_meter_image_height);
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

			holder.iconView.setLayoutParams(layoutParams);

			holder.titleView.setTextColor(context.getColor(R.color.secondary_text_color));
			if (Utils.isDisplayZoomed(context))
			{
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.contentView.getLayoutParams();
				// setMarginEnd takes raw pixels, so this is 30 px regardless of screen density; it
				// applies only when Utils reports a zoomed display.
				mlp.setMarginEnd(30);
				holder.contentView.setLayoutParams(mlp);
			}
		}


		IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (!ss.IsNullOrEmpty(taskDTO.ImageUrl))
		{
			String uri = taskDTO.ImageUrl;
			final IMutableString mURL = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
			mURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').AppendString(uri);

			// Same as the generic card: a successful load stretches the icon to 103% height, and
			// errors leave the IconName drawable in place.
			Callback callback = new Callback()
			{
				@Override
				public void onError()
				{
				}

				@Override
				public void onSuccess()
				{
					holder.iconView.setScaleY(1.03f);
				}
			};

			ImageLoader.load(context, holder.iconView, mURL.ReturnString(), callback);
		}

		if (taskDTO.Title != null)
		{
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(taskDTO.Title);
		}
		else
		{
			holder.titleView.setVisibility(View.GONE);
		}
		if (taskDTO.Description != null)
		{
			holder.contentView.setText(WebUtils.fromHtml(taskDTO.Description));
		}

		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			holder.positiveButton.setVisibility(View.VISIBLE);
			holder.positiveButton.SetDrawableTintColorKey("primaryTextColor");
			holder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
		}

		// The cross shows only for application type 3 with IsTaskDismissible 1; its index is the
		// bind-time position.
		if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) &&
				taskDTO.IsTaskDismissible == 1)
		{
			holder.crossIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.crossIcon.setVisibility(View.GONE);
		}
		holder.crossIcon.setOnClickListener(view -> onTaskCloseClick(index, view));

		// Final card listener for this holder. Every invitation-layout card, whatever its type,
		// reaches OnInvitationCardClick through it and through the button below.
		holder.cardView.setOnClickListener(view -> onInvitationCardClick(taskDTO, view));
		holder.positiveButton.setOnClickListener(view -> onInvitationCardPress(taskDTO, view));
	}

	private void bindLetsGetStartedHolder(LetsGetStartedViewHolder taskHolder, HomeScreenTaskDTO taskDTO)
	{
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		// The IconName drawable becomes the background of the whole card layout, not an icon.
		final int resId = resourceProvider.GetResourceIdentifier(taskDTO.IconName, "drawable", context.getPackageName());
		taskHolder.cardLayout.setBackgroundResource(resId);

		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setVisibility(View.VISIBLE);
			taskHolder.titleView.setText(taskDTO.Title);
		}
		else
		{
			taskHolder.titleView.setVisibility(View.GONE);
		}

		if (taskDTO.Description != null)
		{
			taskHolder.contentView.setText(WebUtils.fromHtml(taskDTO.Description));
		}

		// The button gets its listener only when there is an option to show. Both the button and
		// the card tap end in OnPositiveButtonClick.
		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			taskHolder.positiveButton.setVisibility(View.VISIBLE);
			taskHolder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
			taskHolder.positiveButton.setOnClickListener(view -> onListPositiveClick(taskDTO, view));
		}

		taskHolder.cardLayout.setOnClickListener(view -> onSurveyCardClick(taskDTO, view));
	}

	/**
	 * The placeholder image, title icon and card color are fixed, and title and description are
	 * forced to white. Title goes through HTML conversion while Description is plain text.
	 */
	private void bindSurveyHolder(SurveyViewHolder taskHolder, HomeScreenTaskDTO taskDTO)
	{
		taskHolder.contentImage.setImageResource(R.drawable.home_survey_placeholder);
		taskHolder.titleIcon.setImageResource(R.drawable.home_med_check_in_carousel_check_in_icon);
		taskHolder.cardView.setCardBackgroundColor(context.getColor(R.color.home_card_survey));
		if (taskDTO.Description != null)
		{
			taskHolder.descriptionView.setVisibility(View.VISIBLE);
			taskHolder.descriptionView.setText(taskDTO.Description);
			taskHolder.descriptionView.setTextColor(context.getColor(R.color.white));
		}
		else
		{
			taskHolder.descriptionView.setVisibility(View.GONE);
		}
		if (taskDTO.Title != null)
		{
			taskHolder.titleView.setText(WebUtils.fromHtml(taskDTO.Title));
			taskHolder.titleView.setTextColor(context.getColor(R.color.white));
		}
		if (taskDTO.OptionsList != null && taskDTO.OptionsList.Count() > 0)
		{
			taskHolder.positiveButton.setTextColor(context.getColor(R.color.white));
			taskHolder.positiveButton.setVisibility(View.VISIBLE);
			taskHolder.positiveButton.SetDrawableTintColorKey("primaryTextColor");
			taskHolder.positiveButton.setText(taskDTO.OptionsList.GetItem(0));
		}
		// The positive button gets a label and tint but no listener; the card tap carries the
		// action.
		taskHolder.cardView.setOnClickListener(view -> onAlternatePositiveClick(taskDTO, view));
	}

	/**
	 * Title and Description are set without null checks; TextView.setText(null) shows an empty
	 * string. Only the description text is clickable.
	 */
	private void bindPregnancyWarningHolder(PregnancyWarningViewHolder taskHolder, HomeScreenTaskDTO taskDTO, int index)
	{
		taskHolder.titleView.setText(taskDTO.Title);
		taskHolder.descriptionView.setText(taskDTO.Description);
		taskHolder.descriptionView.setOnClickListener(view -> onMedAlertCardClick(view));
	}

	private void bindWeightProgressHolder(ProgressViewHolder progressViewHolder, WeightTrackingModel model)
	{
		progressViewHolder.iconView.setImageResource(R.drawable.home_card_weight_image);
		progressViewHolder.titleView.setVisibility(View.VISIBLE);
		progressViewHolder.titleView.setText(R.string.HOME_SCREEN_WEIGHT_TITLE);

		// With no model, only the pounds unit label shows. Every other view keeps its inflated
		// state, and no click listeners are attached.
		if (model == null)
		{
			progressViewHolder.startingValueView.setVisibility(View.VISIBLE);
			progressViewHolder.startingValueView.setText(context.getString(R.string.UOM_WEIGHT_LBS));
			return;
		}
		if (model.mWeightToBeLoseOrGainValue != null && !model.mWeightToBeLoseOrGainValue.isEmpty())
		{
			progressViewHolder.enteredValueView.setVisibility(View.VISIBLE);
			progressViewHolder.enteredValueView.setText(model.mWeightToBeLoseOrGainValue);
		}
		else
		{
			progressViewHolder.enteredValueView.setVisibility(View.GONE);
		}
		progressViewHolder.remainingValueView.setVisibility(View.GONE);

		if (model.mWeightValue != null && !model.mWeightValue.isEmpty())
		{
			// Formats as "<weight> <unit>", for example "182 lbs" when mWeightValue is "182" and
			// the unit string is "lbs".
			progressViewHolder.startingValueView.setText(String.format("%s %s", model.mWeightValue,
					context.getString(R.string.UOM_WEIGHT_LBS)));
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
			{
				progressViewHolder.startingValueView.setTextColor(context.getColor(R.color.goal_value));
			}
			progressViewHolder.startingValueView.setVisibility(View.VISIBLE);
		}
		else
		{
			progressViewHolder.startingValueView.setVisibility(View.GONE);
		}

		if (model.mWeightGoal != null && !model.mWeightGoal.isEmpty())
		{
			progressViewHolder.goalValueView.setText(model.mWeightGoal);
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
			{
				progressViewHolder.goalValueView.setTextColor(context.getColor(R.color.goal_value));
			}
			progressViewHolder.goalValueView.setVisibility(View.VISIBLE);
		}
		else
		{
			progressViewHolder.goalValueView.setVisibility(View.GONE);
		}

		progressViewHolder.progressBar.setMax(100);
		// The bar shows only while the goal is unmet and either lifestyle support is off or the
		// goal type is neither 2 nor 3. For example, lifestyle on with goal type 2 takes the else
		// branch.
		if (!model.mIsWeightGoalAcheived && (!AppSupportResource.IsLifeStyleEnabled() || (model.mGoalType != 2
				&& model.mGoalType != 3)))
		{
			progressViewHolder.progressBar.setProgress((int) model.mPercentage);
			progressViewHolder.progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			// This runs after the value views above have been set, so it overrides their
			// visibility. On this branch the card shows only the icon, title and last-entry text.
			progressViewHolder.progressBar.setVisibility(View.GONE);
			progressViewHolder.goalValueView.setVisibility(View.GONE);
			progressViewHolder.startingValueView.setVisibility(View.GONE);
			progressViewHolder.enteredValueView.setVisibility(View.GONE);
		}

		if (model.mLastEntryWithDate != null && !model.mLastEntryWithDate.isEmpty())
		{
			progressViewHolder.lastWeightView.setVisibility(View.VISIBLE);
			progressViewHolder.lastWeightView.setText(String.valueOf(model.mLastEntryWithDate));
		}
		else
		{
			progressViewHolder.lastWeightView.setVisibility(View.GONE);
		}

		progressViewHolder.cardView.setOnClickListener(view -> onWeightCardClick(view));
		progressViewHolder.plusIcon.setOnClickListener(view -> onWeightEntryClick(view));
	}

	/**
	 * true means the dialog confirmed the action-plan deletion. The removal and move are announced
	 * using the positions last recorded by onItemDismiss and onItemMove, and then the controller
	 * is told to dismiss. false redraws every row, so a card swiped but not removed from the list
	 * reappears.
	 */
	private void onActionPlanDialogResult(boolean eventFiredByDialogReview)
	{
		if(eventFiredByDialogReview)
		{
			notifyItemRemoved(dismissedPosition);
			notifyItemMoved(movedFromPosition, movedToPosition);
			controller.OnHomeTaskDismiss(dismissedPosition, 0);
		}
		else
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Written only by onItemDismiss and onItemMove and read by onActionPlanDialogResult. All three
	 * stay 0 until the first swipe or drag.
	 */
	private int dismissedPosition;
	private int movedFromPosition, movedToPosition;

	/**
	 * Stores the caller's list reference, not a copy, and rebinds every row. Later changes the
	 * caller makes to that list appear only after another notify.
	 */
	public void UpdateData(IWDObjectList taskList)
	{
		this.taskList = taskList;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		if (taskList != null)
		{
			return taskList.Count();
		}
		return 0;
	}

	/**
	 * Unknown task types fall through to VIEW_TYPE_DEFAULT. Types 20 and 24 split on SubTaskType:
	 * TaskType 24 with SubTaskType 4 is generic, while SubTaskType 3 is default. The cast assumes
	 * every list item is a HomeScreenTaskDTO.
	 */
	@Override
	public int getItemViewType(int position)
	{
		final HomeScreenTaskDTO taskDTO = (HomeScreenTaskDTO) taskList.GetItem(position);
		switch (taskDTO.TaskType)
		{
			case 0:
				return VIEW_TYPE_CHART;

			case 20:
				switch (taskDTO.SubTaskType)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						return VIEW_TYPE_GENERIC;
					default:
						return VIEW_TYPE_DEFAULT;
				}

			case 24:
				switch (taskDTO.SubTaskType)
				{
					case 1:
					case 2:
					case 4:
					case 6:
					case 9:
					case 10:
					case 11:
					case 13:
					case 15:
					case 16:
					case 18:
					case 19:
					case 20:
					case 21:
						return VIEW_TYPE_GENERIC;
					default:
						return VIEW_TYPE_DEFAULT;
				}

			case 28:
			case 29:
			case 30:
			case 38:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 54:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 82:
			case 83:
			case 84:
			case 86:
			case 87:
			case 91:
			case 107:
			case 108:
			case 111:
			case 112:
			case 113:
			case 114:
			case 118:
			case 119:
			case 120:
			case 121:
			case 122:
			case 123:
			case 124:
			case 125:
			case 126:
			case 127:
			case 144:
			case 148:
			case 153:
			case 154:
			case 157:
			case 161:
			case 162:
			case 166:
			case 167:
			case 168:
			case 180:
			case 181:
			case 182:
			case 183:
			case 1014:
				return VIEW_TYPE_CHART;

			case 1:
			case 19:
			case 25:
			case 26:
			case 31:
			case 32:
			case 51:
			case 52:
			case 57:
			case 73:
			case 88:
			case 89:
			case 92:
			case 93:
			case 96:
			case 97:
			case 146:
			case 147:
			case 150:
			case 151:
			case 152:
			case 170:
			case 171:
			case 174:
			case 175:
			case 176:
			case 177:
			case 178:
			case 179:
			case 184:
			case 185:
			case 186:
				return VIEW_TYPE_GENERIC;

			case 106:
			case 109:
			case 110:
				return VIEW_TYPE_PROGRESS;

			case 129:
			case 130:
			case 131:
			case 132:
				return VIEW_TYPE_PREGNANCY_WARNING;

			case 128:
				return VIEW_TYPE_FACTOID;

			case 143:
				return VIEW_TYPE_ACTION_PLAN;

			case 139:
			case 140:
			case 141:
			case 142:
			case 145:
			case 173:
				return VIEW_TYPE_INVITATION;

			case 160:
				return VIEW_TYPE_DYNAMIC;

			case 138:
				return VIEW_TYPE_INSULIN_TRICKS;

			case 133:
			case 163:
				return VIEW_TYPE_LETS_GET_STARTED;

			case 81:
			case 105:
				return VIEW_TYPE_HUMAN_API;

			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 156:
				return VIEW_TYPE_SURVEY;
		}
		return VIEW_TYPE_DEFAULT;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		HomeScreenTaskDTO taskDTO = (HomeScreenTaskDTO) taskList.GetItem(position);

		// Marks each holder non-recyclable, so RecyclerView does not reuse it for another
		// position. Many bind methods set fields only conditionally, and a reused holder would
		// carry one card's text, visibility or colors into the next.
		holder.setIsRecyclable(false);
		// The holder's view type is the value getItemViewType returned when the holder was
		// created, so each cast below matches the class onCreateViewHolder built for it.
		switch (holder.getItemViewType())
		{
			case VIEW_TYPE_CHART:
				ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
				bindChartCard(chartViewHolder, taskDTO, position);
				break;

			case VIEW_TYPE_DEFAULT:
				DefaultTaskViewHolder taskHolder = (DefaultTaskViewHolder) holder;
				bindDefaultTaskHolder(taskHolder, taskDTO, position);
				break;

			case VIEW_TYPE_GENERIC:
				GenericTaskViewHolder viewHolder = (GenericTaskViewHolder) holder;
				bindGenericTaskHolder(viewHolder, taskDTO, position);
				break;

			case VIEW_TYPE_PROGRESS:
				ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
				bindProgressTaskHolder(progressViewHolder, taskDTO);
				break;

			case VIEW_TYPE_PREGNANCY_WARNING:
				PregnancyWarningViewHolder warningCardHolder = (PregnancyWarningViewHolder) holder;
				bindPregnancyWarningHolder(warningCardHolder, taskDTO, position);
				break;

			case VIEW_TYPE_FACTOID:
				FactoidViewHolder factoidViewHolder = (FactoidViewHolder) holder;
				bindFactoidHolder(factoidViewHolder, taskDTO);
				break;

			case VIEW_TYPE_ACTION_PLAN:
				ActionPlanViewHolder actionPlanViewHolder = (ActionPlanViewHolder) holder;
				bindActionPlanHolder(actionPlanViewHolder, taskDTO);
				break;

			case VIEW_TYPE_INVITATION:
				InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;
				bindInvitationHolder(invitationViewHolder, taskDTO, position);
				break;

			case VIEW_TYPE_DYNAMIC:
				DynamicTaskViewHolder dynamicTaskViewHolder = (DynamicTaskViewHolder) holder;
				bindDynamicTaskHolder(dynamicTaskViewHolder, taskDTO, position);
				break;

			case VIEW_TYPE_INSULIN_TRICKS:
				InsulinTricksViewHolder insulinTricksViewHolder = (InsulinTricksViewHolder) holder;
				bindInsulinTricksHolder(insulinTricksViewHolder, taskDTO);
				break;

			case VIEW_TYPE_LETS_GET_STARTED:
				LetsGetStartedViewHolder letsGetStartedViewHolder = (LetsGetStartedViewHolder) holder;
				bindLetsGetStartedHolder(letsGetStartedViewHolder, taskDTO);
				break;
			case VIEW_TYPE_SURVEY:
				SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;
				bindSurveyHolder(surveyViewHolder, taskDTO);
				break;
			case VIEW_TYPE_HUMAN_API:
				HumanApiViewHolder humanApiViewHolder = (HumanApiViewHolder) holder;
				bindHumanApiHolder(humanApiViewHolder, taskDTO);
				break;
			default:
				break;
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Java matches the case labels regardless of where default appears, so default here covers
		// VIEW_TYPE_DEFAULT and any value not listed below.
		RecyclerView.ViewHolder taskHolder = null;
		LayoutInflater inflater = LayoutInflater.from(context);

		switch (viewType)
		{
			default:
			{
				View view = inflater.inflate(R.layout.home_task_item_v3, parent, false);
				taskHolder = new DefaultTaskViewHolder(view);
				break;
			}

			case VIEW_TYPE_GENERIC:
			{
				View view = inflater.inflate(R.layout.home_task_generic_item_view, parent, false);
				taskHolder = new GenericTaskViewHolder(view);
				break;
			}

			case VIEW_TYPE_CHART:
			{
				View view = inflater.inflate(R.layout.home_task_list_item_view, parent, false);
				taskHolder = new ChartViewHolder(view);
				break;
			}

			case VIEW_TYPE_PROGRESS:
			{
				View view = inflater.inflate(R.layout.home_task_generic_progress_item_view, parent, false);
				taskHolder = new ProgressViewHolder(view);
				break;
			}

			case VIEW_TYPE_FACTOID:
			{
				View view = inflater.inflate(R.layout.home_task_factoid_item_view, parent, false);
				taskHolder = new FactoidViewHolder(view);
				break;
			}

			case VIEW_TYPE_PREGNANCY_WARNING:
			{
				View view = inflater.inflate(R.layout.warning_card_for_pregnancy, parent, false);
				taskHolder = new PregnancyWarningViewHolder(view);
				break;
			}

			case VIEW_TYPE_ACTION_PLAN:
			{
				View view = inflater.inflate(R.layout.bh_action_plan_fragment, parent, false);
				taskHolder = new ActionPlanViewHolder(view);
				break;
			}

			case VIEW_TYPE_INVITATION:
			{
				View view = inflater.inflate(R.layout.home_task_invitation_item_view, parent, false);
				taskHolder = new InvitationViewHolder(view);
				break;
			}

			case VIEW_TYPE_DYNAMIC:
			{
				View view = inflater.inflate(R.layout.home_task_dynamic_item_view, parent, false);
				taskHolder = new DynamicTaskViewHolder(view);
				break;
			}
			case VIEW_TYPE_INSULIN_TRICKS:
			{
				View view = inflater.inflate(R.layout.home_task_insulin_tricks_item_view, parent, false);
				taskHolder = new InsulinTricksViewHolder(view);
				break;
			}
			case VIEW_TYPE_LETS_GET_STARTED:
			{
				View view = inflater.inflate(R.layout.home_task_lets_get_started_item_view, parent, false);
				taskHolder = new LetsGetStartedViewHolder(view);
				break;
			}
			case VIEW_TYPE_SURVEY:
			{
				View view = inflater.inflate(R.layout.home_survey_view_item, parent, false);
				taskHolder = new SurveyViewHolder(view);
				break;
			}
			case VIEW_TYPE_HUMAN_API:
			{
				View view = inflater.inflate(R.layout.home_human_api_imported_item_view, parent, false);
				taskHolder = new HumanApiViewHolder(view);
				break;
			}
		}
		return taskHolder;
	}

	@Override
	public void onItemDismiss(int position)
	{
		// The position is recorded first so that onActionPlanDialogResult can reuse it if the
		// BHHomeController flow answers later.
		dismissedPosition = position;
		HomeScreenTaskDTO taskCheck = (HomeScreenTaskDTO) taskList.GetItem(position);
		// Action-plan cards (type 143) are not removed here. The row stays until
		// onActionPlanDialogResult receives true. Every other card is announced as removed and
		// then dismissed through the controller, in that order.
		if (taskCheck != null && taskCheck.TaskType == 143)
		{
			BHHomeController bhHomeController = (BHHomeController) application.getController("BHHomeController");
			bhHomeController.OnDeleteActionPlanClicked();
		}
		else
		{
			notifyItemRemoved(position);
			controller.OnHomeTaskDismiss(position, 0);
		}
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition)
	{
		// The positions are recorded for onActionPlanDialogResult. The underlying list is not
		// reordered here; only the RecyclerView is notified.
		movedFromPosition = fromPosition;
		movedToPosition = toPosition;

		if (fromPosition < toPosition)
		{
			for (int i = fromPosition; i < toPosition; i++)
			{

			}
		}
		else
		{
			for (int i = fromPosition; i > toPosition; i--)
			{

			}
		}

		// The card checked here is the one being dragged, at fromPosition.
		final HomeScreenTaskDTO taskCheck = (HomeScreenTaskDTO) taskList.GetItem(fromPosition);
		// A dragged action-plan card is never announced as moved, so it stays in place on screen
		// while the positions are still recorded.
		if (taskCheck.TaskType != 143)
		{
			notifyItemMoved(fromPosition, toPosition);
		}
	}

	/**
	 * Views of home_task_item_v3, filled by bindDefaultTaskHolder.
	 */
	static class DefaultTaskViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		CustomImageView iconView;
		TextView titleView;
		TextView infoView;
		ImageView crossButton;

		DefaultTaskViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_item_cardview_for_itself);
			iconView = itemView.findViewById(R.id.home_task_item_imageview_for_icon);
			titleView = itemView.findViewById(R.id.home_task_item_textview_for_title);
			infoView = itemView.findViewById(R.id.home_task_item_textview_for_info);
			crossButton = itemView.findViewById(R.id.cross_button);
		}
	}

	static class DynamicTaskViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		TextView titleView;
		TextView contentView;
		ImageView iconView;
		TextView positiveButton;

		public DynamicTaskViewHolder(@NonNull View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_generic_item_card_view);
			titleView = itemView.findViewById(R.id.home_task_dynamic_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_dynamic_item_view_content);
			iconView = itemView.findViewById(R.id.home_task_dynamic_item_view_icon);
			positiveButton = itemView.findViewById(R.id.home_task_dynamic_item_positive_button);
		}
	}

	/**
	 * Views of home_task_generic_item_view. Both left and right icon slots exist;
	 * bindGenericTaskHolder chooses the right one for type 147.
	 */
	static class GenericTaskViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView iconView;
		ImageView leftIconView;
		TextView titleView;
		TextView contentView;
		LatoButton positiveButton;
		ImageView crossIcon;
		TextView goalsTextView;

		GenericTaskViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_generic_item_card_view);
			leftIconView = itemView.findViewById(R.id.home_task_generic_item_view_icon_left);
			iconView = itemView.findViewById(R.id.home_task_generic_item_view_icon);
			titleView = itemView.findViewById(R.id.home_task_generic_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_generic_item_view_content);
			positiveButton = itemView.findViewById(R.id.home_task_generic_item_positive_button);
			crossIcon = itemView.findViewById(R.id.cross_icon);
			goalsTextView = itemView.findViewById(R.id.home_card_my_goals_text);
			AccessibilityHandler.SetImportantForAccessibility(iconView, 2);
		}
	}

	/**
	 * Wraps the single container into which bindChartCard puts the view built by
	 * HomeTaskViewHandler.
	 */
	static class ChartViewHolder extends RecyclerView.ViewHolder
	{
		private final LinearLayout chartContainer;

		public ChartViewHolder(View view)
		{
			super(view);
			chartContainer = view.findViewById(R.id.home_task_chart);
		}

		/**
		 * Static accessor for the private container, used by bindChartCard.
		 */
		static LinearLayout getChartContainer(ChartViewHolder chartViewHolder)
		{
			return chartViewHolder.chartContainer;
		}
	}

	/**
	 * Shared by the weight card and the other progress cards. bindWeightProgressHolder and
	 * bindProgressTaskHolder each use a different subset of these views.
	 */
	static class ProgressViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView iconView;
		TextView titleView;
		ImageView plusIcon;
		TextView enteredValueView;
		ProgressBar progressBar;
		TextView startingValueView;
		TextView goalValueView;
		TextView remainingValueView;
		TextView lastWeightView;
		RelativeLayout noGoalLayout;
		TextView nutritionValueView;
		ImageView crossButton;

		ProgressViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_generic_progress_item_card_view);
			iconView = itemView.findViewById(R.id.home_task_generic_progress_item_view_icon);
			titleView = itemView.findViewById(R.id.home_task_generic_progress_item_view_title);
			plusIcon = itemView.findViewById(R.id.home_task_generic_progress_item_view_plus_icon);
			enteredValueView = itemView.findViewById(R.id.home_task_generic_progress_item_view_entered_value);
			progressBar = itemView.findViewById(R.id.progress_bar);
			startingValueView = itemView.findViewById(R.id.home_task_generic_progress_item_view_starting_value);
			goalValueView = itemView.findViewById(R.id.home_task_generic_progress_item_view_goal_value);
			remainingValueView = itemView.findViewById(R.id.home_task_generic_progress_item_view_remaining_value);
			lastWeightView = itemView.findViewById(R.id.home_task_generic_progress_item_view_last_entered_weight_text);
			noGoalLayout = itemView.findViewById(R.id.no_goal_layout);
			nutritionValueView = itemView.findViewById(R.id.nutrition_value);
			crossButton = itemView.findViewById(R.id.cross_button);
		}
	}

	static class FactoidViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView pregnancyWeekImage;
		TextView titleView;
		TextView contentView;

		FactoidViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_generic_item_card_view);
			pregnancyWeekImage = itemView.findViewById(R.id.home_task_factiod_pregnancyweek_image);
			titleView = itemView.findViewById(R.id.home_task_generic_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_generic_item_view_content);
		}
	}

	static class PregnancyWarningViewHolder extends RecyclerView.ViewHolder
	{
		ImageView closeIcon;
		TextView titleView;
		TextView descriptionView;

		public PregnancyWarningViewHolder(View itemView)
		{
			super(itemView);
			closeIcon = itemView.findViewById(R.id.close_icon);
			titleView = itemView.findViewById(R.id.dip_warning_card_title);
			descriptionView = itemView.findViewById(R.id.dip_homecard_card_description);
		}
	}

	/**
	 * Holds the layout with R.id.fragment_container, the id that bindActionPlanHolder's fragment
	 * transaction targets.
	 */
	static class ActionPlanViewHolder extends RecyclerView.ViewHolder
	{
		FrameLayout fragmentContainer;

		public ActionPlanViewHolder(@NonNull View itemView)
		{
			super(itemView);
			fragmentContainer = itemView.findViewById(R.id.fragment_container);
		}
	}

	/**
	 * The invitation layout reuses the generic card's view ids with its own item layout.
	 */
	static class InvitationViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView iconView;
		TextView titleView;
		TextView contentView;
		LatoButton positiveButton;
		ImageView crossIcon;

		InvitationViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_generic_item_card_view);
			iconView = itemView.findViewById(R.id.home_task_generic_item_view_icon);
			titleView = itemView.findViewById(R.id.home_task_generic_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_generic_item_view_content);
			positiveButton = itemView.findViewById(R.id.home_task_generic_item_positive_button);
			crossIcon = itemView.findViewById(R.id.cross_icon);
		}
	}

	static class InsulinTricksViewHolder extends RecyclerView.ViewHolder
	{
		ImageView backgroundImage;
		TextView titleView;
		TextView contentView;
		TextView positiveButton;
		ConstraintLayout backgroundLayout;
		ImageView arrowView;
		CardView cardView;

		InsulinTricksViewHolder(View itemView)
		{
			super(itemView);
			backgroundImage = itemView.findViewById(R.id.home_task_insulin_tricks_item_view_background_image);
			titleView = itemView.findViewById(R.id.home_task_insulin_tricks_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_insulin_tricks_item_view_content);
			positiveButton = itemView.findViewById(R.id.home_task_insulin_tricks_item_positive_button);
			backgroundLayout = itemView.findViewById(R.id.home_task_insulin_tricks_item_card_background_view);
			arrowView = itemView.findViewById(R.id.home_task_insulin_tricks_item_right_arrow_view);
			cardView = itemView.findViewById(R.id.home_task_insulin_tricks_item_card_view);
		}
	}

	static class LetsGetStartedViewHolder extends RecyclerView.ViewHolder
	{
		LinearLayout cardLayout;
		TextView titleView;
		TextView contentView;
		TextView positiveButton;

		LetsGetStartedViewHolder(View itemView)
		{
			super(itemView);
			cardLayout = itemView.findViewById(R.id.home_task_lets_get_start_item_card_view);
			titleView = itemView.findViewById(R.id.home_task_lets_get_start_item_view_title);
			contentView = itemView.findViewById(R.id.home_task_lets_get_start_item_view_content);
			positiveButton = itemView.findViewById(R.id.home_task_lets_get_start_item_positive_button);
		}
	}

	static class SurveyViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView titleIcon;
		ImageView contentImage;
		TextView titleView;
		TextView descriptionView;
		LatoButton positiveButton;

		SurveyViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.parent_view);
			titleIcon = itemView.findViewById(R.id.title_icon_image_view);
			contentImage = itemView.findViewById(R.id.content_image_view);
			titleView = itemView.findViewById(R.id.title_text_view);
			descriptionView = itemView.findViewById(R.id.description_text_view);
			positiveButton = itemView.findViewById(R.id.home_task_generic_item_positive_button);
		}
	}

	static class HumanApiViewHolder extends RecyclerView.ViewHolder
	{
		CardView cardView;
		ImageView iconView;
		TextView descriptionView;
		TextView positiveButton;


		HumanApiViewHolder(View itemView)
		{
			super(itemView);
			cardView = itemView.findViewById(R.id.home_task_imported_item_card_view);
			iconView = itemView.findViewById(R.id.title_icon_image_view);
			descriptionView = itemView.findViewById(R.id.description_text_view);
			positiveButton = itemView.findViewById(R.id.home_task_imported_item_button);
		}
	}

	/**
	 * Passed through to HomeTaskViewHandler for chart cards; this adapter never calls either
	 * method itself.
	 */
	public interface ClickListener
	{
		INavigationBar GetNavigationBar();

		void onHomeWeeklyChallengeChangeStatusBarColor();
	}
}
