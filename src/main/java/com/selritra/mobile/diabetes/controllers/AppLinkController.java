/*
 * Turns portal links that carry "LaunchInternal=true" and a "#/resources/..." fragment into
 * learning library records, then either opens the matching in-app view, posts a rules notification
 * or fills placeholders in a link's HTML. Every method splits the link the same way: by "#", then
 * by "/", then the resource code by "|". The number of "|" pieces picks the handling: three pieces
 * carry a library id at index 2, two pieces an id at index 1, four or more a library id at index
 * 3. Navigation uses the static controller and bar set by setNavigationController. Records are
 * read through the DAO factory located on each call.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.views.INavigationBar;

public class AppLinkController
{

    public static final String TAG = "AppLinkController";

    /**
     * Set together in setNavigationController, where the bar is the controller's view cast to
     * INavigationBar; IsNavigatingToInternalView only checks the controller for null before using
     * both.
     */
    private static NavigationBarController navigationController;
    private static INavigationBar navigationBar;

    /**
     * Returns the whole learning library record stored under the library item id, not just its
     * content id; every caller in this class treats a null result as no match.
     */
    public static LearningLibraryDTO GetContentIdForLibraryId(String libraryItemId)
    {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord(libraryItemId);
    }

    /**
     * Two lookups: the library record's ContentId is used as the key into the lesson DAO, so a
     * missing library record yields null without touching lessons.
     */
    public static LessonDTO GetCurriculumLesson(String libraryItemId)
    {
        LearningLibraryDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord(libraryItemId);
        if (dto != null)
        {
            return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord(dto.ContentId);
        }

        return null;
    }

    /**
     * Same parsing as IsNavigatingToInternalView, but with no navigation. It returns the record
     * for the three-piece and four-plus forms and null otherwise. Example:
     * "...?LaunchInternal=true#/resources/x|y|42" splits at "#" into a fragment
     * "/resources/x|y|42". Splitting that by "/" puts "resources" at index 1 and "x|y|42" at index
     * 2, and the "|" split gives three pieces with id "42".
     */
    public static LearningLibraryDTO GetLearningLibraryDetailsByResourceURL(String urlToOpen)
    {
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();

        // Both the portal URL and the internal-launch flag must be present, otherwise the method
        // falls through to return null.
        if (stringService.IsContains(urlToOpen, factory.GetPortalURL()) && stringService.IsContains(urlToOpen, "LaunchInternal=true"))
        {
            IStringList applink = stringService.SplitString(urlToOpen, "#");
            IStringList resourceKeyList = stringService.SplitString(applink.GetItem(1), "/");

            if (stringService.IsEqual(resourceKeyList.GetItem(1), "resources"))
            {
                String resourceCode = resourceKeyList.GetItem(2);
                // the separator is split as plain text or as a regex depending on the platform
                IStringList resourceKeyCode;
                // With regex splitting, a bare "|" would match the empty string between
                // characters, which is why the other branch escapes it.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1)
                    resourceKeyCode = stringService.SplitString(resourceCode, "|");
                else
                    resourceKeyCode = stringService.SplitString(resourceCode, "\\|");

                if (resourceKeyCode.Count() == 3)
                {
                    LearningLibraryDTO libraryDTO = GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                    if (libraryDTO != null)
                    {
                        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
                        // A fresh list and dictionary are built per call. ContentType holds one
                        // value, so at most one of the branches below adds a rule and posts
                        // notification 334 under key "Rules_List": rule 5 for types 2 and 7, rule
                        // 6 for type 3.
                        IIntList rulesList = mobilePlatformFactory.CreateIntList();
                        IStringWDObjectDictionary userInfo = mobilePlatformFactory.CreateStringWDObjectDictionary();
                        // living with diabetes content
                        if (libraryDTO.ContentType == 2)
                        {
                            rulesList.AddItem(5);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                        }

                        // article content
                        if (libraryDTO.ContentType == 7)
                        {
                            rulesList.AddItem(5);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                        }

                        // video content
                        if (libraryDTO.ContentType == 3)
                        {
                            rulesList.AddItem(6);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                        }
                    }
                    // Returned even when null, and whether or not a notification was posted, for
                    // example for content types other than 2, 7 and 3.
                    return libraryDTO;
                }
                else if (resourceKeyCode.Count() == 2)
                {
                    String id = resourceKeyCode.GetItem(1);

                }
                else if (resourceKeyCode.Count() >= 4)
                {
                    // In the four-plus form the library id sits at index 3. Indexes 1 and 2 are
                    // not read here.
                    LearningLibraryDTO dto = GetContentIdForLibraryId(resourceKeyCode.GetItem(3));

                    if (dto != null)
                    {
                        AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
                    }
                    return dto;
                }
            }
        }
        // Reached for links that fail the portal, flag or "resources" checks, and for resource
        // codes with two pieces or with one piece.
        return null;
    }

    /**
     * Opens the in-app view for a link and reports whether the link was handled internally. The
     * result is true for any portal link with the flag whose second path segment is "resources",
     * even when no record is found and nothing opens. It is false when the controller is unset or
     * the link does not match.
     */
    public static boolean IsNavigatingToInternalView(String urlToOpen)
    {
        boolean navigationToInternalView = false;

        if (navigationController == null)
            return false;
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();

        if (stringService.IsContains(urlToOpen, factory.GetPortalURL()) && stringService.IsContains(urlToOpen, "LaunchInternal=true"))
        {
            IStringList applink = stringService.SplitString(urlToOpen, "#");
            IStringList resourceKeyList = stringService.SplitString(applink.GetItem(1), "/");

            if (stringService.IsEqual(resourceKeyList.GetItem(1), "resources"))
            {
                String resourceCode = resourceKeyList.GetItem(2);

                // the separator is split as plain text or as a regex depending on the platform
                IStringList resourceKeyCode;
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1)
                    resourceKeyCode = stringService.SplitString(resourceCode, "|");
                else
                    resourceKeyCode = stringService.SplitString(resourceCode, "\\|");

                if (resourceKeyCode.Count() == 3)
                {
                    LearningLibraryDTO libraryDTO = GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                    if (libraryDTO != null)
                    {
                        // Recipes (type 4) navigate without posting any rules notification.
                        if (libraryDTO.ContentType == 4)
                        {
                            navigationBar.NavigateToRecipeView(libraryDTO.ContentId);
                            navigationToInternalView = true;
                        }
                        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
                        IIntList rulesList = mobilePlatformFactory.CreateIntList();
                        IStringWDObjectDictionary userInfo = mobilePlatformFactory.CreateStringWDObjectDictionary();

                        // Notification and rule numbers match
                        // GetLearningLibraryDetailsByResourceURL, so a link posts the same
                        // notification whichever method handles it.
                        if (libraryDTO.ContentType == 2)
                        {
                            rulesList.AddItem(5);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                            navigationBar.NavigateToLivingWithDiabetesView(libraryDTO.ContentId);
                            navigationToInternalView = true;
                        }
                        if (libraryDTO.ContentType == 7)
                        {
                            rulesList.AddItem(5);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                            navigationBar.NavigateToArticlesView(libraryDTO.ContentId);
                            navigationToInternalView = true;
                        }
                        if (libraryDTO.ContentType == 3)
                        {
                            rulesList.AddItem(6);
                            userInfo.AddItem("Rules_List", rulesList);
                            mobilePlatformFactory.GetNotificationCenter().PostNotification(334, userInfo);
                            navigationController.ShowVideoViewBasedOnId(libraryDTO.ContentId);
                            navigationToInternalView = true;
                        }
                        // The learn-view fallback below needs a non-empty Description and no
                        // earlier branch having navigated. A record of an unlisted type with an
                        // empty Description opens nothing, yet the method still returns true.
                        IStringService StringManager = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                        // fall back to the learn view when no specific view was opened
                        if(libraryDTO.Description != null && !StringManager.IsEqual(libraryDTO.Description, "") && !navigationToInternalView)
                        {
                        navigationController.NavigateToLearnView(libraryDTO);
                        }
                    }
                }
                else if (resourceKeyCode.Count() == 2)
                {
                    String id = resourceKeyCode.GetItem(1);
                    // The two-piece form opens the library view with the raw id and does no
                    // database lookup.
                    navigationBar.ShowLearningLibraryView(id);
                }
                else if (resourceKeyCode.Count() >= 4)
                {
                    LearningLibraryDTO dto = GetContentIdForLibraryId(resourceKeyCode.GetItem(3));
                    if (dto != null)
                    {
                        // When the premix-insulin check holds, a dialog is shown instead of the
                        // lesson; otherwise the lesson opens by the record's LibraryItemId with
                        // the fixed argument 3.
                        boolean showStatus = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
                        if (showStatus)
                            navigationController.ShowLessonDataNotAvailableDialog();
                        else
                            navigationController.NavigateToLessonView(dto.LibraryItemId, 3);
                    }
                }
                // True once "resources" matched, regardless of which branch ran or whether a
                // record existed.
                return true;
            }
        }

        return false;
    }

    public static String PrepareURL(String urlToOpen)
    {
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();

        if (stringService.IsContains(urlToOpen, "href"))
        {
            // Starts at the last "href", so with several links only the final one decides the
            // substitutions. Splitting by the double quote then puts the quoted URL at index 1.
            String contentURL = stringService.SubString(urlToOpen, stringService.LastIndexOf(urlToOpen, "href"), stringService.GetStringLength(urlToOpen) - 1);
            contentURL = stringService.SplitString(contentURL, "\"").GetItem(1);

            if (stringService.IsContains(contentURL, "#/resources/"))
            {
                IStringList applink = stringService.SplitString(contentURL, "/");
                contentURL = applink.GetItem(applink.Count() - 1);
                IStringList resourceKeyCode;
                // Here application id 2 gets the escaped pattern and every other id the literal
                // one, whereas the two navigation methods test for id 1.
                if (factory.GetApplicationId() == 2)
                    resourceKeyCode = stringService.SplitString(contentURL, "\\|");
                else
                    resourceKeyCode = stringService.SplitString(contentURL, "|");
                // Piece 0 names the resource category that selects the branch below. Unknown
                // categories leave the text untouched.
                String resourceKey = resourceKeyCode.GetItem(0);

                if (stringService.IsEqual(resourceKey, "healthyrecipes"))
                {
                    // Recipes, living-with-diabetes and library entries all take the library id at
                    // index 2 and fill only image and title.
                    if (resourceKeyCode.Count() == 3)
                    {
                        LearningLibraryDTO libraryDTO = AppLinkController.GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                        if (libraryDTO != null)
                        {
                            String imageURL = LearningLibraryController.getImageUrl(libraryDTO.ImageUrl);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceImageURL$", imageURL);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceTitle$", libraryDTO.Title);
                        }
                    }
                }
                else if (stringService.IsEqual(resourceKey, "livingwithdiabetes"))
                {
                    if (resourceKeyCode.Count() == 3)
                    {
                        LearningLibraryDTO libraryDTO = AppLinkController.GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                        if (libraryDTO != null)
                        {
                            String imageURL = LearningLibraryController.getImageUrl(libraryDTO.ImageUrl);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceImageURL$", imageURL);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceTitle$", libraryDTO.Title);
                        }
                    }
                }

                else if (stringService.IsEqual(resourceKey, "diabeteslibrary"))
                {
                    if (resourceKeyCode.Count() == 3)
                    {
                        LearningLibraryDTO libraryDTO = AppLinkController.GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                        if (libraryDTO != null)
                        {
                            String imageURL = LearningLibraryController.getImageUrl(libraryDTO.ImageUrl);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceImageURL$", imageURL);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceTitle$", libraryDTO.Title);
                        }
                    }
                }
                else if (stringService.IsEqual(resourceKey, "diabetesvideos"))
                {
                    if (resourceKeyCode.Count() == 3)
                    {
                        LearningLibraryDTO libraryDTO = AppLinkController.GetContentIdForLibraryId(resourceKeyCode.GetItem(2));
                        if (libraryDTO != null)
                        {
                            String imageURL = LearningLibraryController.getImageUrl(libraryDTO.ImageUrl);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceImageURL$", imageURL);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceTitle$", libraryDTO.Title);
                            // Only videos also fill a run time, taken from the record's
                            // Description field.
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$VideoRunTime$", libraryDTO.Description);
                        }
                    }
                }
                else if (stringService.IsEqual(resourceKey, "curriculum"))
                {
                    // Curriculum links need four or more pieces. The id at index 3 resolves
                    // through the library record to a lesson, whose image and title are used.
                    if (resourceKeyCode.Count() >= 4)
                    {
                        LessonDTO dto = AppLinkController.GetCurriculumLesson(resourceKeyCode.GetItem(3));
                        if (dto != null)
                        {
                            String imageURL = LearningLibraryController.getImageUrl(dto.ImageUrl);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceImageURL$", imageURL);
                            urlToOpen = stringService.ReplaceAll(urlToOpen, "$ResourceTitle$", dto.Title);
                        }
                    }
                }
            }
        }

        // Returns the input unchanged when the category is unknown, the piece count does not match
        // or no record is found.
        return urlToOpen;
    }

    /**
     * Must be called before IsNavigatingToInternalView can navigate. The controller's view is cast
     * to INavigationBar, so a view of any other type throws ClassCastException here.
     */
    public static void setNavigationController(NavigationBarController navController)
    {
        navigationController = navController;
        navigationBar = (INavigationBar) navController.GetView();
    }

}
