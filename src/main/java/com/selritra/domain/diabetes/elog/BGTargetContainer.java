/*
 * Collects BGTargets sets and finds the set for an activity type, alongside a stored
 * exercise-minutes count.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BGTargetContainer {
	private IWDObjectList bgTargetsList;
	private int exerciseMins;

	public BGTargetContainer() {
		super();
		bgTargetsList = null;
		exerciseMins = 0;
		bgTargetsList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	}
	public void AddBgTargets(BGTargets bgTargets){
		bgTargetsList.AddItem(bgTargets);
	}
	
	/**
	 * Scans in insertion order and returns the first set with the matching activity type, so a
	 * later duplicate is never reached; returns null when none matches.
	 */
	public BGTargets GetBgTargetsForActivityTypeId(int activityTypeId){
		BGTargets bgTargets = null;
		for(int i = 0; i < bgTargetsList.Count(); i++){
			BGTargets aBgTargets = (BGTargets)bgTargetsList.GetItem(i);
			if(aBgTargets.GetActivityTypeID() == activityTypeId){
				bgTargets = aBgTargets;
				break;
			}
		}
		return bgTargets;
	}
	public int GetExerciseMins() {
		return exerciseMins;
	}

	public void SetExerciseMins(int exerciseMins) {
		this.exerciseMins = exerciseMins;
	}


}
