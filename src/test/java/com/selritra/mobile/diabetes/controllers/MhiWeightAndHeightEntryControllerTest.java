/*
 * Drives the height entry controller the way its screen would, for a patient whose stored height
 * unit is 18. The life-style controller is first filled with one height observation whose id is 4.
 * The entry controller is then built for that id, loaded, given a typed height of 172 and told to
 * save. The proxy views record each call, so the test can check that the screen was asked for the
 * height field, was never shown an error and was shown the progress view.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.LifeStyleDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiLifeStyleView;
import com.selritra.mobile.diabetes.views.IMhiWeightAndHeightEntryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The health information height entry as its screen drives it, for a patient whose height unit
 * is centimetres: the height typed in its field and Save pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class MhiWeightAndHeightEntryControllerTest {

	@After
	public void tearDown() {
		// the unit the app keeps lasts as long as its process
		AppSupportResource.ResetStaticVariable();
		PresenterTestSupport.closeDatabase();
	}

	@Test
	public void aHeightTypedInCentimetresIsSaved() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		PatientLookUpDTO patient = daos.getPatientLookUpDAO().Read(null, false);
		patient.HeightUomID = 18; // cm
		daos.getPatientLookUpDAO().Write(patient, null, false);
		// Cleared after the write, so the unit is read again from the patient just stored and not
		// from an earlier test or the app's start.
		AppSupportResource.ResetStaticVariable();

		// CreateMhiItemView is answered with an item view proxy instead of the default null, for
		// each item the life-style controller creates.
		MhiLifeStyleController lifeStyle = new MhiLifeStyleController(new PresenterTestSupport.View()
				.answer("CreateMhiItemView", args -> new PresenterTestSupport.View().as(IMhiItemView.class))
				.as(IMhiLifeStyleView.class));
		LifeStyleDTO lifeStyleDto = new LifeStyleDTO();
		lifeStyleDto.WeightList = PresenterTestSupport.list();
		lifeStyleDto.HeightList = PresenterTestSupport.list();
		HeightDTO height = new HeightDTO();
		// This id is the one the entry controller is constructed with below, which ties the entry
		// screen to this height observation.
		height.ObservationId = 4;
		height.DisplayName = "Height";
		lifeStyleDto.HeightList.AddItem(height);
		lifeStyle.UpdateLifeStyleView(lifeStyleDto);

		// Only GetHeightInCm is answered. Every other getter the controller calls on this screen
		// returns false, 0 or null.
		PresenterTestSupport.View screen = new PresenterTestSupport.View().answer("GetHeightInCm", args -> "172");
		MhiWeightAndHeightEntryController entry = new MhiWeightAndHeightEntryController(
				screen.as(IMhiWeightAndHeightEntryView.class), 4, lifeStyle);
		entry.OnViewLoaded();
		assertTrue(screen.calls.contains("ShowEntryFieldForHeight"));
		entry.OnHeightInCentimeterEditComplete();
		entry.OnSaveButtonClick();
		// On failure the message is the list of recorded calls, so it shows what the controller
		// did instead.
		assertFalse(screen.calls.toString(), screen.calls.contains("ShowHeightErrorMessage"));
		// the save's wait message: the request is on its way
		assertTrue(screen.calls.toString(), screen.calls.contains("ShowProgressView"));
	}
}
