// Stand-in for the portal's CGM services: keeps each user's CGM readings (put by the test as the
// CGM maker's cloud would hand them on), answers ElogMesh/SyncCGMBG with the readings newer than
// the phone's last sync (each with the trend since the reading before it) with the real-time
// feedback fragments the care team wrote since, and
// CGMPrediction/GetCGMProbabilityPrediction with the next two hours computed from the latest readings'
// trend, and AGPGraph/GetAGPGraphData with the readings' percentiles by hour of the day. Part of
// the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PortalCgm {

	static final String SYNC = "meshservice/api/elogmesh/synccgmbg";
	static final String PREDICTION = "meshservice/api/cgmprediction/getcgmprobabilityprediction";
	static final String AGP = "service/api/agpgraph/getagpgraphdata";
	/** The AGP's percentile lines, as percentileType 1 to 5. */
	private static final int[] PERCENTILES = {95, 75, 50, 25, 5};
	/** How long the phone waits before asking for the next prediction. */
	private static final int PREDICTION_DELAY_MILLIS = 5 * 60000;

	/** Each user's readings, oldest first: {observed millis, mg/dL, time the portal got it}. */
	private final Map<PortalUser, List<long[]>> readings = new HashMap<>();

	/** The real-time feedback fragments the care team wrote: {time the portal got it, CgmFeedbackMessageFragmentDTO}. */
	private final List<Object[]> fragments = new ArrayList<>();

	synchronized void addFragment(String key, int fragmentType, String content) {
		JsonObject fragment = new JsonObject();
		fragment.addProperty("MessageKey", key);
		fragment.addProperty("FragmentType", fragmentType);
		fragment.addProperty("MessageContent", content);
		fragment.addProperty("CRUDOperation", "C");
		fragments.add(new Object[] {PortalServer.tick(), fragment});
	}

	synchronized void addReading(PortalUser user, long observedMillis, int value) {
		List<long[]> list = readings.computeIfAbsent(user, u -> new ArrayList<>());
		list.add(new long[] {observedMillis, value, PortalServer.tick()});
		list.sort((a, b) -> Long.compare(a[0], b[0]));
	}

	/** CgmSyncRequestDTO / GlucosePredictionRequestDTO → CGMBGSyncResponseDTO. */
	synchronized JsonObject reply(PortalUser user, String path, JsonObject request) {
		List<long[]> list = readings.getOrDefault(user, new ArrayList<>());
		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", PortalServer.tick());
		reply.addProperty("GlucosePredictionRequestDelayInMillis", PREDICTION_DELAY_MILLIS);
		reply.addProperty("CRUDOperation", "U");
		if (SYNC.equals(path)) {
			long since = request.has("LastSyncDateTime") ? request.get("LastSyncDateTime").getAsLong() : 0;
			JsonArray entries = new JsonArray();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i)[2] > since) {
					entries.add(entry(user, list.get(i), i > 0 ? trend(list.get(i - 1), list.get(i)) : 0));
				}
			}
			reply.add("ECGMEntry", entries);
			JsonArray messages = new JsonArray();
			for (Object[] fragment : fragments) {
				if ((long) fragment[0] > since) {
					messages.add((JsonObject) fragment[1]);
				}
			}
			reply.add("CgmFeedbackMessageList", messages);
		} else if (list.size() >= 2) {
			reply.add("GlucosePrediction", predict(list.get(list.size() - 2), list.get(list.size() - 1)));
		}
		return reply;
	}

	/**
	 * AgpGraphRequestDTO → AgpGraphDTO: the readings between the request's start and end, grouped
	 * by their hour of the day, each hour's percentiles (nearest rank) placed at that hour of the
	 * start's day.
	 */
	synchronized JsonObject agp(PortalUser user, JsonObject request) {
		long start = request.get("startObservationDateTime").getAsLong();
		long end = request.get("endObservationDateTime").getAsLong();
		List<List<Long>> hours = new ArrayList<>();
		for (int hour = 0; hour < 24; hour++) {
			hours.add(new ArrayList<>());
		}
		for (long[] reading : readings.getOrDefault(user, new ArrayList<>())) {
			if (reading[0] >= start && reading[0] <= end) {
				hours.get((int) (reading[0] % 86400000L / 3600000L)).add(reading[1]);
			}
		}
		JsonArray lines = new JsonArray();
		for (int type = 1; type <= PERCENTILES.length; type++) {
			JsonArray points = new JsonArray();
			for (int hour = 0; hour < 24; hour++) {
				List<Long> values = hours.get(hour);
				if (values.isEmpty()) {
					continue;
				}
				values.sort(null);
				JsonObject point = new JsonObject();
				point.addProperty("hour", start - start % 86400000L + hour * 3600000L);
				point.addProperty("value", values.get((int) Math.ceil(PERCENTILES[type - 1] / 100.0 * values.size()) - 1));
				point.addProperty("cgmDeviceId", user.patient.has("CGMDeviceId") ? user.patient.get("CGMDeviceId").getAsInt() : 0);
				points.add(point);
			}
			JsonObject line = new JsonObject();
			line.addProperty("percentileType", type);
			line.addProperty("percentileLabel", String.valueOf(PERCENTILES[type - 1]));
			line.add("agpDataPointList", points);
			lines.add(line);
		}
		JsonObject graph = new JsonObject();
		graph.add("agpPercentileLineList", lines);
		return graph;
	}

	/** mg/dL per minute from one reading to the next. */
	private static double trend(long[] before, long[] after) {
		return (after[1] - before[1]) / Math.max(1.0, (after[0] - before[0]) / 60000.0);
	}

	/** The next two hours in 5-minute steps along the latest trend, the range widening with time. */
	private static JsonObject predict(long[] before, long[] latest) {
		double rate = trend(before, latest);
		JsonArray points = new JsonArray();
		for (int minutes = 5; minutes <= 120; minutes += 5) {
			long value = Math.round(latest[1] + rate * minutes);
			JsonObject point = new JsonObject();
			point.addProperty("ObservationDateTimeInMillis", latest[0] + minutes * 60000L);
			point.addProperty("PredictedGlucoseValue", value);
			point.addProperty("LowPredictedGlucoseValue", value - minutes / 3);
			point.addProperty("HighPredictedGlucoseValue", value + minutes / 3);
			points.add(point);
		}
		JsonObject prediction = new JsonObject();
		prediction.addProperty("PredictionDateTimeInMillis", latest[0]);
		prediction.add("PredictedGlucoseList", points);
		prediction.addProperty("CRUDOperation", "U");
		return prediction;
	}

	/** A CGMELOGEntryDTO holding the reading (CGMBgEntryDTO). */
	private static JsonObject entry(PortalUser user, long[] reading, double trendRate) {
		String entryId = "cgm-" + reading[0];
		JsonObject time = new JsonObject();
		time.addProperty("UnixTimeStampInMillis", reading[0]);
		time.addProperty("TimeZoneOffsetInMins", 0);
		time.addProperty("OlsonId", "Etc/UTC");
		time.addProperty("CRUDOperation", "U");
		JsonObject bg = new JsonObject();
		bg.addProperty("EntryId", entryId);
		bg.addProperty("ActivityTypeId", 14);
		bg.addProperty("EntrySourceId", 3);
		bg.addProperty("PatientId", user.patient.has("PatientId") ? user.patient.get("PatientId").getAsLong() : 0);
		bg.addProperty("ObservationStatus", 1);
		bg.addProperty("BGValue", reading[1]);
		bg.addProperty("ActualBGValue", reading[1]);
		bg.addProperty("bgValueDecimal", reading[1]);
		bg.addProperty("UOM", 1);
		bg.addProperty("EntryDateTime", reading[0]);
		bg.addProperty("GlucoseTrendRate", trendRate);
		bg.addProperty("deviceIdCGM", user.patient.has("CGMDeviceId") ? user.patient.get("CGMDeviceId").getAsInt() : 0);
		bg.add("ObservationDateTime", time);
		bg.addProperty("CRUDOperation", "C");
		JsonObject entry = new JsonObject();
		entry.addProperty("EntryId", entryId);
		entry.addProperty("UnixTimeStampInMillis", reading[0]);
		entry.add("CGMBG", bg);
		entry.addProperty("CRUDOperation", "C");
		return entry;
	}
}
