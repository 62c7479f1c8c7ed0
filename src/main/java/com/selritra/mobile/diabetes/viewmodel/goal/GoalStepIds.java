package com.selritra.mobile.diabetes.viewmodel.goal;

/**
 * The Interface GoalStepIds.
 */
public interface GoalStepIds {
    
    /**
     * The Interface WaistCircumference.
     */
    public interface WaistCircumference {
        
        /** The Constant CHOOSE_WC_GOAL_BASE_LINE_INFO. */
        int CHOOSE_WC_GOAL_BASE_LINE_INFO = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant WC_GOAL_REMINDER. */
        int WC_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface PantsFit.
     */
    public interface PantsFit {
        
        /** The Constant CHOOSE_Pants_GOAL_BASE_LINE_INFO. */
        int CHOOSE_Pants_GOAL_BASE_LINE_INFO = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant Pants_GOAL_REMINDER. */
        int Pants_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface BodyFatMuscleMass.
     */
    public interface BodyFatMuscleMass {
        
        /** The Constant CHOOSE_BFMM_GOAL_BASE_LINE_INFO. */
        int CHOOSE_BFMM_GOAL_BASE_LINE_INFO = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant BFMM_GOAL_REMINDER. */
        int BFMM_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface BetterMood.
     */
    public interface BetterMood {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant MOOD_GOAL_REMINDER. */
        int MOOD_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface ManageAnxiety.
     */
    public interface ManageAnxiety {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant ANXIETY_GOAL_REMINDER. */
        int ANXIETY_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface TryMealPlan.
     */
    public interface TryMealPlan {
        
        /** The Constant CHOOSE_A_MEAL_PLAN. */
        int CHOOSE_A_MEAL_PLAN = 2;
        
        /** The Constant MEAL_PLAN_PREVIEW. */
        int MEAL_PLAN_PREVIEW = 3;
        
        /** The Constant TRY_MEAL_PLAN_GOAL_REMINDER. */
        int TRY_MEAL_PLAN_GOAL_REMINDER = 5;
    }
    
    /**
     * The Interface LogMyFoodAndDrinks.
     */
    public interface LogMyFoodAndDrinks {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant FOOD_AND_DRINKS_GOAL_REMINDER. */
        int FOOD_AND_DRINKS_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface WearAPapUsageDevice.
     */
    public interface WearAPapUsageDevice {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant WEAR_A_PAP_DEVICE_GOAL_REMINDER. */
        int WEAR_A_PAP_DEVICE_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface SleepBetter.
     */
    public interface SleepBetter {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant SLEEP_BETTER_GOAL_REMINDER. */
        int SLEEP_BETTER_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface BeMoreActive.
     */
    public interface BeMoreActive {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant BE_MORE_ACTIVE_GOAL_REMINDER. */
        int BE_MORE_ACTIVE_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface BP.
     */
    public interface BP {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant BP_GOAL_REMINDER. */
        int BP_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface BGLevel.
     */
    public interface BGLevel {
        
        /** The Constant CHOOSE_HABITS. */
        int CHOOSE_HABITS = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant BG_GOAL_REMINDER. */
        int BG_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface CaloriesMacros.
     */
    public interface CaloriesMacros {
        
        /** The Constant REVIEW_YOUR_INFO. */
        int REVIEW_YOUR_INFO = 2;
        
        /** The Constant SUGGESTED_CALORIES. */
        int SUGGESTED_CALORIES = 4;
        
        /** The Constant CHOOSE_MY_OWN_CALORIE. */
        int CHOOSE_MY_OWN_CALORIE = 5;
        
        /** The Constant SUGGESTED_PROTEIN. */
        int SUGGESTED_PROTEIN = 6;
        
        /** The Constant NEW_SUGGESTED_MACROS. */
        int NEW_SUGGESTED_MACROS = 7;
        
        /** The Constant EDIT_MACROS. */
        int EDIT_MACROS = 8;
        
        /** The Constant SUGGESTED_MACROS. */
        int SUGGESTED_MACROS = 9;
        
        /** The Constant SUGGESTED_FOCUS. */
        int SUGGESTED_FOCUS = 10;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 11;
        
        /** The Constant CALORIES_MACROS_GOAL_REMINDER. */
        int CALORIES_MACROS_GOAL_REMINDER = 12;
        
        /** The Constant SUGGESTED_EATING_PATTERN. */
        int SUGGESTED_EATING_PATTERN = 3;
    }
    
    /**
     * The Interface MaintainWeight.
     */
    public interface MaintainWeight {
        
        /** The Constant CONFIRM_YOUR_WEIGHT. */
        int CONFIRM_YOUR_WEIGHT = 2;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 3;
        
        /** The Constant WEIGHT_GOAL_REMINDER. */
        int WEIGHT_GOAL_REMINDER = 4;
    }
    
    /**
     * The Interface Weight.
     */
    public interface Weight {
        
        /** The Constant CONFIRM_YOUR_WEIGHT. */
        int CONFIRM_YOUR_WEIGHT = 2;
        
        /** The Constant CHOOSE_WEIGHT_LOSS_GOAL. */
        int CHOOSE_WEIGHT_LOSS_GOAL = 3;
        
        /** The Constant CHOOSE_FREQUENCY. */
        int CHOOSE_FREQUENCY = 4;
        
        /** The Constant WEIGHT_GOAL_REMINDER. */
        int WEIGHT_GOAL_REMINDER = 5;
    }
}
