package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 *  This class contains the values of Goal type model.
 */
public class GoalTypeModel implements IWDObject {
    
    /**
     * Primary goal type: weight.
     */
    public static final int    PRIMARY_GOAL_WEIGHT            = 101;
    
    /**
     * Primary goal type: mental well being.
     */
    public static final int    PRIMARY_GOAL_MENTAL_WELL_BEING = 102;
    
    /**
     * Primary goal type: food.
     */
    public static final int    PRIMARY_GOAL_FOOD              = 103;
    
    /**
     * Primary goal type: body composition.
     */
    public static final int    PRIMARY_GOAL_BODY_COMPOSITION  = 104;
    
    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME                    = "GoalTypeModel";
    
    /** The tagged goal type. */
    public int                  taggedGoalType;
    
    /** The goal title. */
    public String              title;
    
    /** The image resource id. */
    public String              imageResourceId;
    
    /** Flag to know whether the goal is primary or not. */
    public boolean             isPrimaryGoal;
    
    /**
     * Instantiates a new goal type model.
     * 
     * @param goalType the goal type
     * @param title the title
     * @param imageResourceId the image resource id
     * @param isPrimaryGoal is primary goal
     */
    public GoalTypeModel(int goalType, String title, String imageResourceId, boolean isPrimaryGoal) {
        // goalType is stored as taggedGoalType. isPrimaryGoal is kept separately, and nothing here
        // ties it to the PRIMARY_GOAL_ constants (101 to 104); any int is accepted.
        super();
        this.taggedGoalType = goalType;
        this.title = title;
        this.imageResourceId = imageResourceId;
        this.isPrimaryGoal = isPrimaryGoal;
    }
    
    /**
     * Instantiates a new goal type model.
     */
    public GoalTypeModel() {
        // Every field keeps its default: taggedGoalType 0, title and imageResourceId null, and
        // isPrimaryGoal false.
        super();
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
    
}
