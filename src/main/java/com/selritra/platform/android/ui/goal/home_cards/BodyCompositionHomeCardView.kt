/*
 * Shows a body composition goal as a home-screen card: it inflates its layout, creates and
 * registers a BodyCompositionGoalHomeCardController, and then fills its views from the
 * IBodyCompositionGoalHomeCardView callbacks made on it. The init block builds the controller
 * before loadUi, because loadUi binds every view and only then calls OnViewLoaded, so callbacks
 * that follow find their lateinit fields already set. ShowCardDetail fills the header,
 * ShowTrackingProgressView spreads one to three tracking entries over three check slots, and
 * ShowGoalCompletionView swaps the data area for a completion message. Taps are passed back to the
 * controller, and it can in turn call NavigateToGoalDetailsView or NavigateToAddData to start an
 * activity from the hosting Activity.
 */
package com.selritra.platform.android.ui.goal.home_cards

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selritra.android.core.DsmApplication
import com.selritra.framework.IWDObjectList
import com.selritra.mobile.core.mvp.Presenter
import com.selritra.mobile.diabetes.controllers.BodyCompositionGoalHomeCardController
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionTrackingModel
import com.selritra.mobile.diabetes.views.IBodyCompositionGoalHomeCardView
import com.selritra.platform.android.R
import com.selritra.platform.android.ui.customcomponents.LatoTextView
import com.selritra.platform.android.ui.goal.BodyCompositionEntryActivity
import com.selritra.platform.android.ui.goal.BodyCompositionGaolMyProgressActivity
import com.selritra.platform.android.util.AccessibilityHandler
import com.selritra.platform.android.util.DateUtils

/**
 * The context must be an Activity, since init casts it to one and a different Context type throws
 * ClassCastException there; the goal detail is kept only to hand to the controller.
 */
class BodyCompositionHomeCardView @JvmOverloads constructor(
    context: Context, patientGoalDetailDTO: PatientGoalDetailDTO
) : RelativeLayout(context), IBodyCompositionGoalHomeCardView {

    /**
     * Inflated without a parent and attached to this RelativeLayout at the end of init.
     */
    private var rootView: View
    private lateinit var GoalDurationTv: LatoTextView
    /**
     * Unlike the other bound views this one is public and nullable, so writes to it go through
     * safe calls.
     */
    var goalTitle: LatoTextView? = null
    private lateinit var goalImage: ImageView
    private lateinit var checkOneTv: LatoTextView
    private lateinit var checkTwoTv: LatoTextView
    private lateinit var checkThreeTv: LatoTextView
    private lateinit var checkOneDateTv: LatoTextView
    private lateinit var checkTwoDateTv: LatoTextView
    private lateinit var checkThreeDateTv: LatoTextView
    private lateinit var Viewdetailstv: LatoTextView
    private lateinit var ChekedImageOne: ImageView
    private lateinit var ChekedImageTwo: ImageView
    private lateinit var ChekedImageThree: ImageView
    private lateinit var mGoalCompletionLayout: ConstraintLayout
    private lateinit var mGoalDataLayout: LinearLayout
    private lateinit var parentLayout: ConstraintLayout

    /**
     * Stays null until loadController runs, and GetPresenter throws if called before that because
     * it uses a non-null assertion.
     */
    private var controller: BodyCompositionGoalHomeCardController? = null

    /**
     * Overwritten with each entry in the first loop of ShowTrackingProgressView, so afterwards it
     * holds the last entry of the list.
     */
    private lateinit var bodyCompositionTrackingModel: BodyCompositionTrackingModel
    private var application: DsmApplication? = null
    private lateinit var mCheckOneView: LinearLayout
    private lateinit var mCheckTwoView: LinearLayout
    private lateinit var mCheckThreeView : LinearLayout

    private var activity : Activity? = null
    /**
     * Set from the constructor argument before loadController reads it; moving the assignment
     * below that call would give the controller null.
     */
    private var patientGoalDetail: PatientGoalDetailDTO? = null

    init {
        // The order of these steps matters: the controller must exist before loadUi triggers
        // OnViewLoaded, and the views are bound before the root view is attached.
        rootView = inflate(context, R.layout.body_composition_home_card_view, null)
        // Also used as the package source for drawable lookups and as the starting point for every
        // navigation intent.
        activity = context as Activity?
        application = DsmApplication.getInstance()
        patientGoalDetail = patientGoalDetailDTO
        loadController()
        loadUi(rootView)
        addView(rootView)
    }

    override fun GetClassName(): String {
        return "BodyCompositionHomeCardView"
    }

    override fun GetPresenter(): Presenter {
        return controller!!
    }

    fun loadController() {
        controller =
            BodyCompositionGoalHomeCardController(this, patientGoalDetail)
        // Registered with the application under a fixed string key, so a second card built this
        // way registers its own controller under the same key.
        application?.registerController("BodyCompositionGoalHomeCardController", controller)
    }

    fun loadUi(view: View) {
        GoalDurationTv = view.findViewById(R.id.body_compostion_tv_date)
        goalTitle = view.findViewById(R.id.body_compostion_goal_title)
        goalImage = view.findViewById(R.id.body_compostion_goal_icon)
        checkOneTv = view.findViewById(R.id.check_one_tv)
        checkTwoTv = view.findViewById(R.id.check_two_tv)
        checkThreeTv = view.findViewById(R.id.check_three_tv)
        checkOneDateTv = view.findViewById(R.id.subtitle_one_tv)
        checkTwoDateTv = view.findViewById(R.id.subtitle_two_tv)
        checkThreeDateTv = view.findViewById(R.id.subtitle_three_tv)
        Viewdetailstv = view.findViewById(R.id.view_details_tv)
        ChekedImageOne = view.findViewById(R.id.cheked_image_one)
        ChekedImageTwo = view.findViewById(R.id.cheked_image_two)
        ChekedImageThree = view.findViewById(R.id.cheked_image_three)
        mGoalCompletionLayout = view.findViewById(R.id.weight_goal_completion_layout)
        mGoalDataLayout = view.findViewById(R.id.weight_goal_data_layout)
        mCheckOneView = view.findViewById(R.id.check_one_view)
        mCheckTwoView = view.findViewById(R.id.check_two_view)
        mCheckThreeView = view.findViewById(R.id.check_three_view)
        parentLayout = view.findViewById(R.id.parent_layout_view)

        // Called last so that any view callback the controller makes in response meets fully bound
        // views.
        controller?.OnViewLoaded()
    }

    override fun OnDestroy() {}

    override fun ShowCardDetail(bodyCompositionTrackingModel: BodyCompositionTrackingModel) {

        goalTitle?.text = bodyCompositionTrackingModel.GoalTitle
        // The raw duration is shown as visible text, and a converted date range is set as the
        // accessibility text only when the duration is non-empty.
        GoalDurationTv.setText(bodyCompositionTrackingModel.GoalDuration)
        if (!TextUtils.isEmpty(bodyCompositionTrackingModel.GoalDuration)) AccessibilityHandler.setAccessibilityTextForTextView(
            GoalDurationTv,
            DateUtils.convertDateRange(bodyCompositionTrackingModel.GoalDuration)
        )
        // The goal icon is left out of accessibility, so screen readers move from the title and
        // dates straight to the other controls.
        AccessibilityHandler.SetImportantForAccessibility(goalImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // The drawable is resolved by name at runtime through getIdentifier, which returns 0 when
        // no drawable has that name.
        goalImage.setImageResource(
            resources.getIdentifier(
                bodyCompositionTrackingModel.ImageSourceId,
                "drawable",
                activity?.packageName
            )
        )
        // Setting a listener replaces any earlier one, so repeated calls do not stack handlers.
        Viewdetailstv.setOnClickListener {
            controller?.OnCardClick()
        }
    }


    override fun NavigateToGoalDetailsView(goalType: Int) {
        val intent = Intent(activity, BodyCompositionGaolMyProgressActivity::class.java)
        // The goal type is passed under the "INTENT_GOAL_TYPE" key, which the progress screen must
        // read with the same key.
        intent.putExtra("INTENT_GOAL_TYPE", goalType)
        activity?.startActivity(intent)
    }

    override fun ShowTrackingProgressView(checkList: IWDObjectList) {
        val listLength: Int
        listLength = checkList.Count()

        // Index 0 goes to slot one, index 1 to slot two and every higher index to slot three; with
        // three items, i=2 writes checkThreeDateTv, while a fourth item would overwrite that same
        // slot.
        for(i in 0 until listLength){
            // The safe cast followed by a non-null assertion throws when an item is not a
            // BodyCompositionTrackingModel.
            bodyCompositionTrackingModel = (checkList.GetItem(i) as? BodyCompositionTrackingModel)!!

            when(i){
                0 -> {
                    if (!TextUtils.isEmpty(bodyCompositionTrackingModel.GoalDuration)) AccessibilityHandler.setAccessibilityTextForTextView(checkOneDateTv, DateUtils.convertDateRange(bodyCompositionTrackingModel.GoalDuration))
                }

                1 -> {
                    if (!TextUtils.isEmpty(bodyCompositionTrackingModel.GoalDuration)) AccessibilityHandler.setAccessibilityTextForTextView(checkTwoDateTv, DateUtils.convertDateRange(bodyCompositionTrackingModel.GoalDuration))
                }

                else -> {
                    if (!TextUtils.isEmpty(bodyCompositionTrackingModel.GoalDuration)) AccessibilityHandler.setAccessibilityTextForTextView(checkThreeDateTv, DateUtils.convertDateRange(bodyCompositionTrackingModel.GoalDuration))
                }
            }
        }

        // Only counts of 1, 2 and 3 change the slots, so an empty list or one longer than three
        // leaves the slots as an earlier call set them.
        when (checkList.Count()) {

            1 -> {
                // A single entry goes in the middle slot; the outer slots are INVISIBLE rather
                // than GONE, so they still take up space and the entry stays centred.
                mCheckOneView.visibility = View.INVISIBLE
                mCheckTwoView.visibility = View.VISIBLE
                mCheckThreeView.visibility = View.INVISIBLE

                val marginParams2 =
                    mCheckTwoView.layoutParams as ViewGroup.MarginLayoutParams
                // setMargins takes pixels, so these 200-pixel side margins are not scaled by
                // screen density.
                marginParams2.setMargins(200, 0, 200, 0)
                mCheckTwoView.layoutParams = marginParams2

                for (counter in 0..checkList.Count() - 1) {
                    val model = checkList.GetItem(counter) as? BodyCompositionTrackingModel
                    ChekedImageTwo.setImageResource(resources.getIdentifier(model?.ImageSourceId, "drawable", activity?.packageName ))
                    // The "feature" and "complete" check images are neither focusable nor
                    // announced, so only the other states stay reachable by screen readers.
                    if(model?.ImageSourceId.equals("goal_progress_card_check_feature") || model?.ImageSourceId.equals("goal_progress_card_check_complete")){
                        ChekedImageTwo.setFocusable(false)
                        ChekedImageTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    }
                    // The non-null assertion comes after the earlier safe calls, so a null model
                    // has already had its image looked up with a null name before this throws.
                    setCheckTextColor(checkTwoDateTv, model!!)
                    setCheckTextColor(checkTwoTv, model)
                    checkTwoDateTv.setText(model.GoalDuration)
                    checkTwoTv.setText(model.GoalTitle)
                    // Each listener captures its own model, so a tap tells the controller which
                    // entry was chosen.
                    ChekedImageTwo.setOnClickListener {
                        controller?.OnCheckClick(model)
                    }
                }
            }

            2 -> {
                mCheckOneView.visibility = View.VISIBLE
                mCheckTwoView.visibility = View.VISIBLE
                mCheckThreeView.visibility = View.INVISIBLE

                // The dp values are converted to pixels with the screen density; at a density of
                // 2.0, 8dp gives 16 pixels and 60dp gives 120 pixels.
                val scale : Float = resources.displayMetrics.density
                val marginParamsTakeTwoDpi = (60 * scale).toInt()
                val marginParamsDpi = (8 * scale).toInt()

                val marginParamsTwo =
                    mCheckTwoView.layoutParams as ViewGroup.MarginLayoutParams
                // The middle slot gets a small start margin and a wide end margin, which pulls the
                // two visible entries over to the left and middle.
                marginParamsTwo.setMargins(marginParamsDpi, 0, marginParamsTakeTwoDpi, 0)
                mCheckTwoView.layoutParams = marginParamsTwo

                for (counter in 0..checkList.Count() - 1) {
                    val model = checkList.GetItem(counter) as? BodyCompositionTrackingModel
                    // The loop index chooses the slot: entry 0 fills slot one and entry 1 fills
                    // slot two.
                    if(counter==0){
                        ChekedImageOne.setImageResource(resources.getIdentifier(model?.ImageSourceId, "drawable", activity?.packageName))
                        if(model?.ImageSourceId.equals("goal_progress_card_check_feature") || model?.ImageSourceId.equals("goal_progress_card_check_complete")){
                            ChekedImageOne.setFocusable(false)
                            ChekedImageOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                        }
                        setCheckTextColor(checkOneDateTv, model!!)
                        setCheckTextColor(checkOneTv, model)
                        checkOneDateTv.setText(model.GoalDuration)
                        checkOneTv.setText(model.GoalTitle)
                        ChekedImageOne.setOnClickListener {
                            controller?.OnCheckClick(model)
                        }
                    }
                    if(counter==1){
                        ChekedImageTwo.setImageResource(resources.getIdentifier(model?.ImageSourceId, "drawable", activity?.packageName ))
                        if(model?.ImageSourceId.equals("goal_progress_card_check_feature") || model?.ImageSourceId.equals("goal_progress_card_check_complete")){
                            ChekedImageTwo.setFocusable(false)
                            ChekedImageTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                        }
                        setCheckTextColor(checkTwoDateTv, model!!)
                        setCheckTextColor(checkTwoTv, model)
                        checkTwoDateTv.setText(model.GoalDuration)
                        checkTwoTv.setText(model.GoalTitle)
                        ChekedImageTwo.setOnClickListener {
                            controller?.OnCheckClick(model)
                        }
                    }
                }
            }

            // With three entries, all slots are shown and no margins are set, so any margins an
            // earlier one- or two-entry call gave the middle slot stay in place.
            3 -> {
                mCheckOneView.visibility = View.VISIBLE
                mCheckTwoView.visibility = View.VISIBLE
                mCheckThreeView.visibility = View.VISIBLE

                for (counter in 0..checkList.Count() - 1) {
                    val model = checkList.GetItem(counter) as? BodyCompositionTrackingModel
                    when (counter) {
                        0 -> {
                            // Here the assertion comes before any use, so every line after it in
                            // this branch works on a non-null model.
                            setCheckTextColor(checkOneDateTv, model!!)
                            setCheckTextColor(checkOneTv, model)
                            ChekedImageOne.setImageResource(resources.getIdentifier(model.ImageSourceId, "drawable", activity?.packageName ))
                            if(model.ImageSourceId.equals("goal_progress_card_check_feature") || model.ImageSourceId.equals("goal_progress_card_check_complete")){
                                ChekedImageOne.setFocusable(false)
                                ChekedImageOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                            }
                            checkOneDateTv.setText(model.GoalDuration)
                            checkOneTv.setText(model.GoalTitle)
                            ChekedImageOne.setOnClickListener {
                                controller?.OnCheckClick(model)
                            }
                        }
                        1 -> {
                            ChekedImageTwo.setImageResource(resources.getIdentifier(model?.ImageSourceId, "drawable", activity?.packageName ))
                            if(model?.ImageSourceId.equals("goal_progress_card_check_feature") || model?.ImageSourceId.equals("goal_progress_card_check_complete")){
                                ChekedImageTwo.setFocusable(false)
                                ChekedImageTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                            }
                            setCheckTextColor(checkTwoDateTv, model!!)
                            setCheckTextColor(checkTwoTv, model)
                            checkTwoDateTv.setText(model.GoalDuration)
                            checkTwoTv.setText(model.GoalTitle)
                            ChekedImageTwo.setOnClickListener {
                                controller?.OnCheckClick(model)
                            }
                        }
                        else -> {
                            ChekedImageThree.setImageResource(resources.getIdentifier(model?.ImageSourceId, "drawable", activity?.packageName ))
                            if(model?.ImageSourceId.equals("goal_progress_card_check_feature") || model?.ImageSourceId.equals("goal_progress_card_check_complete")){
                                ChekedImageThree.setFocusable(false)
                                ChekedImageThree.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                            }
                            setCheckTextColor(checkThreeDateTv, model!!)
                            setCheckTextColor(checkThreeTv, model)
                            checkThreeDateTv.setText(model.GoalDuration)
                            checkThreeTv.setText(model.GoalTitle)
                            ChekedImageThree.setOnClickListener {
                                controller?.OnCheckClick(model)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Current status takes priority over feature status, so an entry with both flags set gets the
     * theme color; an entry with neither flag gets the primary text color.
     */
    private fun setCheckTextColor(textView: LatoTextView, trackingModel: BodyCompositionTrackingModel) {
        if (trackingModel.IsCurrentStatus) {
            textView.setTextColor(resources.getColor(R.color.primary_theme_color))
        } else if (trackingModel.IsFeatureStatus) {
            textView.setTextColor(resources.getColor(R.color.primary_disabled_button_text_color))
        } else {
            textView.setTextColor(resources.getColor(R.color.primary_text_color))
        }
    }

    private fun setMarginForView(checkOneView : LinearLayout){
        val marginParamsOne = checkOneView.layoutParams as ViewGroup.MarginLayoutParams
        marginParamsOne.setMargins(45, 0, 0, 0)
        checkOneView.layoutParams = marginParamsOne
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun ShowGoalCompletionView() {
        mGoalDataLayout.visibility = View.GONE
        mGoalCompletionLayout.visibility = View.VISIBLE
        val completedTv = mGoalCompletionLayout.findViewById<TextView>(R.id.tv_goal_completion_message)
        completedTv.text = activity?.getString(R.string.body_composition_goal_completed)
        val tvSeeProgress = mGoalCompletionLayout.findViewById<LatoTextView>(R.id.see_your_progress)
        tvSeeProgress.visibility = View.VISIBLE
        // The whole completion area calls the same OnCardClick as the "view details" text, so the
        // tap's handling is left to the controller.
        mGoalCompletionLayout.setOnClickListener { controller?.OnCardClick() }
    }

    override fun NavigateToAddData(
        bodyCompositionTrackingModel: BodyCompositionTrackingModel, goalType: Int
    ) {
        val intent = Intent(activity, BodyCompositionEntryActivity::class.java)
        intent.putExtra("goalType", goalType)
        // The time stamp is added only for goal type 16 and only for an entry that is not current;
        // for example, a current entry of type 16 sends just the goal type.
        if(!bodyCompositionTrackingModel.IsCurrentStatus && goalType==16){
            intent.putExtra("timeStamp", bodyCompositionTrackingModel.ToDateInMilliSeconds)
        }
        activity?.startActivity(intent)
    }

    private fun setValues(goalTracking : BodyCompositionTrackingModel?){
        ChekedImageThree.setImageResource(resources.getIdentifier(goalTracking?.ImageSourceId, "drawable", activity?.packageName ))
        checkThreeDateTv.setText(goalTracking?.GoalDuration)
        checkThreeTv.setText(goalTracking?.GoalTitle)
        ChekedImageTwo.setOnClickListener(){ controller?.OnCheckClick(goalTracking) }
    }

}
