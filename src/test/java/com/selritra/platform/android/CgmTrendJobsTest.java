package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.GlucosePredictionChartModel;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.cgmretrospective.CGMPredictionActivity;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.CGMHomeCard;
import com.selritra.platform.android.ui.home.CGMRealTimeFeedbackActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import portal.PortalServer;

/**
 * The CGM views beyond the home card: the glucose prediction the portal computes from the sensor's
 * latest trend, played from the home CGM card; a Dexcom reading's real-time feedback from the card's
 * info icon; the logbook's Trends view, the glucose profile the
 * portal computes from the sensor's readings of several days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CgmTrendJobsTest {

	private static final String USER = "noor@example.org";
	private static final String PASSWORD = "Secret-5";
	private static final String PIN = "2580";
	private static final long MINUTE = 60000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		portal.user(USER).patient.addProperty("BgUomID", 1);
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20}]");
		portal.putLookup("BloodGlucoseTargetsDetails", EntryJobsTest.bgTargets());
		portal.putLookup("YAxisLabels", "{NonCGMLabels:['0','100','200','300','400'],CGMLabels:['0','100','200','300','400'],CGMInTargetList:['70','180']}");
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	@Test
	public void theCardsPlayButtonShowsThePredictionThePortalComputed() throws Exception {
		// The clinic connected the person's Libre (device 2), the orientation is done and the
		// program has the glucose prediction (feature 1134). Three sensor readings 5 minutes apart,
		// rising 1 mg/dL a minute.
		cgmUser(2);
		portal.user(USER).allowedFeatureTypes.add(1134);
		long latest = System.currentTimeMillis() - MINUTE;
		portal.putCgmReading(USER, latest - 10 * MINUTE, 120);
		portal.putCgmReading(USER, latest - 5 * MINUTE, 125);
		portal.putCgmReading(USER, latest, 130);
		flow.launchToHome(PIN);
		CGMHomeCard card = awaitCard("130");
		View play = card.findViewById(R.id.play_button);
		assertTrue(play.isShown() && play.getWidth() > 0);
		// The user scrolls down to the card's play button.
		play.requestRectangleOnScreen(new android.graphics.Rect(0, 0, play.getWidth(), play.getHeight()), true);
		flow.idle();
		flow.capture(flow.current);

		// No prediction on the phone yet: the card says so.
		flow.click(play);
		PopUpDialog none = flow.next(PopUpDialog.class);
		DialogAttributes attributes = none.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(none.getString(R.string.NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION), attributes.getMessage());
		flow.clickText(none.getString(R.string.global_label_OK));
		flow.idle();

		// The phone asks for the prediction the delay after the sync the portal named.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		flow.await(() -> DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getGlucosePredictionLookUpDAO().Read(null, false) != null);
		// Home may have shown the card anew meanwhile: the user taps the play button as it shows now.
		play = awaitCard("130").findViewById(R.id.play_button);
		flow.click(play);
		CGMPredictionActivity prediction = flow.next(CGMPredictionActivity.class);
		flow.idle();
		flow.capture(prediction);

		// The chart: the readings, and the next two hours along the trend, 5 minutes apart.
		List<?> series = ((HIChartView) prediction.findViewById(R.id.lose_weight_goal_details_graph)).getOptions().getSeries();
		assertEquals("[130.0, 125.0, 120.0]", values(series.get(1)).toString());
		List<Object> predicted = values(series.get(2));
		assertEquals(24, predicted.size());
		assertEquals(List.of(135, 140, 145), predicted.subList(0, 3));
		assertEquals(250, predicted.get(23));
		assertTrue(((TextView) prediction.findViewById(R.id.last_glucose_prediction_time)).getText().toString().startsWith("Last prediction at "));
	}

	@Test
	public void aDexcomReadingsInfoIconOpensItsRealTimeFeedback() throws Exception {
		// The clinic connected the person's Dexcom (device 1) with real-time feedback and put the
		// CGM card on home; the care team's feedback for an in-range reading rising slowly (a
		// caution, category 2) and the fragments of its feedback screen.
		cgmUser(1);
		portal.user(USER).patient.addProperty("CGMFeedbackStatus", 1);
		portal.putHomeTask(USER, "{\"TaskID\":\"1014\",\"TaskType\":1014,\"SubTaskType\":0,\"Title\":\"Glucose\",\"Priority\":1}");
		portal.putCgmFeedbackMessage("msg_cgm_2_1_3_5", 2, "Your glucose is rising.");
		portal.putCgmFeedbackFragment("msg_gs_3_1_6", 2, "In range and rising slowly.");
		portal.putCgmFeedbackFragment("msg_ef_3", 4, "Keep it up|A short walk after meals helps.");
		long latest = System.currentTimeMillis() - MINUTE;
		portal.putCgmReading(USER, latest - 10 * MINUTE, 120);
		portal.putCgmReading(USER, latest - 5 * MINUTE, 125);
		portal.putCgmReading(USER, latest, 130);
		flow.launchToHome(PIN);
		flow.await(() -> {
			View icon = flow.current.findViewById(R.id.ic_ripple_icon);
			return icon != null && icon.isShown() && icon.getWidth() > 0;
		});
		View icon = flow.current.findViewById(R.id.ic_ripple_icon);
		icon.requestRectangleOnScreen(new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight()), true);
		flow.idle();
		flow.capture(flow.current);

		flow.click(icon);
		CGMRealTimeFeedbackActivity feedback = flow.next(CGMRealTimeFeedbackActivity.class);
		flow.idle();
		flow.capture(feedback);
		assertEquals("In range and rising slowly. 130", ((TextView) feedback.findViewById(R.id.glucose_summary_text)).getText() + " "
				+ ((TextView) feedback.findViewById(R.id.tv_bg_value)).getText());
		assertEquals("Keep it up: A short walk after meals helps.", ((TextView) feedback.findViewById(R.id.engagement_fragment_title)).getText()
				+ ": " + ((TextView) feedback.findViewById(R.id.engagement_fragment_content)).getText());
		// The phone keeps when the person saw each fragment.
		assertTrue(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCgmFeedbackMessageFragmentDAO()
				.GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO("msg_ef_3", 4).ViewedDateTime > 0);
	}

	@Test
	public void theTrendsViewShowsTheSensorsDaysByHourOfTheDay() throws Exception {
		// A Libre user's sensor readings of the past three days, at 8 am and 8 pm; the clinic's
		// chart buckets (BG sections 1-3 low, 4-5 in target, 6-8 high) and glucose profile axis.
		cgmUser(2);
		portal.putLookup("ChartBucket", "{BucketList:[{Type:1,Name:'Low',Color:'#E53935',IdList:[1,2,3],LowerLimit:0,UpperLimit:80},"
				+ "{Type:1,Name:'In target',Color:'#43A047',IdList:[4,5],LowerLimit:81,UpperLimit:180},"
				+ "{Type:1,Name:'High',Color:'#FB8C00',IdList:[6,7,8],LowerLimit:181,UpperLimit:600}]}");
		portal.putLookup("AGPYAxisLabels", "{LabelsList:['0','54','70','180','250','400'],InTragestList:['70','180']}");
		long today = System.currentTimeMillis() / DAY * DAY;
		int[][] values = {{100, 180}, {140, 200}, {120, 160}};
		for (int day = 0; day < 3; day++) {
			portal.putCgmReading(USER, today - (3 - day) * DAY + 8 * HOUR, values[day][0]);
			portal.putCgmReading(USER, today - (3 - day) * DAY + 20 * HOUR, values[day][1]);
		}
		HomeActivity home = flow.launchToHome(PIN);
		flow.await(() -> DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO() != null);

		flow.openTab(home.getString(R.string.LBL_LOGBOOK));
		flow.click(((NavigationBar) flow.current.findViewById(R.id.global_app_header)).mButtonTrends);
		flow.await(() -> {
			HIChartView agp = flow.current.findViewById(R.id.line_chart_item_agp_chart_view);
			return agp != null && agp.isShown() && agp.getOptions() != null && agp.getOptions().getSeries() != null;
		});
		flow.capture(flow.current);

		// The glucose profile the portal computed: each hour's median as the line, its middle half
		// as the band around it.
		List<?> series = ((HIChartView) flow.current.findViewById(R.id.line_chart_item_agp_chart_view)).getOptions().getSeries();
		assertEquals("[120.0, 180.0]", values(series.get(3)).toString());
		List<String> band = new ArrayList<>();
		for (Object point : (List<?>) ((HISeries) series.get(2)).getParams().get("data")) {
			band.add(((Number[]) point)[1] + "-" + ((Number[]) point)[2]);
		}
		assertEquals("[100.0-140.0, 160.0-200.0]", band.toString());
		// The axis's top label: the top of the portal's axis, in the user's unit.
		Map<?, ?> axis = (Map<?, ?>) ((List<?>) ((HIChartView) flow.current.findViewById(R.id.line_chart_item_agp_chart_view)).getOptions().getParams().get("yAxis")).get(0);
		assertEquals("400<br>" + com.selritra.mobile.diabetes.res.AppSupportResource.GetBgUnit(),
				((Map<?, ?>) ((Map<?, ?>) ((List<?>) axis.get("plotBands")).get(2)).get("label")).get("text"));
	}

	@Test
	public void theTrendsViewInMmolPerLitreColoursTheMedianByTheUsersUnit() throws Exception {
		// The user reads glucose in mmol/L; the sensor read 120 mg/dL each morning of the past three days.
		cgmUser(2);
		portal.user(USER).patient.addProperty("BgUomID", 17);
		portal.putLookup("ChartBucket", "{BucketList:[{Type:1,Name:'In target',Color:'#43A047',IdList:[1,2,3,4,5,6,7,8],LowerLimit:0,UpperLimit:600}]}");
		portal.putLookup("AGPYAxisLabels", "{LabelsList:['0','54','70','180','250','400'],InTragestList:['70','180']}");
		long today = System.currentTimeMillis() / DAY * DAY;
		for (int day = 1; day <= 3; day++) {
			portal.putCgmReading(USER, today - day * DAY + 8 * HOUR, 120);
		}
		HomeActivity home = flow.launchToHome(PIN);
		// The app keeps the units for its process: they are read afresh from this profile, as after a sign-out.
		com.selritra.mobile.diabetes.res.AppSupportResource.ResetStaticVariable();
		try {
			flow.await(() -> DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO() != null);
			flow.openTab(home.getString(R.string.LBL_LOGBOOK));
			flow.click(((NavigationBar) flow.current.findViewById(R.id.global_app_header)).mButtonTrends);
			flow.await(() -> {
				HIChartView agp = flow.current.findViewById(R.id.line_chart_item_agp_chart_view);
				return agp != null && agp.isShown() && agp.getOptions() != null && agp.getOptions().getSeries() != null;
			});
			flow.capture(flow.current);

			// The median, 6.7 mmol/L, and the colour bands' limits (54, 70, 180, 250 and 350 mg/dL) in mmol/L.
			HISeries median = (HISeries) ((HIChartView) flow.current.findViewById(R.id.line_chart_item_agp_chart_view)).getOptions().getSeries().get(3);
			assertEquals("[6.7]", values(median).toString());
			List<Object> limits = new ArrayList<>();
			for (Object zone : (List<?>) median.getParams().get("zones")) {
				limits.add(((Map<?, ?>) zone).get("value"));
			}
			assertEquals("[3.0, 3.9, 10.0, 13.9, 19.4]", limits.toString());
		} finally {
			// mg/dL again for the tests that follow.
			com.selritra.mobile.diabetes.res.AppSupportResource.SetBgUnitId(1);
		}
	}

	@Test
	public void todaysPredictionChartLateInTheEveningWestOfUtcSelectsTheLatestReading() throws Exception {
		cgmUser(2);
		portal.putCgmReading(USER, System.currentTimeMillis() - MINUTE, 130);
		flow.launchToHome(PIN);
		flow.await(() -> DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO() != null);

		// The phone is in a zone west of UTC where it is now 23:50, so the day began on the UTC day before.
		TimeZone zone = TimeZone.getDefault();
		long west = (System.currentTimeMillis() % DAY / MINUTE + 10) % (DAY / MINUTE);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT-%02d:%02d", west / 60, west % 60)));
		try {
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			IMobilePlatformFactory platform = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
			IDateTime from = platform.CreateDateTime(today.getTimeInMillis());
			IDateTime to = platform.CreateDateTime(today.getTimeInMillis() + DAY);
			GlucosePredictionChartModel chart = new GlucosePredictionChartModel(from, to, true, platform.CreateDateTime());
			chart.loadCgmBgData(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO()
					.GetCGMBGEntryListBetweenDateTimesQueryDTO(from, to));
			assertTrue(((ChartPointModel) chart.mCGMDataPoints.GetItem(0)).isSelected);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** The person's CGM (1 Dexcom, 2 Libre) is connected on the portal, its orientation done; home carries the CGM card. */
	private void cgmUser(int deviceId) {
		portal.user(USER).patient.addProperty("IsCGMConnected", 1);
		portal.user(USER).patient.addProperty("CGMDeviceId", deviceId);
		portal.user(USER).patient.addProperty("IsCGMOrientationCompleted", 1);
		portal.putHomeTask(USER, "{\"TaskID\":\"84\",\"TaskType\":84,\"SubTaskType\":0,\"Title\":\"Today\",\"Priority\":1}");
	}

	/** Waits until home's CGM card shows the latest sensor reading and its play button; returns that card. */
	private CGMHomeCard awaitCard(String latest) throws Exception {
		CGMHomeCard[] shown = new CGMHomeCard[1];
		flow.await(() -> {
			for (View card : all(flow.current.getWindow().getDecorView(), CGMHomeCard.class)) {
				View play = card.findViewById(R.id.play_button);
				if (latest.contentEquals(((TextView) card.findViewById(R.id.tv_bg_value)).getText()) && play.isShown() && play.getWidth() > 0) {
					shown[0] = (CGMHomeCard) card;
					return true;
				}
			}
			return false;
		});
		flow.capture(flow.current);
		return shown[0];
	}

	/** The y values of a chart series, as the chart view holds them. */
	private static List<Object> values(Object series) {
		List<Object> ys = new ArrayList<>();
		for (Object point : (List<?>) ((HISeries) series).getParams().get("data")) {
			ys.add(point instanceof Pair ? ((Pair<?, ?>) point).getRight() : point instanceof Map ? ((Map<?, ?>) point).get("y") : point);
		}
		return ys;
	}

	/** The views of a type under a view, in drawing order. */
	private static List<View> all(View view, Class<?> type) {
		List<View> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
