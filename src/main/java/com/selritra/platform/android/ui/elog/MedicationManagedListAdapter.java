/*
 * Binds a list of medications to an expandable list, with one group row per medication and one
 * child row per item in that medication's dose list. Group rows show the name, the frequency, the
 * first dose's reminder time and an edit icon; tapping the icon hands the group position to the
 * controller. Child rows are inflated once and their views cached in a ChildHolder tag. On every
 * bind, sections are shown or hidden: per-slot non-insulin dose text, admin time, fixed dose,
 * insulin-to-carb ratio, correction factor and sliding scale. A plus sign marks each insulin
 * section that follows another shown one. The medication list is the only shared state; UpdateList
 * swaps it, and child positions index into each medication's dose list.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MedicationManagedListController;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiCorrectionFactor;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiFixedDose;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiInsulinToCarbRatio;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiMedDose;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiMedication;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiSlidingScale;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiSlidingScaleItem;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.WebUtils;

/**
 * This class displays the managed medication list. Each group is a
 * medication and each child one of its dose schedules.
 */
public class MedicationManagedListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

	/**
	 * Only compared with 1, in getChildView; any other value adds the taken-reason row under a
	 * medication's last child.
	 */
	private final int mode;
	private final Context context;
	/**
	 * Not final because UpdateList replaces it; every group position passed to this adapter is an
	 * index into this list.
	 */
	private IWDObjectList medications;

	/**
	 * Receives the group position of a tapped edit icon from onClick.
	 */
	private final MedicationManagedListController controller;

	/**
	 * Constructor for the adapter
	 * 
	 * @param c
	 *            - Context
	 * @param medList
	 *            - List of MhiMedications
	 * @param listMode
	 *            - 1 for managed medications
	 * @param contrller
	 *            - controller notified when a medication's edit icon is clicked
	 */
	public MedicationManagedListAdapter(Context c, IWDObjectList medList, int listMode, MedicationManagedListController contrller) {
		super();
		medications = medList;
		this.mode = listMode;
		this.controller = contrller;
		this.context = c;
	}

	/**
	 * Shows the reminder time of the first dose when its reminder is on,
	 * otherwise hides the time layout.
	 * 
	 * @param v
	 * @param medication
	 */
	private void bindReminderTime(View v, MhiMedication medication) {
		// Only the first dose drives the group's reminder display, whatever later doses hold, so
		// the dose list is expected to have at least one item here.
		MhiMedDose medDoseTime = (MhiMedDose) medication.GetMhiMedDoseList().GetItem(0);
		// The display time is built before the reminder flag is checked, from that dose's admin
		// time and slot id.
		String time = MedicationUtil.prepareDisplayReminderTime(medDoseTime.getPrescriptionAdminTime(), medDoseTime.getPrescribedSlotId());
		RelativeLayout timerl = (RelativeLayout) v.findViewById(R.id.timeRl);
		LatoTextView temp = (LatoTextView) v.findViewById(R.id.alarmTime);
		// Exactly 1 means on; any other value hides the whole time layout, not just the text.
		if (medDoseTime.getIsReminderOn() == 1) {
			timerl.setVisibility(View.VISIBLE);

			temp.setText(time);

		} else {
			timerl.setVisibility(View.GONE);
		}
	}

	/**
	 * In case, the list needs to be refreshed.
	 * 
	 * @param medList
	 *            - the new list
	 */
	public void UpdateList(IWDObjectList medList) {
		// The old list object is emptied with RemoveAll before the field is pointed at the new
		// one.
		medications.RemoveAll();
		medications = medList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are not exposed as objects; getChildView reads doses straight from the
		// medication's dose list instead.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child gets id 0; hasStableIds returns false, so the list view does not rely on
		// these ids.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder viewHolder;
		// The group position indexes the medication list and the child position indexes that
		// medication's dose list, the same list getChildrenCount counts.
		final MhiMedication med = (MhiMedication) this.medications.GetItem(groupPosition);
		final IWDObjectList markups = med.GetMhiMedDoseList();
		final MhiMedDose medSchedule = (MhiMedDose) markups.GetItem(childPosition);
		// Any of these four may be null; each null one has its section hidden further down.
		final MhiFixedDose fixedDose = medSchedule.getMhiFixedDose();

		final MhiInsulinToCarbRatio icr = medSchedule.getMhiInsulinToCarbRatio();
		final MhiCorrectionFactor correcFact = medSchedule.getMhiCorrectionFactor();
		final MhiSlidingScale slidingScale = medSchedule.getMhiSlidingScale();

		// A fresh row is inflated only when no recycled view is given; the holder caches the
		// looked-up views so later binds of a recycled row skip the lookups.
		if (convertView == null) {
			viewHolder = new ChildHolder();
			convertView = View.inflate(this.context, R.layout.medication_list_child_row, null);
			// A new row starts with its sections visible; the bind steps below then set the
			// visibility of each section they handle on every call, so a recycled row does not
			// keep the previous dose's layout.
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_noninsulin_prescription).setVisibility(View.VISIBLE);
			viewHolder.medRowLayout = (RelativeLayout) convertView.findViewById(R.id.medication_managed_child_row_relative_layout_for_med);
			// non-insulin
			viewHolder.firstTimeLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_firsttimelabel);
			viewHolder.firstTimeUnits = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_firsttimeunits);
			viewHolder.separatorLine = convertView.findViewById(R.id.separatorline);
			viewHolder.secondTimeLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_secondtime);
			viewHolder.secondTimeUnits = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_secondtimeunits);
			viewHolder.thirdTimeLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_thirdtime);
			viewHolder.thirdTimeUnits = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_thirdtimeunits);
			viewHolder.fourthTimeLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_fourthtime);
			viewHolder.fourthTimeUnits = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_fourthtimeunits);
			// insulin
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_prescriptionadmintime).setVisibility(View.VISIBLE);
			viewHolder.prescriptionAdminTimeLabel = (TextView) convertView
					.findViewById(R.id.medication_list_child_row_textview_for_prescriptionadmintimelabel);
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_fixeddose).setVisibility(View.VISIBLE);
			viewHolder.fixedDoseLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_fixeddoselabel);
			viewHolder.fixedDose = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_fixeddose);
			viewHolder.fixedDoseUnit = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_fixeddoseunit);

			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_icr).setVisibility(View.VISIBLE);
			viewHolder.icrLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_icrlabel);
			viewHolder.icrDescription = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_icrdescription);

			convertView.findViewById(R.id.medication_managed_child_row_relative_layout_for_correction_factor).setVisibility(View.VISIBLE);
			viewHolder.correctionFactorLabel = (TextView) convertView.findViewById(R.id.medication_managed_child_row_textview_for_correction_factor_label);
			viewHolder.correctionFactorDescription = (TextView) convertView
					.findViewById(R.id.medication_managed_child_row_textview_for_correction_factor_description);

			// sliding scale
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_slidingscale).setVisibility(View.VISIBLE);
			viewHolder.slidingScaleLabel = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_slidingscalelabel);
			viewHolder.bgRange = (TextView) convertView.findViewById(R.id.medication_list_child_row_textview_for_bgrange);
			// The reason text starts hidden and is only made visible by the taken-reason step near
			// the end.
			convertView.findViewById(R.id.medication_list_group_row_textview_for_medreason).setVisibility(View.GONE);
			convertView.findViewById(R.id.medication_list_group_row_textview_for_medreason).setVisibility(View.GONE);
			viewHolder.subTitle = (TextView) convertView.findViewById(R.id.medication_managed_child_row_textview_for_subtitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildHolder) convertView.getTag();
		}
		// Only the first child of a group sets the separator's top margin: 8 dp converted to
		// pixels for the screen density and truncated to an int, e.g. at density 2.625 the margin
		// is 21 px. A recycled row bound at another position keeps whatever margin it last had.
		if (childPosition == 0) {
			final int dpValue = 8; // margin in dips
			final int margin = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.context.getResources().getDisplayMetrics())));
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.separatorLine.getLayoutParams();
			params.topMargin = margin;
		}
		// A dose with no admin time and label is bound as a non-insulin schedule. The admin time
		// row is hidden, and all four slot label and unit pairs are reset to hidden before the one
		// for this child position is shown.
		if (medSchedule.getPrescriptionAdminTimeAndLabel() == null) {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_prescriptionadmintime).setVisibility(View.GONE);
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_noninsulin_prescription).setVisibility(View.VISIBLE);
			viewHolder.firstTimeLabel.setVisibility(View.GONE);
			viewHolder.firstTimeUnits.setVisibility(View.GONE);
			viewHolder.secondTimeLabel.setVisibility(View.GONE);
			viewHolder.secondTimeUnits.setVisibility(View.GONE);
			viewHolder.thirdTimeLabel.setVisibility(View.GONE);
			viewHolder.thirdTimeUnits.setVisibility(View.GONE);
			viewHolder.fourthTimeLabel.setVisibility(View.GONE);
			viewHolder.fourthTimeUnits.setVisibility(View.GONE);
			// These are the same dose and fixed dose already held in medSchedule and fixedDose.
			final MhiMedDose faaa = (MhiMedDose) markups.GetItem(childPosition);
			final MhiFixedDose asdfdsa = faaa.getMhiFixedDose();
			// medStr stays null when no dose amount is set; otherwise amount and unit are joined
			// with a space, e.g. "10" and "mg" give "10 mg".
			String medStr = null;
			if (asdfdsa.getMedDose() != null) {
				medStr = asdfdsa.getMedDose() + " " + asdfdsa.getMedUnit();
			}
			// The child position picks the slot: child 0 fills the first pair, 1 the second, 2 the
			// third and 3 the fourth. From the fifth dose on, no slot is shown and the block stays
			// empty.
			switch (childPosition) {
			case 0:
				// Only slot one checks medStr; slots two to four set their text even when it is
				// null.
				if (medStr != null) {
					viewHolder.firstTimeLabel.setVisibility(View.VISIBLE);
					viewHolder.firstTimeLabel.setText(asdfdsa.getDoseInformation());

					viewHolder.separatorLine.setVisibility(View.VISIBLE);
					final int marginOne = 8; // margin in dips
					final int marginOnes = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginOne,
							this.context.getResources().getDisplayMetrics())));
					// Padding is cleared only when more children follow in this group, so the last
					// child keeps the layout's own bottom spacing.
					if (!isLastChild) {
						viewHolder.medRowLayout.setPadding(0, 0, 0, 0);
					}
					final RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) viewHolder.separatorLine.getLayoutParams();
					paramsOne.topMargin = marginOnes;

					viewHolder.firstTimeUnits.setVisibility(View.VISIBLE);
					viewHolder.firstTimeUnits.setText(medStr);

				}
				break;
			case 1:
				viewHolder.secondTimeLabel.setVisibility(View.VISIBLE);
				viewHolder.secondTimeLabel.setText(asdfdsa.getDoseInformation());
				if (!isLastChild) {
					viewHolder.medRowLayout.setPadding(0, 0, 0, 0);
				}
				viewHolder.secondTimeUnits.setVisibility(View.VISIBLE);
				viewHolder.secondTimeUnits.setText(medStr);
				break;
			case 2:
				viewHolder.thirdTimeLabel.setVisibility(View.VISIBLE);
				viewHolder.thirdTimeLabel.setText(asdfdsa.getDoseInformation());
				if (!isLastChild) {
					viewHolder.medRowLayout.setPadding(0, 0, 0, 0);
				}
				viewHolder.thirdTimeUnits.setVisibility(View.VISIBLE);
				viewHolder.thirdTimeUnits.setText(medStr);
				break;
			case 3:
				viewHolder.fourthTimeLabel.setVisibility(View.VISIBLE);
				viewHolder.fourthTimeLabel.setText(asdfdsa.getDoseInformation());
				viewHolder.fourthTimeUnits.setVisibility(View.VISIBLE);
				viewHolder.fourthTimeUnits.setText(medStr);
				break;

			default:
				break;
			}
		} else {
			// When an admin time and label is present, the non-insulin slot block is hidden and
			// the insulin sections below carry the dose instead.
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_noninsulin_prescription).setVisibility(View.GONE);
		}
		// Checked again through the string service, so an empty label hides the admin time row as
		// well as a null one.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsNullOrEmpty(medSchedule.getPrescriptionAdminTimeAndLabel())) {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_prescriptionadmintime).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_prescriptionadmintime).setVisibility(View.VISIBLE);
			viewHolder.prescriptionAdminTimeLabel.setText(medSchedule.getPrescriptionAdminTimeAndLabel());
		}
		// tracks whether a previous dose section is shown, so the next one is prefixed with a plus
		boolean isLastSectionPopulated = false;
		// The fixed dose section is shown only when its dose information is null; a fixed dose
		// with that text set never gets this section.
		if ((fixedDose != null) && (fixedDose.getDoseInformation() == null)) {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_fixeddose).setVisibility(View.VISIBLE);
			// Frequency id 5 always hides the label, even when the fixed dose has one.
			if (med.getFrequecyId() == 5) {
				viewHolder.fixedDoseLabel.setVisibility(View.GONE);
			} else if (fixedDose.getLabel() != null) {
				viewHolder.fixedDoseLabel.setVisibility(View.VISIBLE);
				viewHolder.fixedDoseLabel.setText(fixedDose.getLabel());
				viewHolder.separatorLine.setVisibility(View.VISIBLE);
			} else {
				viewHolder.fixedDoseLabel.setVisibility(View.GONE);
			}

			viewHolder.fixedDose.setText(fixedDose.getMedDose());
			viewHolder.fixedDoseUnit.setText(fixedDose.getMedUnit());
			// Records that a section is shown, so the ratio, correction factor or sliding scale
			// that follows gets its plus sign.
			isLastSectionPopulated = true;
		} else {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_fixeddose).setVisibility(View.GONE);
		}

		if (icr != null) {
			// Whichever of fixed dose, ratio and correction factor is shown first has no plus and
			// sets the flag; each later shown section shows its plus. E.g. with no fixed dose but
			// a ratio and a sliding scale, the ratio has no plus and the scale has one.
			if (isLastSectionPopulated) {
				convertView.findViewById(R.id.medication_list_child_row_textview_for_icrplus).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.medication_list_child_row_textview_for_icrplus).setVisibility(View.GONE);
				isLastSectionPopulated = true;
			}
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_icr).setVisibility(View.VISIBLE);
			viewHolder.separatorLine.setVisibility(View.VISIBLE);
			viewHolder.icrLabel.setText(icr.getLabel());
			viewHolder.icrDescription.setText(icr.getDescription());
		} else {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_icr).setVisibility(View.GONE);
		}
		if (correcFact != null) {
			if (isLastSectionPopulated) {
				convertView.findViewById(R.id.medication_managed_child_row_textview_for_correction_factor_plus).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.medication_managed_child_row_textview_for_correction_factor_plus).setVisibility(View.GONE);
				isLastSectionPopulated = true;
			}

			convertView.findViewById(R.id.medication_managed_child_row_relative_layout_for_correction_factor).setVisibility(View.VISIBLE);
			viewHolder.separatorLine.setVisibility(View.VISIBLE);
			viewHolder.correctionFactorLabel.setText(correcFact.getLabel());
			viewHolder.correctionFactorDescription.setText(correcFact.getDescription());
		} else {
			convertView.findViewById(R.id.medication_managed_child_row_relative_layout_for_correction_factor).setVisibility(View.GONE);
		}
		if (slidingScale != null) {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_slidingscale).setVisibility(View.VISIBLE);
			// The sliding scale is the last section, so it reads the flag but never sets it.
			if (isLastSectionPopulated) {
				convertView.findViewById(R.id.medication_list_child_row_textview_for_slidingscaleplus).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.medication_list_child_row_textview_for_slidingscaleplus).setVisibility(View.GONE);
			}
			viewHolder.separatorLine.setVisibility(View.VISIBLE);
			viewHolder.slidingScaleLabel.setText(slidingScale.getLabel());
			viewHolder.bgRange.setText(slidingScale.getLabelBgRange());
			final LinearLayout ss_layout = (LinearLayout) convertView.findViewById(R.id.medication_list_child_row_linearlayout_for_ssranges);
			// Old item rows are removed first because a recycled row would otherwise keep the
			// previous dose's sliding scale items on top of the new ones.
			ss_layout.removeAllViews();
			// One item layout is inflated per scale item, each showing dose, unit and range in its
			// own row; the holder fields end up pointing at the last item inflated.
			for (int i = 0; i < slidingScale.GetSlidingScaleItemCount(); i++) {

				final MhiSlidingScaleItem slidingScaleItem = slidingScale.GetSlidingScaleItem(i);
				convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_slidingscale).setVisibility(View.VISIBLE);
				viewHolder.slidingScaleItemLayout = (RelativeLayout) View.inflate(this.context, R.layout.medication_slidingscale_item_v221, null);
				viewHolder.slidingScaleItemDose = (TextView) viewHolder.slidingScaleItemLayout.findViewById(R.id.medication_slidingscale_textview_for_dosevalue);
				viewHolder.slidingScaleItemUnit = (TextView) viewHolder.slidingScaleItemLayout.findViewById(R.id.medication_slidingscaleitem_textview_for_doseunit);
				viewHolder.slidingScaleItemRange = (TextView) viewHolder.slidingScaleItemLayout.findViewById(R.id.medication_slidingscale_textview_for_bgrange);
				viewHolder.slidingScaleItemDose.setText(slidingScaleItem.getMedDose());
				viewHolder.slidingScaleItemUnit.setText(slidingScaleItem.getMedUnit());
				viewHolder.slidingScaleItemRange.setText(slidingScaleItem.getRange());
				ss_layout.addView(viewHolder.slidingScaleItemLayout);

			}
		} else {
			convertView.findViewById(R.id.medication_list_child_row_relativelayout_for_slidingscale).setVisibility(View.GONE);
		}
		// The subtitle and second separator appear only under the last dose of a medication, e.g.
		// with three doses only child 2; other children hide both so a recycled last-child row is
		// reset.
		if (markups.Count() - 1 == childPosition) {
			// A null or empty subtitle hides the view.
			if (med.getMedSubTitle() != null && med.getMedSubTitle().length() > 0) {
				viewHolder.subTitle.setVisibility(View.VISIBLE);
				viewHolder.subTitle.setText(med.getMedSubTitle());
			} else {
				viewHolder.subTitle.setVisibility(View.GONE);
			}
			convertView.findViewById(R.id.medication_list_managed_view_seprator2).setVisibility(View.VISIBLE);

		} else {
			viewHolder.subTitle.setVisibility(View.GONE);
			convertView.findViewById(R.id.medication_list_managed_view_seprator2).setVisibility(View.GONE);
		}

		/**
		 * Populate the Discontinued reason row. If med reason is present and
		 * med is last child of group
		 */
		if (mode != 1) {
			// The reason row needs a non-empty reason and the group's last child; the discontinued
			// date is hidden and the reason text is passed through WebUtils.fromHtml before
			// display. In mode 1 this whole step is skipped and the reason views keep their
			// current state.
			if (med.getMedTakenReason() != null && (getChildrenCount(groupPosition) - 1 == childPosition) && med.getMedTakenReason().length() > 0) {
				convertView.findViewById(R.id.medication_list_group_row_textview_for_meddiscontinueddate).setVisibility(View.GONE);
				convertView.findViewById(R.id.medication_list_group_linearlayout_for_medreason).setVisibility(View.VISIBLE);
				viewHolder.medReasonTextView = (TextView) convertView.findViewById(R.id.medication_list_group_row_textview_for_medreason);
				viewHolder.medReasonTextView.setVisibility(View.VISIBLE);
				viewHolder.medReasonTextView.setText(WebUtils.fromHtml(med.getMedTakenReason()));

			} else {
				convertView.findViewById(R.id.medication_list_group_linearlayout_for_medreason).setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		final MhiMedication med = (MhiMedication) this.medications.GetItem(groupPosition);
		// A medication has as many children as its dose list has items; zero gives a group with no
		// child rows.
		return med.GetMhiMedDoseListItemCount();
	}

	@Override
	public MhiMedication getGroup(int groupPosition) {
		return (MhiMedication) (this.medications.GetItem(groupPosition));

	}

	@Override
	public int getGroupCount() {
		// Group count follows the current medication list, so it changes after UpdateList.
		return this.medications.Count();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group also gets id 0, consistent with hasStableIds returning false.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ExpandableListAdapter#getGroupView(int, boolean,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// for reminder
		final MhiMedication med = this.getGroup(groupPosition);
		// Group rows reuse convertView, but their views are looked up again on every bind.
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.medication_list_group_row_v221, null);
		}
		// Reminder binding reads item 0 of the dose list, so it relies on that list being
		// non-empty.
		bindReminderTime(convertView, med);
		final GroupHolder holder = new GroupHolder();
		holder.medName = (TextView) convertView.findViewById(R.id.medication_list_group_row_textview_for_medname);
		holder.medName.setText(med.getMedName());
		holder.medFrequency = (TextView) convertView.findViewById(R.id.medication_list_group_row_textview_for_medfrequency);
		holder.medFrequency.setText(med.getFrequencyLabel());
		holder.editImage = (ImageView) convertView.findViewById(R.id.medication_list_group_row_imageview_for_medicationedit);
		holder.editImage.setEnabled(med.isMedicationEditable()); // Enables the edit icon only if the med is editable.
		holder.editImage.setOnClickListener(this);
		// The group position is stored as an Integer tag so the shared onClick can tell which
		// medication's icon was tapped.
		holder.editImage.setTag(Integer.valueOf(groupPosition));
		// Non-editable medications get a dimmed icon at 30 percent opacity on top of being
		// disabled.
		holder.editImage.setAlpha (med.isMedicationEditable() ? 1.0f : 0.3f);
		// After the holder is stored, the parent list expands this group, so every medication
		// shows its dose rows as soon as its group row is built; the cast requires the parent to
		// be an ExpandableListView.
		convertView.setTag(holder);
		((ExpandableListView) parent).expandGroup(groupPosition);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are not stable, matching the constant 0 ids returned by getGroupId and getChildId.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected; the edit icon in the group row is the only click this
		// adapter handles.
		return false;
	}

	@Override
	public void onClick(View view) {

		// One listener serves every group row, so the view id filters for the edit icon. Its
		// Integer tag, set in getGroupView, gives the position.
		if (view.getId() == R.id.medication_list_group_row_imageview_for_medicationedit) {
			final int clPos = (Integer) view.getTag();
			// The controller gets the group position, an index into the medication list current at
			// the time of the tap.
			this.controller.OnMedicationItemClick(clPos);

		}

	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Only defers to the base adapter's handling.
		super.onGroupCollapsed(groupPosition);

	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * This viewholder class is for the 'parent row' in the list
	 * 
	 * 
	 */
	protected static class GroupHolder {
		/**
		 * Filled anew on each group bind and set as the row's tag.
		 */
		TextView medName;
		TextView medFrequency;
		ImageView editImage;
	}

	/**
	 * This viewholder class is for the 'child rows' in the list
	 * 
	 */
	protected static class ChildHolder {

		/**
		 * Slot fields one to four hold label and unit text for child positions 0 to 3 of a
		 * non-insulin schedule.
		 */
		TextView firstTimeLabel;
		TextView secondTimeLabel;
		TextView thirdTimeLabel;
		TextView fourthTimeLabel;
		View separatorLine;
		TextView firstTimeUnits;
		TextView secondTimeUnits;
		TextView thirdTimeUnits;
		TextView fourthTimeUnits;

		TextView prescriptionAdminTimeLabel;

		TextView fixedDoseLabel;
		TextView fixedDose;
		TextView fixedDoseUnit;
		/**
		 * Only assigned when the taken-reason row is shown for a last child.
		 */
		public TextView medReasonTextView;

		TextView icrLabel;

		TextView icrDescription;

		TextView correctionFactorLabel;

		TextView correctionFactorDescription;

		TextView slidingScaleLabel;

		TextView bgRange;

		/**
		 * Overwritten for each sliding scale item, so after a bind they refer to the last item
		 * inflated.
		 */
		RelativeLayout slidingScaleItemLayout;

		TextView slidingScaleItemRange;

		TextView slidingScaleItemDose;

		TextView slidingScaleItemUnit;

		/**
		 * Its padding is cleared for children in slots one to three that are not the last in their
		 * group.
		 */
		RelativeLayout medRowLayout;

		TextView subTitle;

	}

}
