/*
 * Lets the user pick a daily calorie goal with a slider and passes every change to a
 * CalorieGoalController, which drives the screen back through the ICalorieGoalView setters.
 * onCreate first builds and registers the controller. loadUI then wires the slider and buttons and
 * calls OnViewLoaded so the controller can fill in the starting values. Set-goal and skip taps go
 * to the controller, and NavigateToFoodDiaryView closes the screen. If the SQL environment is
 * lost, the activity finishes before any of this runs.
 */
package com.selritra.platform.android.ui.meallogger;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CalorieGoalController;
import com.selritra.mobile.diabetes.views.ICalorieGoalView;
import com.selritra.platform.android.R;

public class CalorieGoalActivity extends DsmActivity implements ICalorieGoalView
{
    private CalorieGoalController controller;

    private TextView selectedCalorieText;

    private TextView goalDescriptionText;

    private AppCompatSeekBar seekBar;

    /**
     * Creates the controller with this activity as its view and registers it in the shared
     * application object under the name CalorieGoalController.
     */
    private void loadController()
    {
        controller = new CalorieGoalController(this);
        mDsmApplication.registerController("CalorieGoalController", controller);

    }

    private void loadUI()
    {

        setContentView(R.layout.food_entry_calorie_goal_prompt);

        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
        seekBar=(AppCompatSeekBar) findViewById(R.id.seekbar);
        // The slider's progress is the raw calorie value, from 1200 to 3000, and reaches the
        // controller without scaling.
        seekBar.setMax(3000);
        seekBar.setMin(1200);
        selectedCalorieText=(TextView) findViewById(R.id.selected_calorie_value);
        goalDescriptionText=(TextView) findViewById(R.id.calorie_goal_description_text);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs for user drags and also when SetCalorieGoalSlider changes the progress from
                // code, because fromUser is not checked.
                getGoalController(CalorieGoalActivity.this).OnCalorieGoalChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Button setGoalButton=(Button)findViewById(R.id.calorie_goal_set_button);

        setGoalButton.setOnClickListener( view -> onSetGoalClick(view));


        TextView skipText=(TextView)findViewById(R.id.skip_text);

        skipText.setOnClickListener(view ->  onSkipClick(view));


        //update ui
        controller.OnViewLoaded();

    }

    private void onSkipClick(View view)
    {
        controller.OnSkipButtonClick();
    }

    private void onSetGoalClick(View view)
    {
        controller.OnSetGoalButtonClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // The controller must exist before loadUI, since loadUI ends with controller.OnViewLoaded
        // and the slider listener reads the same field.
        loadController();

        loadUI();

    }

    @Override
    public void SetCalorieGoalSlider(float value)
    {
        // The cast drops any fraction; for example, 1850.7 becomes progress 1850.
        seekBar.setProgress((int)value);
    }

    @Override
    public void SetCalorieGoalInfo(String calorieInfo)
    {
        goalDescriptionText.setText(calorieInfo);
    }

    @Override
    public void SetCalorieGoal(String calorieGoal)
    {
        selectedCalorieText.setText(String.valueOf(calorieGoal));
    }

    @Override
    protected void onDestroy()
    {
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void OnDestroy()
    {
        // Returns early when the application reference is null, leaving the fields as they are.
        if (mDsmApplication == null)
        {
            return;
        }
        controller = null;

        this.selectedCalorieText = null;


    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();

    }

    @Override
    public Presenter GetPresenter()
    {
        return this.controller;
    }

    @Override
    public void NavigateToFoodDiaryView()
    {

        this.finish();
    }

    /**
     * Static accessor that lets the anonymous slider listener read the current controller field.
     */
    static CalorieGoalController getGoalController(CalorieGoalActivity act)
    {
        return act.controller;
    }
}
