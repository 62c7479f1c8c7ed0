/*
 * Wraps one answer definition for editing: the type, input mode, description and default option
 * come from the DTO, and the current and initial selection and content are kept so the screen can
 * check input and detect edits. Option texts, numeric option values and option ids are copied into
 * lists at construction. The setters move the selected index and keep answerContent in step with
 * it, while isInputValid and isValueUpdated judge that state by input mode.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsDTO;

public class AnswerViewModel implements IWDObject {
	public static final int TYPE_VALUE = 1;
	public static final int TYPE_OPTIONS = 2;

	public static final int INPUT_MODE_CHECKBOX = 40;

	public static final int INPUT_MODE_RADIO_BUTTON = 30;

	public static final int INPUT_MODE_DROPDOWN_LIST = 20;

	public static final int INPUT_MODE_TEXT_STRING = 10;

	public static final int INPUT_MODE_TEXT_NUMBER_INTEGER = 11;

	public static final int INPUT_MODE_TEXT_NUMBER_FLOAT = 12;

	public static final int INPUT_MODE_SLIDER = 52;

	public static final int INPUT_MODE_DISPLAY_ANSWER_TEXT = 51;

	public static final int PAP_DEVICE_QUESTION_ID = 12;

	public int type;
	public int inputMode;
	public String answerDescription;
	public String answerContent;

	public IStringList taggedOptionList;
	public IIntList taggedAnswerOptionValueList;

	public IIntList taggedAnswerOptionIdList;

	/**
	 * -1 means nothing is selected; it stays -1 when no option has the default option id.
	 */
	public int taggedSelectedOptionIndex = -1;
	// indicates the number of options selected by tagged list
	public int taggedSelectedOptionCount;

	private String taggedInitialAnswerContent;

	private int taggedInitialSelectedOptionIndex;

	public String taggedLinkedAnswerOptionContent;

	public AnswerDTO taggedAnswerDTO;

	public static final String CLASS_NAME = "AnswerViewModel";

	final IMobilePlatformFactory platformFactory;
	final IStringService stringService;

	public AnswerViewModel(AnswerDTO answerDTO) {
		platformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		stringService = platformFactory.CreateStringService();
		taggedAnswerDTO = answerDTO;
		type = answerDTO.AnswerType;
		inputMode = answerDTO.InputType;
		answerDescription = answerDTO.AnswerDescription;
		// The default option's index sets both the starting selection and its content, and is
		// recorded as the initial index so isValueUpdated reports no change until another option
		// is picked.
		taggedSelectedOptionIndex = indexOfOptionId(
				answerDTO.AnswerOptionsList, answerDTO.DefaultOptionId);
		answerContent = getOptionContentAt(answerDTO, taggedSelectedOptionIndex);
		taggedInitialSelectedOptionIndex = taggedSelectedOptionIndex;
		// Both lists must exist before collectOptions runs, since it appends to them while
		// building the option text list.
		taggedAnswerOptionValueList = platformFactory.CreateIntList();
		taggedAnswerOptionIdList = platformFactory.CreateIntList();
		taggedOptionList = collectOptions(answerDTO.AnswerOptionsList);
	}

	public int getTaggedSelectedOptionIndex() {
		return taggedSelectedOptionIndex;
	}

	/**
	 * Skippable answers always pass; otherwise text modes need non-empty content, radio and
	 * dropdown need a selection, and checkbox needs a positive selected count plus non-blank
	 * linked text whenever a selected option links to another answer. Any other mode, such as
	 * slider, is invalid.
	 */
	public boolean isInputValid() {
		if (taggedAnswerDTO.IsSkippable == 1) {
			return true;
		}
		boolean isValid = false;
		switch (inputMode) {
		case INPUT_MODE_TEXT_STRING:
		case INPUT_MODE_TEXT_NUMBER_INTEGER:
		case INPUT_MODE_TEXT_NUMBER_FLOAT:
			isValid = !stringService.IsNullOrEmpty(answerContent);
			break;

		case INPUT_MODE_RADIO_BUTTON:
		case INPUT_MODE_DROPDOWN_LIST:
			isValid = taggedSelectedOptionIndex >= 0;
			break;
		case INPUT_MODE_CHECKBOX:
			isValid = true;
			for (int i = 0; i < taggedAnswerDTO.AnswerOptionsList.Count(); i++) {
				AnswerOptionsDTO answerOptionsDTO = (AnswerOptionsDTO) taggedAnswerDTO.AnswerOptionsList
						.GetItem(i);
				if (answerOptionsDTO.linkedAnswerID != 0) {
					if (answerOptionsDTO.IsOptionSelected == 1) {
						if (taggedLinkedAnswerOptionContent == null) {
							isValid = false;
							break;
						}
						String trimmedContent = stringService
								.TrimString(taggedLinkedAnswerOptionContent);
						if (stringService
								.GetStringLength(trimmedContent) == 0) {
							isValid = false;
							break;
						}
					}
				}
			}
			isValid = isValid && (taggedSelectedOptionCount > 0);
			break;
		}
		return isValid;
	}

	/**
	 * Only text, radio and dropdown modes can report a change; every other mode returns false.
	 */
	public boolean isValueUpdated() {
		boolean isValueUpdated = false;
		switch (inputMode) {
		case INPUT_MODE_TEXT_STRING:
		case INPUT_MODE_TEXT_NUMBER_INTEGER:
		case INPUT_MODE_TEXT_NUMBER_FLOAT:
			// Both sides are trimmed and a null initial value counts as empty, so going from null
			// to "  " is not an edit.
			String oldValue = (taggedInitialAnswerContent == null) ? ""
					: stringService.TrimString(taggedInitialAnswerContent);

			if (answerContent != null) {
				String newValue = stringService.TrimString(answerContent);
				isValueUpdated = !stringService.IsEqual(oldValue, newValue);
			} else {
				// without answer content the selected index decides
				isValueUpdated = taggedInitialSelectedOptionIndex != taggedSelectedOptionIndex;
			}

			break;

		case INPUT_MODE_RADIO_BUTTON:
		case INPUT_MODE_DROPDOWN_LIST:
			isValueUpdated = taggedInitialSelectedOptionIndex != taggedSelectedOptionIndex;
			break;

		default:
			break;
		}
		return isValueUpdated;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public void setTaggedInitialAnswerContent(String taggedInitialAnswerContent) {
		this.taggedInitialAnswerContent = taggedInitialAnswerContent;
		answerContent = taggedInitialAnswerContent;
	}

	/**
	 * Sets the initial and current index together and takes that option's text as both initial and
	 * current content, so right after this call isValueUpdated is false.
	 */
	public void setTaggedInitialSelectedOptionIndex(
			int taggedInitialSelectedOptionIndex) {
		this.taggedInitialSelectedOptionIndex = taggedInitialSelectedOptionIndex;
		this.taggedSelectedOptionIndex = taggedInitialSelectedOptionIndex;
		taggedInitialAnswerContent = taggedOptionList
				.GetItem(taggedInitialSelectedOptionIndex);
		answerContent = taggedInitialAnswerContent;
	}

	public void setTaggedSelectedOptionIndex(int taggedSelectedOptionIndex) {
		this.taggedSelectedOptionIndex = taggedSelectedOptionIndex;
		answerContent = taggedOptionList.GetItem(taggedSelectedOptionIndex);
	}

	/**
	 * The argument serves both as the new selected index and as the position in the numeric value
	 * list; with values [1, 5, 10], passing 1 selects index 1 and sets content to "5".
	 */
	public void setTaggedSelectedOptionValue(int taggedSelectedOptionValue) {
		this.taggedSelectedOptionIndex = taggedSelectedOptionValue;
		answerContent = stringService
				.GetStringValueOfInt(taggedAnswerOptionValueList
						.GetItem(taggedSelectedOptionValue));
	}

	/**
	 * A negative index yields null, so an answer without a matching default option starts with
	 * null content.
	 */
	private static String getOptionContentAt(AnswerDTO answerDTO, int optionIndex) {
		String optionContent = null;
		if (optionIndex >= 0) {
			optionContent = ((AnswerOptionsDTO) answerDTO.AnswerOptionsList
					.GetItem(optionIndex)).AnswerOptionContent;
		}
		return optionContent;
	}

	/**
	 * Returns the position of the first option with a matching id, or -1 for a null list or no
	 * match.
	 */
	private static int indexOfOptionId(IWDObjectList answerOptionsList,
			int optionId) {
		int index = -1;
		if (answerOptionsList != null) {
			for (int i = 0; i < answerOptionsList.Count(); i++) {
				AnswerOptionsDTO option = (AnswerOptionsDTO) answerOptionsList
						.GetItem(i);
				if (optionId == option.AnswerOptionsID) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Every option adds its id and text, but only options with a non-empty numeric value add to
	 * the value list, so that list can be shorter and its positions match the option list only
	 * when each option has a numeric value.
	 */
	private IStringList collectOptions(IWDObjectList answerOptionsList) {
		IStringList taggedOptionList = platformFactory.CreateStringList();
		for (int i = 0; i < answerOptionsList.Count(); i++) {
			AnswerOptionsDTO option = (AnswerOptionsDTO) answerOptionsList
					.GetItem(i);
			taggedAnswerOptionIdList.AddItem(option.AnswerOptionsID);
			taggedOptionList.AddItem(option.AnswerOptionContent);
			if ((stringService.IsNullOrEmpty(option.AnswerOptionValue) == false)
					&& (stringService.IsNumber(option.AnswerOptionValue))) {
				int value = stringService.ParseInt(option.AnswerOptionValue);
				taggedAnswerOptionValueList.AddItem(value);
			}
		}
		return taggedOptionList;
	}
}
