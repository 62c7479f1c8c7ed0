package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;
import com.selritra.platform.android.ui.CGMOrientationActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.logbook.LineChartItemView;
import com.selritra.platform.android.ui.logbook.LogbookBgAverageActivity;
import com.selritra.platform.android.ui.logbook.PieChartItemView;
import com.selritra.platform.android.ui.logbook.TimeInRangeGraphView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import portal.PortalServer;

/**
 * The logbook's overview charts and the CGM orientation: readings kept on the portal show, by the
 * clinic's targets, in the chart whose options the chart view keeps, and in the app's own chart
 * pages (home's pie chart, the BG averages' chart) as they draw under Rhino; the Trends' daily BP
 * chart's previous arrow moves it to the week before; a person whose CGM the
 * clinic connected goes through its orientation, and the portal learns it is done; the sensor's
 * readings on the portal reach the home CGM card and today's glucose chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartJobsTest {

	private static final String USER = "kim@example.org";
	private static final String PASSWORD = "Secret-3";
	private static final String PIN = "1357";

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
		// The clinic's BP slabs.
		portal.putLookup("BloodPressureTargetsDetails", "{TargetSegmentID:1,BloodPressureTypeList:["
				+ "{BloodPressureTypeId:1,BloodPressureSlabs:[{CategoryId:1,BPLowerLimit:20,BPUpperLimit:89},{CategoryId:2,BPLowerLimit:90,BPUpperLimit:300}]},"
				+ "{BloodPressureTypeId:2,BloodPressureSlabs:[{CategoryId:1,BPLowerLimit:20,BPUpperLimit:59},{CategoryId:2,BPLowerLimit:60,BPUpperLimit:200}]}]}");
		// The clinic's chart buckets: BG sections 1-3 low, 4-5 in target, 6-8 high.
		portal.putLookup("ChartBucket", "{BucketList:[" + bucket(1, "Low", "#E53935", "1,2,3", 0, 80)
				+ "," + bucket(1, "In target", "#43A047", "4,5", 81, 180) + "," + bucket(1, "High", "#FB8C00", "6,7,8", 181, 600) + "]}");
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
	public void theLogbookOverviewChartsTheReadingsByTarget() throws Exception {
		// Four readings of the past days, made on another device and kept on the portal: one low,
		// two in target and one high.
		long now = System.currentTimeMillis();
		portal.user(USER).bloodGlucose.put(reading("c1", now - 50 * 3600000L, 14, 60));
		portal.user(USER).bloodGlucose.put(reading("c2", now - 26 * 3600000L, 14, 110));
		portal.user(USER).bloodGlucose.put(reading("c3", now - 60 * 60000L, 1, 160));
		portal.user(USER).bloodGlucose.put(reading("c4", now - 30 * 60000L, 14, 250));
		// Three BP readings of the past days, the fewest that the Trends' daily BP chart draws.
		for (int i = 1; i <= 3; i++) {
			portal.user(USER).bloodPressure.put(bp("bp-" + i, now - i * 24 * 3600000L, 120));
		}
		portal.putHomeTask(USER, "{\"TaskID\":\"44\",\"TaskType\":44,\"SubTaskType\":0,\"Title\":\"Time in range\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);

		// Home's pie chart card: its page draws a slice per target bucket that holds readings.
		View card = all(home.getWindow().getDecorView(), PieChartItemView.class).get(0);
		String pie = drawn(card);
		assertEquals(List.of("#E53935 1", "#43A047 2", "#FB8C00 1"), found(pie, "<path d=\"[^\"]*\" fill=\"([^\"]*)\"/><text[^>]*>([^<]*)"));
		// Its colour key beside the legend: a square of each bucket's colour that has a size.
		for (int id : new int[] {R.id.pie_chart_view_legend1_color, R.id.pie_chart_view_legend2_color, R.id.pie_chart_view_legend3_color}) {
			View key = card.findViewById(id);
			assertTrue(key.isShown() && key.getWidth() > 0 && key.getHeight() > 0);
		}

		flow.openTab(home.getString(R.string.LBL_LOGBOOK));
		NavigationBar bar = flow.current.findViewById(R.id.global_app_header);
		// The Trends' daily BP chart: its previous arrow shows the seven days that end the day before
		// the week shown.
		flow.click(bar.mButtonTrends);
		LineChartItemView daily = null;
		for (View chart : all(flow.current.getWindow().getDecorView(), LineChartItemView.class)) {
			if (((LineChartItemView) chart).GetChartType() == 10) {
				daily = (LineChartItemView) chart;
			}
		}
		flow.click(daily.mLeftArrow);
		DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM d");
		LocalDate today = LocalDate.now();
		assertEquals(today.minusDays(13).format(day) + " - " + today.minusDays(7).format(day),
				((TextView) daily.findViewById(R.id.line_chart_date_textview)).getText().toString());
		flow.click(bar.mButtonOverview);
		flow.capture(flow.current);

		// The time-in-range chart: one stacked column, a series per target bucket, as the app computed it.
		View timeInRange = all(flow.current.getWindow().getDecorView(), TimeInRangeGraphView.class).get(0);
		List<String> shown = new ArrayList<>();
		for (View view : all(timeInRange, HIChartView.class)) {
			HIOptions options = ((HIChartView) view).getOptions();
			if (view.isShown() && options != null) {
				for (Object series : options.getSeries()) {
					Map<String, Object> params = ((HISeries) series).getParams();
					Map<?, ?> label = (Map<?, ?>) ((List<?>) params.get("dataLabels")).get(0);
					shown.add(params.get("data") + " " + label.get("format").toString().replaceAll("<[^>]*>", ""));
				}
			}
		}
		assertEquals(List.of("[25.0] 25% Low (1)", "[50.0] 50% In target (2)", "[25.0] 25% High (1)"), shown);

		// The BG averages, from the before-meal chart's info icon (the first chart hides its own): their
		// page draws a point per reading in its bucket's colour.
		View info = ((TimeInRangeGraphView) all(flow.current.getWindow().getDecorView(), TimeInRangeGraphView.class).get(1)).mInfoImageView;
		assertTrue(info.isShown() && info.getWidth() > 0 && info.getHeight() > 0);
		flow.click(info);
		Activity averages = flow.next(LogbookBgAverageActivity.class);
		List<String> points = found(drawn(averages), "<circle[^>]*fill=\"([^\"]*)\"");
		points.sort(null);
		assertEquals(List.of("#43A047", "#43A047", "#E53935", "#FB8C00"), points);
	}

	/**
	 * What a chart's page draws, run by Rhino as the phone's browser would: the page the view's
	 * WebView loaded finishes, the app hands it its chartData and calls the page's loader.
	 */
	private String drawn(Object chart) throws Exception {
		Field data = chart.getClass().getDeclaredField("chartData");
		data.setAccessible(true);
		View root = chart instanceof Activity ? ((Activity) chart).getWindow().getDecorView() : (View) chart;
		WebView page = (WebView) all(root, WebView.class).get(0);
		String url = shadowOf(page).getLastLoadedUrl();
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		String loader = shadowOf(page).getLastLoadedUrl().replace("javascript:", "");
		Path assets = Paths.get("src/main/assets/charts");
		String html = Files.readString(assets.resolve(url.replace("file:///android_asset/charts/", "")));
		try (Context js = Context.enter()) {
			Scriptable scope = js.initStandardObjects();
			js.evaluateString(scope, "var chart = {}, document = {getElementById: function (id) { return id == 'chart' ? chart : null; }};", "document", 1, null);
			js.evaluateString(scope, Files.readString(assets.resolve("charts.js")), "charts.js", 1, null);
			js.evaluateString(scope, html.replaceAll("(?s).*<script>(.*)</script>.*", "$1"), url, 1, null);
			js.evaluateString(scope, "chartData=" + data.get(chart) + ";" + loader, "app", 1, null);
			return Context.toString(ScriptableObject.getProperty((Scriptable) scope.get("chart", scope), "innerHTML"));
		}
	}

	/** The groups of each match of a pattern in a text, joined by spaces. */
	private static List<String> found(String text, String pattern) {
		List<String> found = new ArrayList<>();
		Matcher match = Pattern.compile(pattern).matcher(text);
		while (match.find()) {
			List<String> groups = new ArrayList<>();
			for (int i = 1; i <= match.groupCount(); i++) {
				groups.add(match.group(i));
			}
			found.add(String.join(" ", groups));
		}
		return found;
	}

	@Test
	public void aNewCgmUserIsShownTheOrientationAndItIsMarkedDone() throws Exception {
		// The clinic connected the person's CGM (device 2) on the portal; the orientation is still due.
		portal.user(USER).patient.addProperty("IsCGMConnected", 1);
		portal.user(USER).patient.addProperty("CGMDeviceId", 2);
		portal.user(USER).patient.addProperty("IsCGMOrientationCompleted", 2);
		flow.launchToHome(PIN);

		Activity orientation = flow.current instanceof CGMOrientationActivity ? flow.current : flow.next();
		assertTrue(String.valueOf(orientation), orientation instanceof CGMOrientationActivity);
		flow.capture(orientation);
		View next = orientation.findViewById(R.id.action_button);
		flow.click(next);
		flow.capture(orientation);
		flow.click(next);
		assertTrue(flow.next() instanceof HomeActivity);
		assertEquals(1, portal.user(USER).patient.get("IsCGMOrientationCompleted").getAsInt());
	}

	@Test
	public void theHomeCgmCardChartsTheSensorsReadingsFromThePortal() throws Exception {
		// The clinic connected the person's Libre (device 2) and the orientation is done; the home
		// screen carries today's glucose card. A fingerstick and three sensor readings of today
		// are on the portal.
		portal.user(USER).patient.addProperty("IsCGMConnected", 1);
		portal.user(USER).patient.addProperty("CGMDeviceId", 2);
		portal.user(USER).patient.addProperty("IsCGMOrientationCompleted", 1);
		portal.putLookup("YAxisLabels", "{NonCGMLabels:['0','100','200','300','400'],CGMLabels:['0','100','200','300','400'],CGMInTargetList:['70','180']}");
		portal.putHomeTask(USER, "{\"TaskID\":\"84\",\"TaskType\":84,\"SubTaskType\":0,\"Title\":\"Today\",\"Priority\":1}");
		long now = System.currentTimeMillis();
		long step = Math.min(5 * 60000L, (now % 86400000L) / 4);
		portal.user(USER).bloodGlucose.put(reading("f1", now - 3 * step, 1, 140));
		portal.putCgmReading(USER, now - 3 * step, 120);
		portal.putCgmReading(USER, now - 2 * step, 150);
		portal.putCgmReading(USER, now - step, 190);
		flow.launchToHome(PIN);

		String[] shown = {"", ""};
		flow.awaitPortal(() -> {
			shown[0] = dayChart();
			shown[1] = "";
			for (View card : all(flow.current.getWindow().getDecorView(), com.selritra.platform.android.ui.home.CGMHomeCard.class)) {
				android.widget.TextView value = card.findViewById(R.id.tv_bg_value);
				shown[1] += (value.isShown() && value.getWidth() > 0 ? "" : "hidden:") + value.getText();
			}
			return shown[0].contains("190") && shown[1].equals("190");
		});
		String chart = shown[0];
		String latest = shown[1];
		flow.capture(flow.current);
		// The sensor card: its latest reading, and no "no data" note.
		assertEquals("190", latest);
		assertEquals(View.GONE, flow.current.findViewById(R.id.tv_error_title).getVisibility());
		// The fingerstick as a high point (above the 80-130 target), the sensor's readings as a line, newest first.
		assertEquals("[] [] [140.0] [] [190.0, 150.0, 120.0]", chart);
	}

	@Test
	public void theHomeTrendChartsKeepTheirLabelsAndBandsInsideThePicture() throws Exception {
		// Home's cards of the BG readings by reading type and of the BP readings by time of day, for
		// a person with no BP target setting (targets 0/0: the above-target band starts below the
		// y axis). Ten readings of each in the past days, the fewest that the cards show.
		portal.putLookup("ChartBucket", "{BucketList:[" + bucket(2, "BP", "#1E88E5", "1,2", 20, 300) + "]}");
		portal.putLookup("YAxisLabels", "{NonCGMLabels:['0','100','200','300','400'],CGMLabels:['0','100','200','300','400'],CGMInTargetList:['70','180']}");
		portal.putHomeTask(USER, "{\"TaskID\":\"48\",\"TaskType\":48,\"SubTaskType\":0,\"Title\":\"By reading type\",\"Priority\":1}");
		portal.putHomeTask(USER, "{\"TaskID\":\"80\",\"TaskType\":80,\"SubTaskType\":0,\"Title\":\"BP by time\",\"Priority\":2}");
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 10; i++) {
			long observed = now - i * 14 * 3600000L;
			portal.user(USER).bloodGlucose.put(reading("t" + i, observed, i % 7 + 1, 100 + 10 * i));
			portal.user(USER).bloodPressure.put(bp("bp-" + i, observed, 110 + 5 * i));
		}
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);

		List<String> pictures = new ArrayList<>();
		for (View chart : all(home.getWindow().getDecorView(), LineChartItemView.class)) {
			// The card pushed its data after it loaded its page: the page loads again, as drawn() expects.
			((LineChartItemView) chart).LoadHTML();
			pictures.add(drawn(chart));
		}
		assertEquals(2, pictures.size());
		String activity = pictures.get(0).contains("Rt fasting") ? pictures.get(0) : pictures.get(1);
		String bp = pictures.get(0).contains("Rt fasting") ? pictures.get(1) : pictures.get(0);
		assertTrue(activity, activity.contains(">Rt fasting/Rt b4 breakfast</text>"));
		assertEquals(2, found(bp, "<rect ").size());
		assertInsidePicture(activity);
		assertInsidePicture(bp);
	}

	/**
	 * Fails unless each text of a drawn line chart, turned as drawn, lies inside the picture (at
	 * font size 10 a letter is at most 6 wide, 8 above the baseline and 3 below), and each band
	 * between the lowest and highest grid lines.
	 */
	private static void assertInsidePicture(String svg) {
		String[] size = found(svg, "viewBox=\"0 0 (\\S+) (\\S+)\"").get(0).split(" ");
		double width = Double.parseDouble(size[0]);
		double height = Double.parseDouble(size[1]);
		for (String text : found(svg, "<text x=\"(\\S+)\" y=\"(\\S+)\"[^>]* text-anchor=\"(\\w+)(?:\" transform=\"rotate\\((\\S+))?[^>]*>([^<]*)<")) {
			String[] t = text.split(" ", 5);
			double x = Double.parseDouble(t[0]);
			double y = Double.parseDouble(t[1]);
			double w = 6 * t[4].length();
			double start = t[2].equals("end") ? -w : t[2].equals("middle") ? -w / 2 : 0;
			double turn = t[3].equals("null") ? 0 : Math.toRadians(Double.parseDouble(t[3]));
			for (double[] corner : new double[][] {{start, -8}, {start + w, -8}, {start, 3}, {start + w, 3}}) {
				double cornerX = x + corner[0] * Math.cos(turn) - corner[1] * Math.sin(turn);
				double cornerY = y + corner[0] * Math.sin(turn) + corner[1] * Math.cos(turn);
				assertTrue(t[4] + " reaches " + cornerX + "," + cornerY + " in " + width + "x" + height,
						cornerX >= 0 && cornerX <= width && cornerY >= 0 && cornerY <= height);
			}
		}
		List<Double> grid = new ArrayList<>();
		for (String y : found(svg, "<polyline points=\"[^,]*,(\\S+) [^\"]*\" fill=\"none\" stroke=\"#ddd\"")) {
			grid.add(Double.parseDouble(y));
		}
		for (String band : found(svg, "<rect x=\"[^\"]*\" y=\"([^\"]*)\" width=\"[^\"]*\" height=\"([^\"]*)\"")) {
			String[] b = band.split(" ");
			double top = Double.parseDouble(b[0]);
			double bottom = top + Double.parseDouble(b[1]);
			assertTrue(band + " outside " + grid, top >= Collections.min(grid) - 0.05 && bottom <= Collections.max(grid) + 0.05);
		}
	}

	/** The y values of each series of today's glucose chart on home, as the chart view holds them. */
	private String dayChart() {
		List<String> values = new ArrayList<>();
		for (View view : all(flow.current.getWindow().getDecorView(), com.selritra.platform.android.ui.logbook.LogbookDayChartLayout.class)) {
			HIOptions options = ((HIChartView) all(view, HIChartView.class).get(0)).getOptions();
			for (Object series : options == null ? List.of() : options.getSeries()) {
				if (series == null) {
					continue;
				}
				List<Object> ys = new ArrayList<>();
				for (Object point : (List<?>) ((HISeries) series).getParams().get("data")) {
					ys.add(point instanceof Map ? ((Map<?, ?>) point).get("y") : point);
				}
				values.add(ys.toString());
			}
		}
		return String.join(" ", values);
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

	/** A chart bucket (BucketDTO) of the given type over the given BG sections. */
	private static String bucket(int type, String name, String color, String sections, int lower, int upper) {
		return "{Type:" + type + ",Name:'" + name + "',Color:'" + color + "',IdList:[" + sections + "],LowerLimit:" + lower
				+ ",UpperLimit:" + upper + "}";
	}

	/** A blood pressure entry as the app sends it, observed at the given time. */
	private static String bp(String entryId, long observed, int systolic) {
		return "{\"EntryId\":\"" + entryId + "\",\"UnixTimeStampInMillis\":" + observed + ",\"CRUDOperation\":\"C\","
				+ "\"BPEntry\":{\"EntryId\":\"" + entryId + "\",\"SystolicValue\":" + systolic + ",\"DiastolicValue\":80,\"ObservationStatus\":1,"
				+ "\"ObservationDateTime\":{\"UnixTimeStampInMillis\":" + observed + ",\"OlsonId\":\"UTC\",\"TimeZoneOffsetInMins\":0}}}";
	}

	/** A blood glucose entry as the app sends it (ELOGEntryDTO), observed at the given time. */
	private static String reading(String entryId, long observed, int readingType, int value) {
		return "{EntryId:'" + entryId + "',UnixTimeStampInMillis:" + observed + ",EBG:{ActivityTypeId:" + readingType
				+ ",BgCode:0,CreatedBy:'1001',EntrySourceId:1,PatientId:1001,ObservationStatus:1,BGValue:" + value
				+ ",ActualBGValue:" + value + ",UOM:1,EntryDateTime:" + observed + ",ObservationDateTime:{UnixTimeStampInMillis:"
				+ observed + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',CRUDOperation:'U'},MeterType:0,IsFeedbackShown:1,"
				+ "AfterMealTimeSlot:0,ExternalEntryID:'x" + entryId + "',CRUDOperation:'U'},CRUDOperation:'U'}";
	}
}
