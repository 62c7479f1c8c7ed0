/*
 * Pager adapter that builds one page per lesson, chosen by lesson.Type: types 6 and 5 render a
 * linked card for an article or living-with-diabetes record in the WebView, type 1 loads a slide
 * image plus HTML content, type 2 shows a video thumbnail that opens the player, and type 3 builds
 * a radio-button quiz. Image addresses are a download base, the platform label, an optional "dpp/"
 * segment and the item's ImageUrl, resized to the image view's width. Quiz state lives on the
 * adapter rather than on a page, and choosing an answer calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, that call makes the ViewPager rebuild its pages, so each
 * quiz page is redrawn from the shared index and feedback. Other type values toggle no section and
 * keep the layout defaults.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.controllers.LessonController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.QuizModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class LessonViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final IWDObjectList lessons;
    private final LessonController lessonController;
    private static final String TAG = "LessonViewPagerAdapter";
    /**
     * Index of the chosen quiz answer, -1 until one is picked; it is shared by all pages, so every
     * quiz page built afterwards checks the radio button at this index.
     */
    private int selectedAnswerIndex = -1;
    /**
     * Becomes true on the first answer and is never reset here; while true, every quiz page that
     * is built shows the controller's feedback message and correct answer.
     */
    private boolean answered;
    /**
     * When true, types 6, 5 and 1 leave out the "dpp/" image segment even with the curriculum flag
     * on; type 2 does not read it.
     */
    private boolean isDppLesson;

    /**
     * Points at the answer container of the page inflated most recently; instantiateItem reassigns
     * it before calling populateAnswerChoices, and that order must be kept so the choices land in
     * the page being built.
     */
    private LinearLayout answerChoicesLayout;

    /**
     * A snapshot taken in the constructor, so a later change to the curriculum setting only
     * affects adapters created after it.
     */
    private boolean dppCurriculumEnabled = false;


    /**
     * Keeps the lesson list and the controller, which is used for detail lookups, quiz data and
     * answer and video callbacks, and reads the curriculum flag once.
     */
    public LessonViewPagerAdapter(final Context context, final IWDObjectList lessons, final LessonController lessonController, boolean isDppLesson) {
        this.context = context;
        this.lessons = lessons;
        this.lessonController = lessonController;
        this.isDppLesson = isDppLesson;
        if (AppSupportResource.IsDppCurriculumEnabled()) {
            dppCurriculumEnabled = true;
        }
    }

    @Override
    public int getCount() {
        return lessons.Count();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Each item in the list must be a LessonDTO, or this cast throws.
        final LessonDTO lesson = (LessonDTO)lessons.GetItem(position);

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // just before it is returned.
        final View v = layoutInflater.inflate(R.layout.lesson_view_pager_item_view, container, false);

        final RelativeLayout imageLayout = v.findViewById(R.id.relative_layout_for_slide_image);
        // Only the first page gets the spoken "page one of N" label; with 5 lessons it ends in "
        // 5".
        if (position == 0) {
            AccessibilityHandler.setAccessibilityTextForView(imageLayout,context.getString(R.string.ACD_for_page_one_of) + " "+ lessons.Count());
        }

        final ImageView slideImageView = v.findViewById(R.id.lesson_view_pager_item_image_view);
        final ProgressBar slideImageProgressBar = v.findViewById(R.id.lesson_slide_image_view_progressbar);

        final WebView slideDescriptionWebView = v.findViewById(R.id.lesson_view_pager_item_slide_description);
        slideDescriptionWebView.setBackgroundColor(Color.WHITE);
        AccessibilityHandler.setAccessibilityTextForView(slideDescriptionWebView, context.getString(R.string.ACD_for_web_view));

        final FrameLayout slideImageFrameLayout = v.findViewById(R.id.lesson_slide_image_view_framelayout_for_itself);


        final RelativeLayout videoLayout = v.findViewById(R.id.relative_layout_for_slide_video);
        final ImageView slideVideoImageView = v.findViewById(R.id.lesson_video_view_imageview_for_video_thumbnail);
        final TextView viewedStatus = v.findViewById(R.id.lesson_video_view_textview_for_viewed_status);
        final TextView slideTitle = v.findViewById(R.id.lesson_video_view_textview_for_video_title);
        final TextView slideDuration = v.findViewById(R.id.lesson_video_view_textview_for_video_duration);
        final TextView slideVideoDescription = v.findViewById(R.id.lesson_video_view_textview_for_video_description);
        final ProgressBar videoViewProgressBar = v.findViewById(R.id.lesson_video_view_progressbar);
        final ImageView playImageView = v.findViewById(R.id.lesson_video_view_imageview_for_play_button);

        final RelativeLayout quizLayout = v.findViewById(R.id.relative_layout_for_slide_quiz);

        final TextView question = v.findViewById(R.id.lesson_quiz_view_question);

        // Overwrites the shared field with this page's container, which populateAnswerChoices then
        // fills for a quiz page.
        answerChoicesLayout = v.findViewById(R.id.lesson_quiz_view_linear_layout_for_answer_choices);
        final TextView correctAnswer = v.findViewById(R.id.lesson_quiz_view_correct_answer_text_view);
        final TextView wrongAnswer = v.findViewById(R.id.lesson_quiz_view_feedback_message);

        // Feedback views stay silent for screen readers until an answer exists; the answered
        // branch switches them back on.
        AccessibilityHandler.SetImportantForAccessibility(correctAnswer, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(wrongAnswer, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

    final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
    final IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        // Type 6 shows an article as a card in the WebView instead of the native image views.
        if( lesson.Type == 6 ) {
            final ArticleDTO article = lessonController.GetArticle(lesson.ResourceID);

            // The address is built only when the article has an ImageUrl; otherwise nothing is
            // appended, and the img tag gets whatever this string returns.
            final IMutableString imageFullPath = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

            videoLayout.setVisibility( View.GONE );
            quizLayout.setVisibility( View.GONE );
            imageLayout.setVisibility( View.VISIBLE );


            if(!stringService.IsNullOrEmpty(article.ImageUrl)) {
                // The dpp path puts "dpp/" between the platform label and article.ImageUrl. With
                // label L and image a.png it ends in "L/dpp/a.png"; the other branch ends in
                // "L/a.png".
                if (dppCurriculumEnabled && !isDppLesson) {
                    imageFullPath.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString("dpp/").AppendString(article.ImageUrl);
                } else {
                    imageFullPath.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString(article.ImageUrl);
                }
            }

            // The native image views are hidden here because the card's image is drawn by the HTML
            // img tag.
            slideImageView.setVisibility( View.GONE );
            slideImageFrameLayout.setVisibility( View.GONE );

            String htmlString = "<html><head>"
                    + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\">"
                    + "</head>";
            String body = htmlString + "<body>";
          // lesson.Content goes in raw, so its markup is rendered, while the link, image address
          // and title pass through htmlText and appear as literal text.
          body += "<div class=\"rtfb-atricle-content-wrp\">"
                    + "<p>" + lesson.Content + "</p>"
                    + "<div class=\"atr-title-img-wrp\">"
                    + "<a href=\"" + htmlText(lesson.ResourcePath) + "\">"
                    + "<div class=\"atr-img-video-wrp\">"
                    + "<img src=\"" + htmlText(imageFullPath.ReturnString()) + "\"  style=\"\">"
                    + "</div>"
                    + "<h3>" + htmlText(article.Title) + "</h3>"
                    + "</a>"
                    + "</div>"
                    + "</div></body></html>";

            slideDescriptionWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8",null);

            slideDescriptionWebView.getSettings().setAllowFileAccess(true);
            slideDescriptionWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    //Keep the WebView in place; open external links outside it.
                    if (!AppLinkController.IsNavigatingToInternalView(url)) {
                        // Links the controller does not report as internal go to whatever app
                        // handles them; this method takes no further action for internal ones.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the start work from a context that is not an Activity, and
                        // EXCLUDE_FROM_RECENTS keeps the opened task out of the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startLinkActivity(intent);
                    }

                    // Returning true for every URL stops the WebView from loading any link itself,
                    // whether or not it was sent to another app.
                    return true;
                }
            });

        }
        else if (lesson.Type == 5) {
            // Type 5 follows the type 6 card layout; if the record is not found, no section
            // visibility is changed and the page keeps its layout defaults.
            final LivingWithDiabetesDTO livingWithDiabetes = lessonController.GetLivingWithDiabetes(lesson.ResourceID);

            if(null != livingWithDiabetes) {
            final IMutableString imageFullPath = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

            videoLayout.setVisibility( View.GONE );
            quizLayout.setVisibility( View.GONE );
            imageLayout.setVisibility( View.VISIBLE );


            if(!stringService.IsNullOrEmpty(livingWithDiabetes.ImageUrl)) {
                if (dppCurriculumEnabled && !isDppLesson) {
                    imageFullPath.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString("dpp/").AppendString(livingWithDiabetes.ImageUrl);
                } else {
                    imageFullPath.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString(livingWithDiabetes.ImageUrl);
                }
            }

            slideImageView.setVisibility( View.GONE );
            slideImageFrameLayout.setVisibility( View.GONE );

            String htmlString = "<html><head>"
                    + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\">"
                    + "</head>";
            String body = htmlString + "<body>";
            body += "<div class=\"rtfb-atricle-content-wrp\">"
              + "<p>" + lesson.Content + "</p>"
              + "<div class=\"atr-title-img-wrp\">"
              + "<a href=\"" + htmlText(lesson.ResourcePath) + "\">"
              + "<div class=\"atr-img-video-wrp\">"
              + "<img src=\"" + htmlText(imageFullPath.ReturnString()) + "\"  style=\"\">"
              + "</div>"
              + "<h3>" + htmlText(livingWithDiabetes.Title) + "</h3>"
              + "</a>"
              + "</div>"
              + "</div></body></html>";

            slideDescriptionWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8",null);

            slideDescriptionWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    //Keep the WebView in place; open external links outside it.
                    if (!AppLinkController.IsNavigatingToInternalView(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startLinkActivity(intent);
                    }

                    return true;
                }
            });
            }
        }
        else if(lesson.Type == 1) {

            videoLayout.setVisibility( View.GONE );
            quizLayout.setVisibility( View.GONE );
            imageLayout.setVisibility( View.VISIBLE );

            if(!stringService.IsNullOrEmpty(lesson.ImageUrl)) {
                final IMutableString imageURL = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

                if (dppCurriculumEnabled && !isDppLesson) {
                    imageURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString("dpp/").AppendString(lesson.ImageUrl);
                } else {
                    imageURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString(lesson.ImageUrl);
                }

                // The load waits for the callback's width, which sets the size requested from the
                // resize service; while it waits, the progress bar stays visible.
                ViewUtils.getViewWidth(slideImageView, width ->
                        loadImageWithProgress(imageURL, slideImageView, slideImageProgressBar, width)
                );
            }

            // The inline style adds body padding, a font size and a link colour on top of the
            // shared stylesheet, and the content is placed into the body unescaped.
            String htmlString = "<html><head>"
                    + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\">"
                    + "<style type=\"text/css\">"
                    + "body{font-size: 17px; padding:0 17px 12px 17px;}"
                    + "a{color:#398de3;text-decoration: none;}"
                    + "</style></head>";
            String body = htmlString + "<body>" + lesson.Content + "</body></html>";

            slideDescriptionWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8",null);

            slideDescriptionWebView.getSettings().setAllowFileAccess(true);
            slideDescriptionWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    //Keep the WebView in place; open external links outside it.
                    if (!AppLinkController.IsNavigatingToInternalView(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startLinkActivity(intent);
                    }

                    return true;
                }
            });

        }
        else if(lesson.Type == 2) {

            imageLayout.setVisibility( View.GONE );
            quizLayout.setVisibility( View.GONE );

            videoLayout.setVisibility( View.VISIBLE );

            // The spinner shows and the play button stays hidden until the thumbnail arrives; if
            // the video has no ImageUrl, no load starts, so this state stays.
            videoViewProgressBar.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);


            // If no video is found for the ResourceID, only the spinner state above is applied.
            final VideoDTO video = lessonController.GetVideoDTO(lesson.ResourceID);

            if(null != video) {

            if(!stringService.IsNullOrEmpty(video.ImageUrl)) {
                final IMutableString imageURL = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

                // Unlike the other types, this check ignores isDppLesson, so "dpp/" is added
                // whenever the curriculum flag is on.
                if (dppCurriculumEnabled) {
                    imageURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString("dpp/").AppendString(video.ImageUrl);
                } else {
                    imageURL.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/')
                            .AppendString(video.ImageUrl);
                }

                ViewUtils.getViewWidth(slideVideoImageView, width ->
                        loadImageWithReveal(imageURL, slideVideoImageView, videoViewProgressBar, playImageView, width)
                );
            }

            // A ReadUnreadStatus of 1 shows the viewed label; any other value hides it.
            if(video.ReadUnreadStatus == 1) {
                viewedStatus.setVisibility(View.VISIBLE);
            } else {
                viewedStatus.setVisibility(View.GONE);
            }

            /* Accessibility code for image video and video duration */
            AccessibilityHandler.setAccessibilityTextForImageView(slideVideoImageView,video.Title + "video");

            // A tap marks the video viewed and opens the player; see onVideoThumbnailClick.
            slideVideoImageView.setOnClickListener((v1) -> {
                onVideoThumbnailClick(viewedStatus, video, v1);
            });

            slideTitle.setText(video.Title);
            slideDuration.setText(video.Duration);
            // The spoken duration replaces the first colon with the minutes word and appends the
            // seconds word, so "3:25" is read as "3", the minutes string, "25" and the seconds
            // string.
            AccessibilityHandler.setAccessibilityTextForTextView(slideDuration,video.Duration.replaceFirst(":",context.getResources().getString(R.string.ACD_for_minutes)) + context.getResources().getString(R.string.ACD_for_seconds));


            if (lesson.Content != null) {
                slideVideoDescription.setVisibility(View.VISIBLE);
                // The content gets bullets added, is turned into styled text, and
                // LinkMovementMethod makes any links in it tappable.
                slideVideoDescription.setText(WebUtils.fromHtml(WebUtils.addBullet(lesson.Content)));

                slideVideoDescription.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                slideVideoDescription.setVisibility(View.GONE);
            }
            }
        } else if (lesson.Type == 3) { //Quiz

            imageLayout.setVisibility( View.GONE );
            videoLayout.setVisibility( View.GONE );

            quizLayout.setVisibility( View.VISIBLE );

            final LessonController lController = this.lessonController;

            if (lController != null) {
                // For a quiz, lesson.Content holds the source that the controller parses into a
                // question and answer list.
                final QuizModel quizModel = lController.GetQuizModel(lesson.Content);
                final IStringList answerchoices = quizModel.answers;

                quizLayout.setVisibility( View.VISIBLE );

                question.setText(quizModel.question);

                populateAnswerChoices(answerchoices);

            }

            // The answered flag belongs to the adapter, so after one answer every quiz page
            // rebuilt by notifyDataSetChanged shows feedback.
            if(answered) {

                wrongAnswer.setText(this.lessonController.mQuizFeedbackMessage);
                // The correct-answer view shows the label first, with the controller's stored
                // correct answer appended to it.
                correctAnswer.setText(context.getResources().getString(R.string.CURRICULUM_QUIZ_ANSWER_LABEL));

                correctAnswer.append(this.lessonController.mQuizCorrectAnswer);

                AccessibilityHandler.SetImportantForAccessibility(correctAnswer, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                AccessibilityHandler.SetImportantForAccessibility(wrongAnswer, View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                //Move accessibility focus to the answer after a short delay.
                AccessibilityHandler.setForceFocusViewWithInterval(correctAnswer, 200);


            } else {
                // Feedback is cleared explicitly so a page built before any answer shows no text.
                correctAnswer.setText("");
                wrongAnswer.setText("");
            }

        }
        // The view is also the key object returned to the ViewPager, which isViewFromObject relies
        // on when it compares by identity.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        try {
            // instantiateItem returns a View, so the cast only fails for some other key object,
            // and that failure is logged rather than thrown.
            container.removeView((View)object);
        } catch (ClassCastException ce) {
            RemoteLogger.e(TAG, "ClassCastException: " + ce.getMessage());
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity match, because the page view itself is the key object.
        return view == object;
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild each page on notifyDataSetChanged,
        // which is how a chosen answer redraws the quiz.
        return POSITION_NONE;
    }

    /**
     * Used for the href, the img src and the title in the card HTML, so those values cannot add
     * markup.
     */
    private static String htmlText(String value) {
        // A null value becomes the text "null". Special characters are entity-encoded, so "a<b"
        // becomes "a&lt;b".
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void loadImageWithProgress(IMutableString imageURL, ImageView imageView,
                                       ProgressBar progressBar, int imageWidth) {
        // The full image address is rewritten into a resized-image URL for the measured width
        // before it is loaded.
        String imageSizePath = ResizedImageDownloadUrl.GetUrl(imageWidth, imageURL.ReturnString());
        // The progress bar is hidden on both success and failure.
        ImageLoader.load(this.context, imageView, imageSizePath, new ProgressHidingCallback(this, progressBar));
    }

    private void loadImageWithReveal(IMutableString imageURL, ImageView imageView,
                                     ProgressBar progressBar, ImageView revealImageView, int imageWidth) {
        String imageSizePath = ResizedImageDownloadUrl.GetUrl(imageWidth, imageURL.ReturnString());
        // The progress bar is hidden and the play button shown only when the thumbnail loads; on
        // failure both stay as they were.
        ImageLoader.load(this.context, imageView, imageSizePath,
                new ImageRevealCallback(this, progressBar, revealImageView));
    }

    /**
     * Marks the video viewed on screen before the controller is told, and then opens the player
     * with an id taken from the URL.
     */
    private void onVideoThumbnailClick(TextView viewedStatus, VideoDTO video, View v1) {
        viewedStatus.setVisibility(View.VISIBLE);
        lessonController.OnVideoImageClick(video);

        String[] videoPath = video.Url.split("/");
        //Take the last path segment and drop everything after its first dot
        String[] videoId = (videoPath[videoPath.length - 1].split("\\."));

        // For a Url ending in "/123456.m3u8", the last segment "123456.m3u8" yields "123456", and
        // the player receives that id under the "url" key rather than the full address; a Url with
        // no slash is taken whole.
        Intent intent = new Intent(context, VimeoPlayerActivity.class);
        intent.putExtra("url", videoId[0]);
        context.startActivity(intent);
    }

    /**
     * Reads the choice index from the button's tag, reports it to the controller, and sets
     * answered so the rebuilt pages show feedback.
     */
    private void onAnswerSelected(RadioButton radioButton, View v) {
        selectedAnswerIndex = (int)radioButton.getTag();
        lessonController.OnAnswerOptionClickWithIndex(selectedAnswerIndex);
        answered = true;
        // Pages are rebuilt through POSITION_NONE, so the checked button and the feedback come
        // from the shared fields rather than from the old views.
        notifyDataSetChanged();
    }

    /**
     * A tap on the answer text follows the same path as a tap on its radio button, using the radio
     * button's tag.
     */
    private void onAnswerLabelClicked(RadioButton radioButton, View v) {
        selectedAnswerIndex = (int)radioButton.getTag();
        lessonController.OnAnswerOptionClickWithIndex(selectedAnswerIndex);
        answered = true;
        notifyDataSetChanged();
    }

    private void populateAnswerChoices(IStringList answerchoices) {
        // Clears earlier rows so the choices are not added twice if this is called again for the
        // same container.
        answerChoicesLayout.removeAllViews();

        TextView answerTextView;
        for(int i = 0; i < answerchoices.Count(); i++) {

            View answerChoiceItemView = View.inflate(context, R.layout.lesson_quiz_answer_choices_item_view, null);

            final RadioButton radioButton = answerChoiceItemView.findViewById(R.id.lesson_quiz_answer_choices_item_radio_button_to_select);
            answerTextView = answerChoiceItemView.findViewById(R.id.lesson_quiz_answer_choices_item_answer);
            // Both views carry index i, and the click handlers read the radio button's tag, so
            // either tap selects the same answer.
            radioButton.setTag(i);
            answerTextView.setTag(i);

            // The checked state comes from the shared index; after the third choice (index 2) is
            // picked, the third button on each rebuilt quiz page is checked.
            radioButton.setChecked(selectedAnswerIndex == i);

            // Links the text to its radio button for accessibility services, so the pair is
            // announced as one control.
            answerTextView.setLabelFor(radioButton.getId());

            radioButton.setOnClickListener(v -> onAnswerSelected(radioButton, v));

            answerTextView.setOnClickListener(v -> onAnswerLabelClicked(radioButton, v));
            answerTextView.setText(answerchoices.GetItem(i).trim());

            answerChoicesLayout.addView(answerChoiceItemView);
        }
    }

    /**
     * Public way for callers to rebuild the pages after the lesson data or the controller's quiz
     * state changes.
     */
    public void updateDataSet() {
        notifyDataSetChanged();
    }

    /** Opens an outside link; a link that no installed app handles leaves the page as it is. */
    private void startLinkActivity(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; stay on the page.
        }
    }
}
