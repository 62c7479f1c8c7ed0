/*
 * Carries one reward rule: its id, name, description, occurrence type and limit, points,
 * consecutive days, target value and applicability, plus the category, challenge and entry time of
 * an award. The reader returns it both for a single rule and for earned point entries.
 * RewardsUIDataProvider sums getRewardPoints over those entries for one day.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

/**
 * This is used as wrapper class while passing rule information.
 * 
 * 
 */
public class RewardsRuleModel  implements IWDObject
{
    public static final String TAG = "RewardsRuleModel"; 
    private int ruleId;
    private String ruleName; 
    private int occurrenceType;
    private boolean isRuleApplicable; 
    private String ruleDescription; 
    private int occurrenceLimit;
    private int rewardPoints;
    private int consecutiveDays;
    /**
     * Kept as a String whatever the rule measures; this class does not parse it.
     */
    private String targetValue;
    private int categoryID;	
	private int challengeID; 
	private DateTimeInfo entryDateTimeInfo;  
        
    /**
     * Sets nothing: numbers start at 0, isRuleApplicable at false, and the strings and
     * entryDateTimeInfo at null.
     */
    public RewardsRuleModel()
    {
    	
    }

	
	public String GetClassName() 	{ return TAG; 						}
	
	public int  getCategoryID() 	{ return categoryID; 				}
	public int  getChallengeID() 	{ return challengeID; 				}
    public int 	getConsecutiveDays() { return consecutiveDays; 			}
	public DateTimeInfo getEntryDateTimeInfo() { return entryDateTimeInfo; 	}
	/**
	 * The boolean's getter and setter are named getIsRuleApplicable and setIsRuleApplicable rather
	 * than the isX form.
	 */
	public boolean getIsRuleApplicable() { return isRuleApplicable; 	}
	public int  getOccurrenceLimit() { return occurrenceLimit; 			}
	public int 	getOccurrenceType() { return occurrenceType; 			}
	public int 	getRewardPoints() { return rewardPoints; 				}
	public String 		getRuleDescription() { return ruleDescription; 	}
	public int 	getRuleId() { return ruleId; 						}
	public String 		getRuleName() { return ruleName; 				}
	public String 		getTargetValue() { return targetValue; 			}
	
	
	public void setCategoryID(int categoryID) { 						this.categoryID = categoryID; 						}
	public void setChallengeID(int challengeID)  { 						this.challengeID = challengeID; 					}
	public void setConsecutiveDays(int consecutiveDays) { 				this.consecutiveDays = consecutiveDays; 			}
	public void setEntryDateTimeInfo(DateTimeInfo entryDateTimeInfo) { 	this.entryDateTimeInfo = entryDateTimeInfo; 			}
	public void setIsRuleApplicable(boolean isApplicable) { 			this.isRuleApplicable = isApplicable; 			}
	/**
	 * The parameter spelled occurenceLimit sets the occurrenceLimit field.
	 */
	public void setOccurrenceLimit(int occurenceLimit) { 				this.occurrenceLimit = occurenceLimit; 	}
	public void setOccurrenceType(int occurrenceType) { 				this.occurrenceType = occurrenceType; 	}
	public void setRewardPoints(int rewardPoints) { 					this.rewardPoints = rewardPoints; 			}
	public void setRuleDescription(String ruleDescription) { 			this.ruleDescription = ruleDescription; 		}
	public void setRuleId(int ruleId) { 								this.ruleId = ruleId; 			}
	public void setRuleName(String ruleName) { 							this.ruleName = ruleName; 		}
	public void setTargetValue(String targetValue) { 					this.targetValue = targetValue; 		}

}
