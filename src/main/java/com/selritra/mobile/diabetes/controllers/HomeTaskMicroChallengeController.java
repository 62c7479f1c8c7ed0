/*
 * Fills the home screen's micro-challenge card in one of three states. It is locked when the goal
 * baseline is missing, shows suggested challenges when there is no active challenge or the active
 * one has expired, and otherwise shows the challenge in progress. Expiry compares now against the
 * active challenge's end date, adjusted with its stored time-zone offset. An expired challenge has
 * its ids stored in flags and is sent to the server with status 2. It is also marked status 2 in
 * local history, a congratulation message goes through the base controller, and the card is
 * hidden. The query enricher and DAO factory are set in OnCreate. The click handlers send the user
 * to challenge screens or show a locked-challenge dialog.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IHomeTaskMicroChallengeView;

public class HomeTaskMicroChallengeController extends Presenter {

   public final static String TAG = "HomeMicroChallengeController";

   private final IHomeTaskMicroChallengeView view;
   /**
    * May be null; the expiry message and the source of the suggested list both depend on it.
    */
   private final BaseController baseController;

   private DiabetesQueryEnricher queryEnricher;
   private DataAccessObjectFactory dataAccessObjectFactory;

   public HomeTaskMicroChallengeController(IHomeTaskMicroChallengeView view, BaseController baseController) {
      super(view);
      // OnCreate runs before view and baseController are assigned, so OnCreate must not use either
      // field.
      OnCreate();
      this.view = view;
      this.baseController = baseController;
   }

   /**
    * Returns true only when the challenge has expired, and only then runs the completion steps. It
    * reads item 0 of the active list again, so it relies on the caller passing it only when that
    * list is not empty.
    */
   private boolean handleExpiredChallenge(MicroChallengeDetailsViewModel microChallengeDetailsViewModel) {
      if (null == microChallengeDetailsViewModel) {
         return false;
      }

      final IDateTime now = mMobilePlatformFactory.CreateDateTime();
      final boolean bIsChallengeExpired;
      final MicroChallengeHistoryDTO activeChallengeList =
              (MicroChallengeHistoryDTO) queryEnricher.GetActiveChallengeList().GetItem(0);
      final IDateTime endDateTime = mMobilePlatformFactory.CreateDateTime(activeChallengeList.EndDate);
      // Builds the end date from the challenge's stored offset in minutes with an empty zone id,
      // so the comparison below uses the challenge's own zone.
      final IDateTime zonedEndDateTime = mMobilePlatformFactory.CreateCalendarAdapter(endDateTime, "",
              activeChallengeList.TimeZoneOffsetInMins).GetDateTime();

      // Reaching the end time exactly counts as expired.
      if (now.GetTimeInMilliseconds() >= zonedEndDateTime.GetTimeInMilliseconds()) {
         bIsChallengeExpired = true;
      } else {
         bIsChallengeExpired = false;
      }

      if (bIsChallengeExpired) {
         SendCompletedChallengeStatusToServer(microChallengeDetailsViewModel);
         if (null != baseController) {
            baseController.ShowChallengeCompletedCongratulationMessage();
         }
         view.HideActiveChallengeCardOnExpire();
      }

      return bIsChallengeExpired;
   }

   /**
    * Uses the first active challenge only and joins its history record with the challenge details
    * to build the view model. Returns null when that first item is null.
    */
   private MicroChallengeDetailsViewModel buildChallengeModel(IWDObjectList activeChallengeWDList) {
      final MicroChallengeHistoryDTO transactionDTO;
      final ChallengesDTO challengesDTO;
      MicroChallengeDetailsViewModel challengeDetailsViewModel;

      if (null == (transactionDTO = (MicroChallengeHistoryDTO) activeChallengeWDList.GetItem(0))) {
         return null;
      }
      challengesDTO = queryEnricher.GetMicroChallengesDetailDTO(transactionDTO.CategoryID, transactionDTO.ChallengeID);
      challengeDetailsViewModel = queryEnricher.ConvertChallengeTransactionDtoToModel(challengesDTO, transactionDTO, true);

      return challengeDetailsViewModel;
   }

   /**
    * Stamps the completion with the current UTC time in milliseconds, the user's offset in minutes
    * for now, and a zone id (an Olson id or a GMT-offset form).
    */
   private DateTimeInfoDTO createEntryDateTimeInfo() {
      final long utcTimeInMillies;
      final int timeZoneOffsetInMins;
      final String olsonTimeZoneId;
      final IDateTime now = mMobilePlatformFactory.CreateDateTime();
      utcTimeInMillies = mMobilePlatformFactory.CreateCalendarAdapter(now, "UTC", 0).GetDateTime().GetTimeInMilliseconds();
      final ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
      timeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
      olsonTimeZoneId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

      DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
      dateTimeInfo.UnixTimeStampInMillis = utcTimeInMillies;
      dateTimeInfo.TimeZoneOffsetInMins = timeZoneOffsetInMins;
      dateTimeInfo.OlsonId = olsonTimeZoneId;
      return dateTimeInfo;
   }

   @Override
   public String GetClassName() {
      return TAG;
   }

   /**
    * Unlocked challenges open the join screen directly. Locked ones log an analytics event and
    * show a Cancel/OK dialog.
    */
   public void OnChallengeItemClicked(final int selectedCategoryID, final int selectedChallengeID, final boolean isLocked) {
      if (!isLocked) {
         view.NavigateJoinChallengeScreen(selectedCategoryID, selectedChallengeID, 1);
      } else {
         AnalyticsUtil.logRegistrationNeedHelpClick();

         final String title = GetString("challenge_locked_title");
         final String message = GetString("challenge_locked_message");
         final IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
         buttonLabels.AddItem(GetString("global_label_cancel"));
         buttonLabels.AddItem(GetString("global_label_OK"));

         final IDialogAttributes dialogAttributes =
                 mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonLabels);
         view.ShowChallengeLockedDialog(dialogAttributes);
      }
   }

   @Override
   public void OnCreate() {
      super.OnCreate();
      queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
      dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
   }

   /**
    * OK on the locked dialog leads to the baseline details screen, where the missing baseline can
    * be entered.
    */
   public void OnDialogOkButtonClicked() {
      view.NavigateToBaselineDetailsScreen();
   }

   public void OnProgressChallengeCardClicked() {
      view.NavigateMicroChallengeScreen();
   }

   /**
    * Switches tabs through the navigation bar's presenter instead of the view, then logs the
    * click.
    */
   public void OnSellAllButtonClicked() {
      final NavigationBarController navigationBarPresenter =
              (NavigationBarController) view.GetNavigationBar().GetPresenter();
      navigationBarPresenter.ShowMicroChallengesView(1);
      AnalyticsUtil.logMicroChallengeClickEvents("Home_Challenges_SeeAll", "HOME_SCREEN_MICRO_CHALLENGE_CARD");
   }

   @Override
   public void OnViewLoaded() {
      super.OnViewLoaded();

      // Only a flag value of 1 counts as available; any other value gives the locked state.
      final boolean isBaselineAvailable =
              (queryEnricher.GetPatient().IsGoalBaselineDataAvialable == 1) ? true : false;
      final IWDObjectList suggestedPendingChallengesList;
      // Reuses the base controller's suggested list when there is one, otherwise asks the query
      // enricher to prepare it.
      if (null != baseController) {
         suggestedPendingChallengesList = baseController.GetSuggestedMicroChallengesListForHome();
      } else {
         suggestedPendingChallengesList = queryEnricher.PrepareSuggestedMicroChallengesListForHome();
      }
      final IWDObjectList activeChallengeWDList = queryEnricher.GetActiveChallengeList();
      final boolean hasActiveChallenge = (activeChallengeWDList.Count() != 0) ? true : false;
      final String title, subTitle;

      // The model is built before the branch is chosen, so it is ready both for the expiry check
      // and for the in-progress view.
      MicroChallengeDetailsViewModel microChallengeDetailsViewModel = buildChallengeModel(activeChallengeWDList);

      if (!isBaselineAvailable) {
         view.ShowSuggestedMicroChallengeItemsList(suggestedPendingChallengesList);
         subTitle = GetString("home_micro_challenges_card_locked_subtitle");
         title = GetString("home_micro_challenges_card_locked_title");
      } else if (!hasActiveChallenge || handleExpiredChallenge(microChallengeDetailsViewModel)) {
         view.ShowSuggestedMicroChallengeItemsList(suggestedPendingChallengesList);
         subTitle = GetString("home_micro_challenges_card_unlocked_subtitle");
         title = GetString("home_micro_challenges_card_unlocked_title");
      } else {
         view.ShowInProgressMicroChallengeView(microChallengeDetailsViewModel);
         subTitle = GetString("home_micro_challenges_card_inprogress_subtitle");
         title = GetString("home_micro_challenges_card_inprogress_title");
      }

      view.SetCardTitleAndSubTileText(title, subTitle);
   }

   /**
    * Three steps: store the completed challenge's ids in the flag lookup, queue a status update to
    * the server, then mark the local history record. The history record is looked up by entry id
    * and must exist.
    */
   public void SendCompletedChallengeStatusToServer(MicroChallengeDetailsViewModel microChallenge) {
      FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
      flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", microChallenge.MicroChallengeEntryID);
      flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", microChallenge.CategoryID);
      flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_ID", microChallenge.ChallengeID);

      MicroChallengeUpdateRequestDTO mNetRequest = new MicroChallengeUpdateRequestDTO();
      mNetRequest.CategoryID = microChallenge.CategoryID;
      mNetRequest.ChallengeID = microChallenge.ChallengeID;
      // Status 2 matches the value written to local history below, so the server and the local
      // record agree.
      mNetRequest.ChallengeStatus = 2;
      mNetRequest.MicroChallengeEntryID = microChallenge.MicroChallengeEntryID;
      mNetRequest.EntryDateTime = createEntryDateTimeInfo();

      ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
              .FireUpdateChallengeRequest(mNetRequest);

      final MicroChallengeHistoryDAO historyDAO = dataAccessObjectFactory.getMicroChallengeHistoryDAO();
      final MicroChallengeHistoryDTO microChallengeHistoryDTO = historyDAO.GetRecord(microChallenge.MicroChallengeEntryID);
      microChallengeHistoryDTO.ChallengeStatus = 2;
      historyDAO.UpdateRecord(microChallengeHistoryDTO);
   }
}
