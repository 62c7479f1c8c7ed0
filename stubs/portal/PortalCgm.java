// Stand-in for the portal's CGM services: keeps each user's CGM readings (put by the test as the
// CGM maker's cloud would hand them on), answers ElogMesh/SyncCGMBG with the readings newer than
// the phone's last sync (each with the trend since the reading before it), and
// CGMPrediction/GetCGMProbabilityPrediction with the next hour computed from the latest readings'
// trend. Part of the PortalServer stand-in.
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
	/** How long the phone waits before asking for the next prediction. */
	private static final int PREDICTION_DELAY_MILLIS = 5 * 60000;

	/** Each user's readings, oldest first: {observed millis, mg/dL, time the portal got it}. */
	private final Map<PortalUser, List<long[]>> readings = new HashMap<>();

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
			// No CGM feedback messages: the care team set none.
			reply.add("CgmFeedbackMessageList", new JsonArray());
		} else if (list.size() >= 2) {
			reply.add("GlucosePrediction", predict(list.get(list.size() - 2), list.get(list.size() - 1)));
		}
		return reply;
	}

	/** mg/dL per minute from one reading to the next. */
	private static double trend(long[] before, long[] after) {
		return (after[1] - before[1]) / Math.max(1.0, (after[0] - before[0]) / 60000.0);
	}

	/** The next hour in 15-minute steps along the latest trend, the range widening with time. */
	private static JsonObject predict(long[] before, long[] latest) {
		double rate = trend(before, latest);
		JsonArray points = new JsonArray();
		for (int minutes = 15; minutes <= 60; minutes += 15) {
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
