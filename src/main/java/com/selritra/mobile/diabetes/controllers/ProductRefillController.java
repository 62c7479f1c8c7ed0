package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.NoRefillReasonLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProductRefillLookUpDTO;
import com.selritra.mobile.diabetes.views.IProductRefillView;

/**
 *@File: ProductRefillController.java
 *Description: This class is used to handle user actions on ProductRefill change.
 */
public class ProductRefillController extends Presenter 
{
    public static final String TAG = "ProductRefillController";
    private IProductRefillView productRefillView;
    private IStringService stringService;
    private IWDObjectList refillReasonList;
    private ProductRefillLookUpDTO productRefill;
    public static final String LANDMARK_STUDY_URL = "http://studies.example/study.pdf";

    /** Constructor
     * @param productRefillView 
     */
    public ProductRefillController(IProductRefillView productRefillView)
    {
        super(productRefillView);
        this.productRefillView = productRefillView;
        OnCreate();
    }

    /** 
     * Callback Method after the view is loaded
     * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
     * 
     */
    @Override
    public void OnViewLoaded() 
    {
        // Update Product manager view with Title and discription
        showDialogContent();
    }

    /**
     * Get the Current Class Name
     * @return the class name
     */
    public String GetClassName() 
    {
        return TAG;
    }

    /**
     * Callback method when device Back button is pressed
    */
    public void OnBackButtonClick()
    {
      //check the reminder set flag value if the user has selected the RemindMeLater button 
      ProductRefillLookUpDTO productRefillDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getProductRefillLookUpDAO().Read(null, false);
        // Reads a fresh DTO rather than the one cached in OnCreate. Status 3 is sent only when the
        // remind-later flag is 1; the view is dismissed either way.
        if(productRefillDTO != null && productRefillDTO.RemindMeLaterFlag == 1)
        {
            //call api to update the server with reminder set
            SendProductRefillStatusToServer(3 ,null);
        }
        productRefillView.DismissView();
    }

    /**
     * Callback method on No button click
     */
    public void OnNoButtonClick()
    {
        showAreYouSureConfirmation();
    }
    
    /**
     * Callback method on are you sure NO button click
     */
    public void OnAreYouSureNoButtonClick()
    {
        // Must run before OnReasonListContinueButtonClicked, which indexes into this list and uses
        // its size.
        refillReasonList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getNoRefillReasonListLookUpDAO().Read(null, false);
        
        productRefillView.ShowProductNoRefillReasonListView(refillReasonList);
        
    }

    /**
     * Callback method on are you sure YES button click
     */
    public void OnAreYouSureYesButtonClick()
    {
        OnYesButtonClick();

    }

    /**
     * Callback method on Yes button click
     */
    public void OnYesButtonClick()
    {
        // Status 1 is sent, then the home task is deleted, and only then is the confirmation
        // shown.
        SendProductRefillStatusToServer(1, null);
        UpdateHomeTaskDto();
        productRefillView.ShowProductRefillYesConfirmationView();
    }
    
    /**
     * Callback method on Remind me Later button click
     */
    public void OnRemindMeLaterButtonClick()
    {
     
        // Remind-later shares the back path, so the stored flag decides whether status 3 is sent.
        OnBackButtonClick();
    }

    /**
     * Callback method on why to continue video click
     */
    public void OnWhyToContinueVideoUrlClicked()
    {
        //get the video URL from data base
       HelpVideoLookUpDTO helpVideoLookUpDTO = (HelpVideoLookUpDTO)DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetHelpVideoListForCategoryId(6).GetItem(0);
       // Takes the first help video of category 6.
       String videoUrl = getVideoUrlForId(helpVideoLookUpDTO.VideoID);
       // Keeps the file name before its first dot, e.g. ".../help/refill.mp4" gives "refill".
       IStringList splitString1 = stringService.SplitString(videoUrl, "/");
       String videoName = splitString1.GetItem(splitString1.Count()-1);
       IStringList splitString2 = stringService.SplitString(videoName, "\\.");
       videoUrl = splitString2.GetItem(0);
       productRefillView.ShowVideo(videoUrl);
     
    }
    
    public void OnLandmarkStudyLinkClicked()
    {
        productRefillView.ShowLandmarkStudyView(GetString("RxRefillView_read_landmark_study_label"), LANDMARK_STUDY_URL, 23);
    }

    /**
     * Callback method on product refill reason list continuee button click
     */
    public void OnReasonListContinueButtonClicked(int selected)
    {
        // Reason index 3 is handled exactly like a Yes answer, with status 1 and no reason text.
        if(selected == 3)
        {
            //call delegate yes button click
            OnYesButtonClick();
            return;
        }
        
        // This local string service is used for the checks below instead of the field.
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        String freeText = productRefillView.GetFreeTextEntryForRefillDecline();
        boolean showErrorDialog = false;
        
        // -1 means no selection. The last row is the free-text option and needs text, e.g. with 5
        // reasons, index 4 with empty text shows the error.
        if(selected == -1 || (selected == refillReasonList.Count() -1 && stringService.IsNullOrEmpty(freeText)))
            showErrorDialog = true;
             
        if(showErrorDialog)
        {
            ShowErrorDialog();
        }
        else
        {
            int rowData = selected;
            String reason = "";
            
            //sending free text entry and reason to server
            if(rowData == refillReasonList.Count() -1 )
            {
            	reason = freeText;
            }
            else
            {
            	reason = ((NoRefillReasonLookUpDTO)refillReasonList.GetItem(rowData)).ReasonDisplayName;
            }

            // Status 2 carries the decline reason. The home task is removed before the final
            // confirmation shows.
            SendProductRefillStatusToServer(2, reason);
            UpdateHomeTaskDto();
            showDiscontinueConfirmation();
        }
    }
    
    /**
     * Callback method on final confirmation dialog OK button click
     */
    public void OnOkButtonClickedOnFinalConfirmationDialog()
    {
        productRefillView.DismissView();
        
    }
    
    private void showDiscontinueConfirmation()
    {
        //disscontinue message
        IStringList optionList = mMobilePlatformFactory.CreateStringList();
        optionList.AddItem(GetString("global_label_OK"));
        
        String messageText = GetString("RxRefillView_discontinue_confirmation_message");
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("",messageText,optionList);
        dialogAttributes.SetLogoImageName("bluestar_logo_big_v30");
        dialogAttributes.SetLogoToBeVisible(true);
        productRefillView.ShowFinalConfirmationDialog(dialogAttributes);
    }
    
    private void ShowErrorDialog()
    {
      //Set dialog content text
        String messageText = GetString("RxRefillView_reason_list_custom_reason_empty_error_msg");
        
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(null, messageText, stringList);
        
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        productRefillView.ShowErrorDialog(dialogAttributes);
    }

    /** 
     * Callback Method when the View is Destroyed
     * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
     */
    public void OnDestroy()
    {
        refillReasonList = null;
        productRefillView = null;
        productRefill = null;
        super.OnDestroy();
    }
    

    /** (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
     */
    public void OnCreate()
    {
        super.OnCreate(); 
        stringService = mMobilePlatformFactory.CreateStringService();
        // Cached only to decide whether the remind-later button is shown. OnBackButtonClick reads
        // its own copy.
        productRefill = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getProductRefillLookUpDAO().Read(null, false);
    }

    /**
     *Static method on obligation video link click
     */
    public static String OnObligationVideoLinkClick()
    {
        // Static helper that returns the URL of the first help video in category 7.
        HelpVideoLookUpDTO helpVideoLookUpHelper = (HelpVideoLookUpDTO)DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetHelpVideoListForCategoryId(7).GetItem(0);
        return getVideoUrlForId(helpVideoLookUpHelper.VideoID);      
    }
    
    /**
    *Returns the URL of the help video with the given id
    */
   private static String getVideoUrlForId(String videoID)
   {
       return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
               .getVideoDTOForId(videoID).Url;
   }
    
    /**
    *update the server with user refill decision
    */
    public void SendProductRefillStatusToServer(int productRefillStatus, String reason)
    {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)(mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()); 
        
        // The refill time is the device clock in milliseconds when the request is queued.
        long refillTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        netRequestQueuer.SendProductRefillStatusToServer(productRefillStatus, refillTime, reason);
    }

    /**
     * this is only to show the initial dialog content
     */
    private void showDialogContent()
    {
        //show dialog content along with prescription details
        productRefillView.ShowDialogContentView();
        
        if(productRefill != null)
        {
            //hide remind me later button if reminder is not needed
            if(productRefill.RemindMeLaterFlag == 0)
            {
                productRefillView.HideRemindMeLaterButton();
            }
        }
    }
    
    /**
     * this is only to show the confirmationView
     */
    private void showAreYouSureConfirmation()
    {
        productRefillView.ShowAreYouSureConfirmationView();
    }

    public void UpdateHomeTaskDto() {
    	// Delete the refillNeeeded task
        DataAccessObjectFactory dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // The delete runs inside a transaction on the home task DAO, and the notification is
        // posted only after commit.
        dataAccessFactory.getHomeScreenTaskDAO().StartTransaction();
        dataAccessFactory.getHomeScreenTaskDAO().DeleteHomeScreenTaskById("31");
        dataAccessFactory.getHomeScreenTaskDAO().CommitTransaction();
        
        // Notify that the refill task was removed
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(136, null);
    }
    
}
