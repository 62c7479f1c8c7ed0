/*
 * Builds an onboarding navigation graph of Step objects from rule and step records. The records
 * come from the database or, when none are stored, from a built-in default set. getStep reloads
 * them into two dictionaries keyed by id. createStep then turns the requested step into a Step
 * and, for each of its rule maps, pairs the rule built by createRule with a recursively built next
 * step. Logical rules recurse the same way into their left and right rule ids, so the records must
 * not form a cycle.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.ruleengine.Step;
import com.selritra.domain.ruleengine.rule.IRule;
import com.selritra.domain.ruleengine.rule.Rule;
import com.selritra.domain.ruleengine.rule.logical.AndRule;
import com.selritra.domain.ruleengine.rule.logical.OrRule;
import com.selritra.domain.ruleengine.rule.value.EqualRule;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.OnboardingLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.NavigationStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RuleDTO;
import com.selritra.mobile.diabetes.sync.dtos.RuleMapDTO;

public class OnboardingFlowGraphGenerator {

	/**
	 * Rule records keyed by RuleId. createStep and createLogicalRule resolve ids through it, so
	 * loadLookUps must fill it first.
	 */
	private IIntWDObjectDictionary rules;
	/**
	 * Navigation step records keyed by StepId, filled by loadLookUps.
	 */
	private IIntWDObjectDictionary steps;
	
	/**
	 * The graph is expanded as a tree: in the defaults, step 4 is reached from both step 2 and
	 * step 3, and each path gets its own new Step 4. A record with a null RuleMapList ends the
	 * recursion.
	 */
	private Step createStep(NavigationStepDTO stepDto){
		Step s = new Step(stepDto.StepId);
		s.description = stepDto.StepDescription;
		// Only the value 1 marks a step skippable; any other value leaves it required.
		s.isStepSkippable = stepDto.IsSkippableStep==1;
		if(stepDto.RuleMapList!=null){
			for(int i=0;i<stepDto.RuleMapList.Count();i++){
				RuleMapDTO ruleMapDto = (RuleMapDTO)stepDto.RuleMapList.GetItem(i);
				RuleDTO ruleDto = (RuleDTO)rules.GetItem(ruleMapDto.RuleId);
				NavigationStepDTO nextStepDto = (NavigationStepDTO)steps.GetItem(ruleMapDto.NextStepId);
				// createRule returns null for an unknown type or operator, and that null is cast
				// and added to the mapping along with its next step.
				s.AddRuleAndStepMapping((Rule) createRule(ruleDto), createStep(nextStepDto));
			}
		}
		return s;
	}
	
	private RuleDTO createEqualRuleDto(int ruleId, int attributeType, String attributeName, String attributeValue){
		// Comparison type 1, which createEqualRule turns into an EqualRule, just as it does type
		// 2.
		return createAttributeRuleDto(ruleId, 1, attributeType, attributeName, attributeValue);
	}
	
	private RuleDTO createAndRuleDto(int ruleId, int leftRuleId, int rightRuleId){
		// Logical operator 1 becomes an AndRule in createLogicalRule; 2 becomes an OrRule.
		return createLogicalRuleDto(ruleId, 1, leftRuleId, rightRuleId);
	}
	
	private RuleDTO createLogicalRuleDto(int ruleId,int logicalOperator, int leftRuleId, int rightRuleId){
		RuleDTO r = new RuleDTO();
		r.RuleId = ruleId;
		r.RuleType = 2;
		r.LogicalOperation = logicalOperator;
		r.LeftRuleId = leftRuleId;
		r.RightRuleId = rightRuleId;
		return r;
	}
	
	private RuleMapDTO createRuleMapDto(int ruleId, int nextStepId){
		RuleMapDTO r = new RuleMapDTO();
		r.RuleId = ruleId;
		r.NextStepId = nextStepId;
		return r;
	}
	
	private NavigationStepDTO createNavigationStepDto(int stepId, IWDObjectList ruleMapList){
		NavigationStepDTO step = new NavigationStepDTO();
		step.StepId = stepId;
		step.RuleMapList = ruleMapList;
		return step;
	}
	
	private RuleDTO createAttributeRuleDto(int ruleId, int comparisonType, int attributeType, String attributeName, String attributeValue){
		RuleDTO r = new RuleDTO();
		r.RuleId = ruleId;
		r.RuleType = 1;
		r.ComparisonType = comparisonType;
		r.AttributeType = attributeType;
		r.Attribute = attributeName;
		r.Value = attributeValue;
		return r;
	}
	
	// rule type 1 is a comparison rule, 2 a logical rule
	private IRule createRule(RuleDTO r){
		if(r.RuleType==2){
			return createLogicalRule(r);
		} else if(r.RuleType==1){
			return createEqualRule(r);
		}
		return null;
	}
	
	private IRule createLogicalRule(RuleDTO r){
		RuleDTO rule1 = (RuleDTO)rules.GetItem(r.LeftRuleId);
		RuleDTO rule2 = (RuleDTO)rules.GetItem(r.RightRuleId);
		// Both children are built before the operator is checked, so an unknown operator still
		// walks the whole subtree before returning null.
		IRule rule1obj = createRule(rule1);
		IRule rule2obj = createRule(rule2);
		switch (r.LogicalOperation) {
		case 1:
			return new AndRule(r.RuleId,rule1obj,rule2obj);
		case 2:
			return new OrRule(r.RuleId,rule1obj,rule2obj);
		default:
			break;
		}
		return null;
	}
	
	private IRule createEqualRule(RuleDTO r){
		// Comparison types 1 and 2 both give an EqualRule; any other type yields null.
		switch (r.ComparisonType) {
		case 1:
		case 2:
			return new EqualRule(r.RuleId,r.Attribute,r.Value,r.AttributeType);
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Reads the rules and navigation steps from the database, or builds the
	 * default ones when none are stored, and indexes them by id.
	 */
	private void loadLookUps(){
		// loading from db
		OnboardingLookUpDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getOnboardingLookUpDAO();
		// Only a null read triggers the defaults; a stored record is used as it is.
		OnboardingLookUpDTO lookUpDto = dao.Read(null,false);
		
		// fall back to the built-in rules and steps
		if(lookUpDto==null){
			lookUpDto = new OnboardingLookUpDTO();
			lookUpDto.RuleList = buildRuleList();
			lookUpDto.StepList = buildStepList();
		}
		
		rules = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();
		steps = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();
		for(int i=0;i<lookUpDto.RuleList.Count();i++){
			RuleDTO r = (RuleDTO)lookUpDto.RuleList.GetItem(i);
			rules.AddItem(r.RuleId, r);
		}
		for(int i=0;i<lookUpDto.StepList.Count();i++){
			NavigationStepDTO s = (NavigationStepDTO)lookUpDto.StepList.GetItem(i);
			steps.AddItem(s.StepId, s);
		}
	}
	
	
	private IWDObjectList buildRuleList(){
		IWDObjectList ruleList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		
		// Rules 1 - 11 : attribute comparisons
		ruleList.AddItem(createEqualRuleDto(1, 1, "onBoardingCompleted", "0"));
		
		ruleList.AddItem(createEqualRuleDto(2, 1, "onBoardingCompleted", "1"));
		
		ruleList.AddItem(createEqualRuleDto(3, 1, "commitedForWeeklyChallenge", "0"));
		
		ruleList.AddItem(createEqualRuleDto(4, 1, "commitedForWeeklyChallenge", "1"));
		
		ruleList.AddItem(createEqualRuleDto(5, 1, "elogEntryComplete", "1"));
		
		ruleList.AddItem(createEqualRuleDto(6, 1, "isMR1Segment", "0"));
		
		ruleList.AddItem(createEqualRuleDto(7, 1, "isMR1Segment", "1"));
		
		ruleList.AddItem(createEqualRuleDto(8, 1, "bgReminderSet", "0"));
		
		ruleList.AddItem(createEqualRuleDto(9, 1, "bgReminderSet", "1"));
		
		ruleList.AddItem(createEqualRuleDto(10, 1, "medEntryDone", "0"));
		
		ruleList.AddItem(createEqualRuleDto(11, 1, "medEntryDone", "1"));
		
		// Rule 12 = Rule 5 && Rule 3
		ruleList.AddItem(createAndRuleDto(12, 5,3));
		
		// Rule 13 = Rule 5 && Rule 4
		ruleList.AddItem(createAndRuleDto(13, 5, 4));
		
		// Rule 14 = Rule 12 && Rule 6
		ruleList.AddItem(createAndRuleDto(14, 12, 6));
		
		// Rule 15 = Rule 12 && Rule 7
		ruleList.AddItem(createAndRuleDto(15, 12, 7));
		
		// Rule 16 = Rule 8 && Rule 6
		ruleList.AddItem(createAndRuleDto(16, 8, 6));
		
		// Rule 17 = Rule 8 && Rule 7
		ruleList.AddItem(createAndRuleDto(17, 8, 7));
		
		// Rule 18 = Rule 9 && Rule 6
		ruleList.AddItem(createAndRuleDto(18, 9, 6));
		
		// Rule 19 = Rule 9 && Rule 7
		ruleList.AddItem(createAndRuleDto(19, 9, 7));
			
		return ruleList;
	}
	
	private IWDObjectList buildStepList(){
		
		IWDObjectList stepList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		
		// Step 1
		IWDObjectList ruleMapList1 = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		// Both values of commitedForWeeklyChallenge lead to step 2, so the move from step 1 does
		// not depend on that attribute.
		ruleMapList1.AddItem(createRuleMapDto(3, 2));
		ruleMapList1.AddItem(createRuleMapDto(4, 2));	
		stepList.AddItem(createNavigationStepDto(1, ruleMapList1));
		
		// Step 2
		IWDObjectList ruleMapList2 = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		// Rule 13 (elogEntryComplete 1 and commitedForWeeklyChallenge 1) goes to step 3. Rule 14
		// (elogEntryComplete 1, commitedForWeeklyChallenge 0, isMR1Segment 0) goes to step 4. Rule
		// 15 is the same but with isMR1Segment 1, and goes to step 5.
		ruleMapList2.AddItem(createRuleMapDto(13, 3));
		ruleMapList2.AddItem(createRuleMapDto(14, 4));
		ruleMapList2.AddItem(createRuleMapDto(15, 5));
		stepList.AddItem(createNavigationStepDto(2, ruleMapList2));
		
		
		// Step 3
		IWDObjectList ruleMapList3 = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		// Step 3 goes to step 4 when isMR1Segment is 0 and to step 5 when it is 1, whatever
		// bgReminderSet is, since rules 16/18 and 17/19 cover both of its values.
		ruleMapList3.AddItem(createRuleMapDto(16, 4));
		ruleMapList3.AddItem(createRuleMapDto(17, 5));
		ruleMapList3.AddItem(createRuleMapDto(18, 4));
		ruleMapList3.AddItem(createRuleMapDto(19, 5));
		stepList.AddItem(createNavigationStepDto(3, ruleMapList3));
		
		// Step 4
		IWDObjectList ruleMapList4 = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		// Step 4 goes to step 5 for either value of medEntryDone.
		ruleMapList4.AddItem(createRuleMapDto(10, 5));
		ruleMapList4.AddItem(createRuleMapDto(11, 5));
		stepList.AddItem(createNavigationStepDto(4, ruleMapList4));
		
		// Step 5 : last step, no further rules
		NavigationStepDTO stepDto6 = createNavigationStepDto(5, null);
		stepList.AddItem(stepDto6);
		
		stepList.AddItem(stepDto6);
		
		return stepList;
	}
	
	
	Step getStep(int pos){
		
		// Lookups reload on every call, so records stored between calls are picked up.
		loadLookUps();
		
		// pos is used as a StepId key, not a list position; a null record makes getStep return
		// null.
		NavigationStepDTO sDto = (NavigationStepDTO)steps.GetItem(pos);
		if(sDto==null){
			return null;
		}
		return createStep(sDto);
	}


}
