/*
 * Acts as the Android view for BodyCompositionEntryController and turns its callbacks into screen
 * changes. loadController builds the controller from intent extras and registers it, then loadUi
 * inflates the layout, wires clicks and text edits to the controller and finally calls
 * OnViewLoaded. The controller then calls back into the view methods to show one of three panels:
 * the body fat / muscle choice cards, the date-plus-value entry, or the pants fit slider. Dates
 * are picked in a separate DateTimePicker activity whose result returns through an activity result
 * launcher. The pants fit slider draws one number label per intList item and reads descriptions
 * from stringList by the same index as the seek bar progress.
 */
package com.selritra.platform.android.ui.goal

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.selritra.android.core.DsmActivity
import com.selritra.android.core.wrappers.DateTimeAdapter
import com.selritra.framework.IDateTime
import com.selritra.framework.IIntList
import com.selritra.framework.IStringList
import com.selritra.mobile.core.mvp.Presenter
import com.selritra.mobile.diabetes.controllers.BodyCompositionEntryController
import com.selritra.mobile.diabetes.views.IBodyCompositionEntryView
import com.selritra.platform.android.R
import com.selritra.platform.android.ui.NavigationBar
import com.selritra.platform.android.ui.customcomponents.CustomInputView
import com.selritra.platform.android.ui.customcomponents.LatoTextView
import com.selritra.platform.android.ui.elog.DateTimePicker
import com.selritra.platform.android.util.UIUtils

/**
 * Each Show* panel method sets the visibility of the panel views itself, so the controller can
 * switch panels at any time without a reset call in between.
 */
class BodyCompositionEntryActivity: DsmActivity(), IBodyCompositionEntryView {
    private lateinit var bodyCompositionEntryController: BodyCompositionEntryController
    private lateinit var navigationBar: NavigationBar
    private lateinit var bodyAndMuscleView: ConstraintLayout
    private lateinit var pantsFitView: LinearLayout
    private lateinit var parentLayout: ConstraintLayout
    private lateinit var dateInputView: CustomInputView
    private lateinit var bodyCompositionEntryInputView: CustomInputView
    private lateinit var bodyFatItemView: CardView
    private lateinit var bodyMuscleItemView: CardView
    private lateinit var bodyFatTv: TextView
    private lateinit var bodyMuscleTv: TextView

    /*Pant Fit View*/
    private lateinit var howMyPantsView: LinearLayout
    private lateinit var sliderNumberDescLayout: LinearLayout
    private lateinit var pantsFitSeekBar: SeekBar
    private lateinit var pipeMarkContainerLayout: LinearLayout
    /**
     * Assigned only in ShowPantsFitView, so reading it earlier throws
     * UninitializedPropertyAccessException; its values become the slider labels.
     */
    private lateinit var intList: IIntList
    /**
     * Indexed by slider progress in onSliderProgressChanged, so it must hold an item for every
     * index from 0 up to the seek bar max.
     */
    private lateinit var stringList: IStringList
    private lateinit var selectedSliderNumber: TextView
    private lateinit var selectedSliderNumberDesc: TextView
    private lateinit var pantFitTitle:LatoTextView
    private lateinit var pantFitDesc:LatoTextView
    /*Pant Fit View End*/

    private val dateTimePickerLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        mDsmApplication.setCurrentActivity(this)
        // Only an OK result is forwarded; a cancelled picker leaves the shown date as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // The non-null assertion throws if an OK result carries no intent; a missing extra
            // gives null, which is passed on to the controller as is.
            var dateTime = data!!.getParcelableExtra<DateTimeAdapter>("SelectedDateTimeInPicker")
            bodyCompositionEntryController.OnDateTimeSetButtonClick(dateTime)
        }
    }
    /**
     * Inside onCreate, loadController must run before loadUi, because loadUi attaches listeners
     * that call the controller and ends by calling OnViewLoaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadController()
        loadUi()
    }

    /**
     * Re-registers this screen as the current activity after any other returned result, as the
     * picker launcher's callback also does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDsmApplication.setCurrentActivity(this)
    }

    fun loadController() {
        val intent = intent
        // Both extras default to 0 when absent, and the controller receives those defaults
        // unchanged.
        val entryType = intent.getIntExtra("goalType", 0)
        val timeStamp = intent.getLongExtra("timeStamp", 0)
        bodyCompositionEntryController = BodyCompositionEntryController(this, entryType, timeStamp)
        // Registered with the application under a fixed string key, so a second instance of this
        // screen registers under the same key.
        mDsmApplication.registerController(
            "BodyCompositionEntryController",
            bodyCompositionEntryController
        )
    }

    fun loadUi() {
        setContentView(com.selritra.platform.android.R.layout.activity_body_composition_entry)

        navigationBar = findViewById(com.selritra.platform.android.R.id.global_app_header)
        parentLayout = findViewById(com.selritra.platform.android.R.id.parentLayout)

        bodyAndMuscleView = findViewById(com.selritra.platform.android.R.id.body_fat_and_musle_view)
        bodyFatItemView = findViewById(com.selritra.platform.android.R.id.body_fat_view)
        bodyMuscleItemView = findViewById(com.selritra.platform.android.R.id.body_muscle_view)
        bodyFatTv = findViewById(com.selritra.platform.android.R.id.body_fat_tv)
        bodyFatTv.setText(resources.getText(com.selritra.platform.android.R.string.body_fat_percentage))
        bodyMuscleTv = findViewById(com.selritra.platform.android.R.id.mascle_mass_tv)
        bodyMuscleTv.setText(resources.getText(com.selritra.platform.android.R.string.body_muscle_percentage))
        // The two cards only report which one was tapped; the controller decides what happens
        // next.
        bodyFatItemView.setOnClickListener {
            bodyCompositionEntryController.OnBodyFatItemClick()
        }

        bodyMuscleItemView = findViewById(com.selritra.platform.android.R.id.body_muscle_view)
        bodyMuscleItemView.setOnClickListener {
            bodyCompositionEntryController.OnMuscleItemClick()
        }

        dateInputView = findViewById(com.selritra.platform.android.R.id.date_value_view)
        pantsFitView = findViewById(com.selritra.platform.android.R.id.pant_fit_view)
        bodyCompositionEntryInputView = findViewById(com.selritra.platform.android.R.id.observation_value)
        bodyCompositionEntryInputView.SetMaxInputValue(2)

        navigationBar.mRightButton.text = resources.getText(com.selritra.platform.android.R.string.LBL_SAVE)
        navigationBar.setLeftActionButtonLabel(resources.getString(com.selritra.platform.android.R.string.LBL_BACK))
        navigationBar.mRightButton.setOnClickListener {
            bodyCompositionEntryController.OnSaveButtonClick()
        }
        navigationBar.mLeftAction.setOnClickListener {
            bodyCompositionEntryController.OnBacklButtonClick()
        }

        //DateView
        dateInputView.setInputFieldHint(
            getString(
                com.selritra.platform.android.R.string.LBL_DATE
            )
        )
        // The date field takes no typing; a tap is reported to the controller, which is expected
        // to answer by calling ShowDateTimePicker.
        dateInputView.ShowKeyBoard(false)
        dateInputView.setDropDownArrow(true)
        dateInputView.setOnEditTextClickCallback { bodyCompositionEntryController.OnDateEditClick() }

        //Body Entry fields
        bodyCompositionEntryInputView.inputView.keyListener = DigitsKeyListener.getInstance("0123456789.")
        // setRawInputType changes only the soft keyboard type; setInputType would also replace the
        // digits key listener set just above.
        bodyCompositionEntryInputView.inputView.setRawInputType(
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        )
        bodyCompositionEntryInputView.inputView.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after every change to the text, including each keystroke, so the controller is
            // told on each edit rather than once at the end.
            override fun afterTextChanged(editable: Editable?) {
                bodyCompositionEntryController.OnEntryViewEditComplete()
            }
        })

        //PantFit View
        howMyPantsView = findViewById(com.selritra.platform.android.R.id.how_my_pants_view)
        sliderNumberDescLayout = findViewById(R.id.selected_seekBar_description_ll)
        pantsFitSeekBar = findViewById(com.selritra.platform.android.R.id.pants_fit_seekBar)
        pipeMarkContainerLayout = findViewById(R.id.pipe_mark_container_layout)
        selectedSliderNumber = findViewById(R.id.tvSliderNumber)
        selectedSliderNumberDesc = findViewById(R.id.tvSliderNumberDesc)
        pantFitTitle = findViewById(R.id.rate_us_title_tv)
        pantFitTitle.setText(resources.getText(R.string.rate_us_title))
        pantFitDesc = findViewById(R.id.rate_us_desc_tv)
        pantFitDesc.setText(resources.getText(R.string.rate_us_desc))
        //PantFit View End

        bodyCompositionEntryController.OnViewLoaded()
    }

    /**
     * Clears both enabled and selected state and greys the text so the button looks inactive as
     * well as ignoring taps.
     */
    override fun DisableSaveButton() {
        navigationBar.mRightButton.isEnabled = false
        navigationBar.mRightButton.isSelected = false
        navigationBar.mRightButton.setTextColor(getColor(com.selritra.platform.android.R.color.disabled_gray))
    }

    /**
     * Restores the button and colours it from the theme attribute activeTextColor.
     */
    override fun EnableSaveButton() {
        navigationBar.mRightButton.isEnabled = true
        navigationBar.mRightButton.isSelected = true
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(
            this,
            "activeTextColor", com.selritra.platform.android.R.attr.activeTextColor))
    }

    override fun GetClassName(): String {
       return "BodyCompositionHomeCardView"
    }

    override fun GetPresenter(): Presenter {
     return bodyCompositionEntryController
    }

    /**
     * Normalises a comma decimal separator, e.g. "12,5" becomes "12.5"; the text is not trimmed or
     * otherwise checked here.
     */
    override fun GetUserEnteredValue(): String {
        var userEnteredValue = bodyCompositionEntryInputView.inputView.text.toString()
        userEnteredValue = userEnteredValue.replace(",",".")
        return userEnteredValue
    }

    override fun HideProgressView() {
        // The loading dialog is a static field on DsmActivity, so this dismisses whichever dialog
        // ShowProgressView stored last, from any screen.
        if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog!!.isShowing) DsmActivity.sLoadingDialog!!.dismiss()
    }

    override fun HideSaveButton() {
        // INVISIBLE keeps the button's space in the navigation bar layout, unlike GONE.
        navigationBar.mRightButton.visibility = View.INVISIBLE
    }

    override fun NavigateToPreviousView() {
        // Returns RESULT_OK without a data intent, so the caller only learns that this screen
        // finished normally.
        this.setResult(Activity.RESULT_OK,null)
        this.finish()
    }

    override fun OnDestroy() {

    }

    override fun SetBodyCompositionEntryLabel(str: String?) {
        bodyCompositionEntryInputView.setInputFieldHint(str)
    }

    override fun SetNavigationBarTitle(str: String?) {
        navigationBar.setTitle(str)
    }

    override fun SetSelectedDate(str: String?) {
        dateInputView.setInputValue(str)
    }

    /**
     * Leaves the save button's visibility as it was; ShowCompositionEntryView is the method that
     * makes it visible.
     */
    override fun ShowBodyFatMuscleView() {
       parentLayout.setBackgroundColor(ContextCompat.getColor(this,com.selritra.platform.android.R.color.global_screen_background_color))
        pantsFitView.visibility = View.GONE
        bodyAndMuscleView.visibility = View.VISIBLE
        dateInputView.visibility = View.GONE
        bodyCompositionEntryInputView.visibility = View.GONE
    }

    override fun ShowCompositionEntryView() {
        parentLayout.setBackgroundColor(ContextCompat.getColor(this,com.selritra.platform.android.R.color.white))
        pantsFitView.visibility = View.GONE
        bodyAndMuscleView.visibility = View.GONE
        dateInputView.visibility = View.VISIBLE
        bodyCompositionEntryInputView.visibility = View.VISIBLE
        navigationBar.mRightButton.visibility = View.VISIBLE
    }

    override fun ShowDateTimePicker(
        pickerMode: Int,
        dateTimeAdapter: IDateTime?,
        timeZoneID: String?,
        timeZoneOffsetInMin: Int,
        minimumDateTime: Long,
        maximumDateTime: Long
    ) {
        // Every argument travels as an extra to the picker, which answers with the
        // SelectedDateTimeInPicker extra read in the launcher callback.
        val intent = Intent(this, DateTimePicker::class.java)
        intent.putExtra("INTENT_EXTRA_PICKERMODE",pickerMode)
        // The cast throws ClassCastException if the IDateTime object is not Parcelable; a null
        // value passes through.
        intent.putExtra("INTENT_EXTRA_DATETIME", dateTimeAdapter as Parcelable?)
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneID)
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMin)
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", minimumDateTime)
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", maximumDateTime)
        dateTimePickerLauncher.launch(intent)
    }

    override fun ShowEntryErrorMessage(str: String?) {
        bodyCompositionEntryInputView.showErrorView(true, true, str)
    }

    /**
     * Shows the slider panel and builds its labels from intList; stringList supplies the spoken
     * and shown description for each position.
     */
    override fun ShowPantsFitView(intList: IIntList?, stringList: IStringList?): Unit {
        pantsFitView.visibility = View.VISIBLE
        bodyAndMuscleView.visibility = View.GONE
        dateInputView.visibility = View.GONE
        bodyCompositionEntryInputView.visibility = View.GONE

        // Both lists are required; a null argument throws here, before any view is built.
        this.intList = intList!!
        this.stringList = stringList!!

        pantsFitSeekBar.thumbTintList = ColorStateList.valueOf((UIUtils.getThemeColorInInt(this,
            "primaryThemeColor", com.selritra.platform.android.R.attr.primaryThemeColor)))
        val tvs: ArrayList<TextView> = ArrayList<TextView>()
        var regularFont: Typeface = resources.getFont(R.font.museosans_500)
        var selectedFont: Typeface = resources.getFont(R.font.museosans_700)

        // The label row is fixed at 60 dp; at a density of 2.0 that is 120 px.
        var heightInDp = 60f
        var heightInPx: Int = dpToPx(heightInDp,this)
        val layoutParams = pipeMarkContainerLayout.layoutParams
        layoutParams.height = heightInPx
        pipeMarkContainerLayout.layoutParams = layoutParams

        // With an empty list nothing is built, the seek bar max is left unchanged and no change
        // listener is attached.
        if (this.intList.Count() > 0)
        {
            // Progress runs from 0 to Count()-1, so it can index both lists directly; five items
            // give a max of 4.
            pantsFitSeekBar.max = this.intList.Count()-1

            // Zero width with weight 1 makes the spacers share the row's remaining width equally,
            // which spreads the labels along the bar.
            var tvLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            tvLayoutParams.weight = 1f

            // Adds a label and then a spacer for every item except the last, so three items give
            // label, spacer, label, spacer, label.
            for (index in 0..this.intList.Count()-1)
            {
                var tmpView: View =  layoutInflater.inflate(R.layout.goal_seekbar_pipe_number_indicator_layout,null)
                var tmpTextView: TextView = tmpView.findViewById(R.id.seek_bar_layout_textview)
                // Labels are hidden from focus and accessibility; the seek bar's stateDescription
                // carries the spoken value instead.
                tmpTextView.isFocusable = false
                tmpTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                tmpTextView.text = this.intList.GetItem(index).toString()
                this.pipeMarkContainerLayout.addView(tmpView)
                tvs.add(tmpTextView)

                val context: Context = pipeMarkContainerLayout.getContext()
                val view = View(context)
                view.setLayoutParams(tvLayoutParams)

                if(index != (this.intList.Count()-1)) {
                    this.pipeMarkContainerLayout.addView(view)
                }
                println("counter index $index")
            }
            // Highlights the label for the seek bar's current progress before any user
            // interaction.
            addingStyleToSelectedText(tvs,pantsFitSeekBar.progress,regularFont,selectedFont)

            pantsFitSeekBar.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            // API 30 is required because onSliderProgressChanged sets stateDescription.
            @RequiresApi(VERSION_CODES.R)
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Runs for both user and programmatic progress changes, so the highlight and
                    // description follow every move of the thumb.
                    addingStyleToSelectedText(tvs,progress,regularFont,selectedFont)
                    onSliderProgressChanged(seekBar!!.progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                @RequiresApi(VERSION_CODES.R)
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Clamps the index to the last label; since max is Count()-1 this normally
                    // equals the progress.
                    var seekBarProgress = Math.min(seekBar!!.progress, tvs.size - 1)
                    onSliderProgressChanged(seekBar!!.progress)
                    // The controller gets the chosen index only when the user releases the thumb,
                    // not during a drag.
                    bodyCompositionEntryController.OnSliderSelected(seekBarProgress)
                }
            })
        }

    }

    /**
     * Replaces the shared static dialog reference, so a dialog already stored there is no longer
     * tracked by HideProgressView.
     */
    override fun ShowProgressView(str: String?) {
        DsmActivity.sLoadingDialog = ProgressDialog(this, com.selritra.platform.android.R.style.ProgressDialogStyleForPrimary)
        DsmActivity.sLoadingDialog!!.setMessage(str)
        DsmActivity.sLoadingDialog!!.setCancelable(false)
        DsmActivity.sLoadingDialog!!.isIndeterminate = true
        DsmActivity.sLoadingDialog!!.show()
        // The progress bar is looked up after show(), when the dialog's content view exists, and
        // is tinted from the theme attribute primaryLoadingIndicatorColor.
        val progressBar =
            (DsmActivity.sLoadingDialog!!.findViewById<View>(android.R.id.progress) as ProgressBar)
        progressBar.indeterminateDrawable.setTint(
            UIUtils.getThemeColorInInt(
                this,
                "primaryLoadingIndicatorColor",
                com.selritra.platform.android.R.attr.primaryLoadingIndicatorColor
            )
        )
    }

    /**
     * Resets every label to the regular font and primaryTextColor, then marks one label with the
     * bold font and the highlight colour; an empty list is ignored.
     */
    fun addingStyleToSelectedText(arrayList: ArrayList<TextView>, progress: Int, fontFamily: Typeface, selectedFontFamily: Typeface) {
        if (!arrayList.isEmpty()) {
            // Clamps progress to the last label, e.g. progress 7 with five labels selects index 4.
            val seekBarProgress = Math.min(progress, arrayList.size - 1)
            for (textView in arrayList) {
                textView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor))
                textView.typeface = fontFamily
            }
            val selectedTextView = arrayList[seekBarProgress]
            selectedTextView.typeface = selectedFontFamily
            selectedTextView.setTextColor(getColor(R.color.elog_after_time_slot_label_color))
        }
    }

    fun dpToPx(dp: Float, context: Context): Int {
        // Truncates rather than rounds; 60 dp at density 2.625 is 157.5, giving 157 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    @RequiresApi(VERSION_CODES.R)
    private fun onSliderProgressChanged(progress: Int) {
        // Joins the index and the description with no separator; progress 2 yields "2" followed by
        // the stringList item at index 2.
        pantsFitSeekBar.stateDescription = progress.toString() + stringList.GetItem(progress)
        // Position 0 hides the description row; any other position shows the progress index
        // itself, not the intList value at that index, along with its description.
        if (progress > 0) {
            sliderNumberDescLayout?.setVisibility(View.VISIBLE)
            selectedSliderNumber?.setText(progress.toString())
            selectedSliderNumberDesc?.setText(stringList.GetItem(progress))
        } else {
            sliderNumberDescLayout?.setVisibility(View.GONE)
        }
    }
}
