// Stand-in for the portal's learning library (MeshService LearningLibrary, Service
// PortalLearningLibrary): the content an operator puts on the portal (library items, categories,
// articles, videos, lessons …) and what each user's app sends about it (read, like and favourite
// marks, lesson completions), and searches of its items by title and filter (the meal planner's
// recipes). Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PortalLearning {

	/** The library item the app's curriculum hangs under (its topics are the children). */
	private static final String CURRICULUM_ROOT = "392";
	/** Lists the app replaces whole on each sync (it empties their tables first). */
	private static final List<String> REPLACED = List.of("LearningLibraryList", "LessonList");

	/** One piece of content with the server time it was put. */
	private static final class Item {
		final JsonObject content;
		final long putAt;

		Item(JsonObject content, long putAt) {
			this.content = content;
			this.putAt = putAt;
		}
	}

	/** LearningLibrarySuccessResponseDTO list property → its items, in the order put. */
	private final Map<String, List<Item>> lists = new LinkedHashMap<>();
	/** Library item ids of the lessons each user started, and of those completed. */
	private final Map<PortalUser, Set<String>> started = new HashMap<>();
	private final Map<PortalUser, Set<String>> completed = new HashMap<>();
	private long changedAt;

	// ===========================================================
	// Operator calls
	// ===========================================================

	/**
	 * Puts one item (a LearningLibraryDTO, LearnCategoryMapDTO, ArticleDTO, VideoDTO, LessonDTO,
	 * LivingWithDiabetesDTO … as JSON) into a list of the learning library sync reply, e.g.
	 * put("ArticleList", "{\"ItemId\":\"a1\", …}").
	 */
	public synchronized void put(String listProperty, String json) {
		JsonObject content = JsonParser.parseString(json).getAsJsonObject();
		content.addProperty("CRUDOperation", "C");
		changedAt = PortalServer.tick();
		lists.computeIfAbsent(listProperty, key -> new ArrayList<>()).add(new Item(content, changedAt));
	}

	synchronized boolean changedSince(long serverTime) {
		return changedAt > serverTime;
	}

	// ===========================================================
	// The app's calls
	// ===========================================================

	/** The reply to a learning library path, or null when the path is not one of them. */
	synchronized JsonObject reply(String path, PortalUser user, JsonObject body, String text) {
		switch (path) {
			case "meshservice/api/learninglibrary/get":
				return syncReply(PortalServer.longOf(body, "LearningLibraryLastSyncDateTime"));
			case "service/api/portallearninglibrary/updateresourceattribute":
			case "meshservice/api/learninglibrary/updatelearninglibrarylikefavorite":
				user.keep(path, text);
				return new JsonObject();
			case "service/api/portallearninglibrary/startcurriculumlesson":
			case "service/api/portallearninglibrary/completecurriculumlesson":
				user.keep(path, text);
				return lessonProgress(user, body, path.endsWith("completecurriculumlesson"));
			case "service/api/portallearninglibrary/search":
				return search(body);
			default:
				return null;
		}
	}

	/**
	 * LearningLibrarySearchRequestDTO → LearningLibrarySearchResponseDTO: the library items of the
	 * asked content types (CategoryIdList) whose title, or their parent's title, holds the search
	 * text and each filter value (FilterCategoryList), ignoring case.
	 */
	private JsonObject search(JsonObject request) {
		List<String> words = new ArrayList<>();
		String text = PortalServer.stringOf(request, "SearchString");
		if (text != null && !text.isBlank()) {
			words.add(text.trim().toLowerCase());
		}
		if (request.has("FilterCategoryList") && request.get("FilterCategoryList").isJsonArray()) {
			request.getAsJsonArray("FilterCategoryList").forEach(filter ->
					words.add(PortalServer.stringOf(filter.getAsJsonObject(), "FilterCategoryValue").toLowerCase()));
		}
		String types = String.valueOf(request.get("CategoryIdList"));
		Map<String, String> titles = new HashMap<>();
		for (Item item : lists.getOrDefault("LearningLibraryList", List.of())) {
			titles.put(PortalServer.stringOf(item.content, "LibraryItemId"), String.valueOf(PortalServer.stringOf(item.content, "Title")));
		}
		JsonArray found = new JsonArray();
		for (Item item : lists.getOrDefault("LearningLibraryList", List.of())) {
			String where = (titles.get(PortalServer.stringOf(item.content, "LibraryItemId")) + " "
					+ titles.get(PortalServer.stringOf(item.content, "ParentID"))).toLowerCase();
			if (types.matches(".*\\b" + PortalServer.stringOf(item.content, "ContentType") + "\\b.*")
					&& words.stream().allMatch(where::contains)) {
				found.add(item.content.deepCopy());
			}
		}
		// A recipe is found with its carbs and calories (net carbs first, then calories).
		for (Item recipe : lists.getOrDefault("RecipeList", List.of())) {
			for (int i = 0; i < found.size(); i++) {
				JsonObject item = found.get(i).getAsJsonObject();
				if (!item.has("Description") && String.valueOf(PortalServer.stringOf(recipe.content, "ItemId")).equals(PortalServer.stringOf(item, "ContentId"))) {
					item.addProperty("Description", "Carbs: " + PortalServer.stringOf(recipe.content, "Carbohydrate") + "g, "
							+ PortalServer.stringOf(recipe.content, "Calories") + " cal");
				}
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("LearningLibrarySearchItemList", found);
		return reply;
	}

	/**
	 * LearningLibrarySyncRequestDTO → LearningLibrarySuccessResponseDTO: the lists the app
	 * replaces come whole, the others with the items put since the app's last sync.
	 */
	private JsonObject syncReply(long lastSync) {
		JsonObject reply = new JsonObject();
		for (Map.Entry<String, List<Item>> list : lists.entrySet()) {
			boolean whole = REPLACED.contains(list.getKey());
			JsonArray items = new JsonArray();
			for (Item item : list.getValue()) {
				if (whole || item.putAt > lastSync) {
					items.add(item.content.deepCopy());
				}
			}
			reply.add(list.getKey(), items);
		}
		reply.addProperty("LearningLibraryLastSyncDateTime", PortalServer.tick());
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	// ===========================================================
	// Curriculum progress
	// ===========================================================

	/**
	 * CurriculumLessonProgressRequestDTO (ResourceId: the lesson, ResourceParentId: its course) →
	 * CurriculumProgressDTO: the course's available, started and completed lessons and the
	 * user's topic progress, from the library items held here.
	 */
	private JsonObject lessonProgress(PortalUser user, JsonObject request, boolean complete) {
		String courseId = PortalServer.stringOf(request, "ResourceParentId");
		String lessonId = null;
		for (JsonObject item : libraryChildren(courseId)) {
			if (String.valueOf(PortalServer.stringOf(item, "ContentId")).equals(PortalServer.stringOf(request, "ResourceId"))) {
				lessonId = PortalServer.stringOf(item, "LibraryItemId");
			}
		}
		if (lessonId == null) {
			throw new IllegalArgumentException("No lesson " + PortalServer.stringOf(request, "ResourceId") + " in course " + courseId);
		}
		started.computeIfAbsent(user, key -> new LinkedHashSet<>()).add(lessonId);
		if (complete) {
			completed.computeIfAbsent(user, key -> new LinkedHashSet<>()).add(lessonId);
		}
		Set<String> done = completed.getOrDefault(user, Set.of());
		String topicId = PortalServer.stringOf(libraryItem(courseId), "ParentID");

		List<String> available = new ArrayList<>();
		List<String> inProgress = new ArrayList<>();
		List<String> finished = new ArrayList<>();
		for (JsonObject lesson : libraryChildren(courseId)) {
			String id = PortalServer.stringOf(lesson, "LibraryItemId");
			available.add(id);
			if (done.contains(id)) {
				finished.add(id);
			} else if (started.get(user).contains(id)) {
				inProgress.add(id);
			}
		}
		JsonObject course = new JsonObject();
		course.addProperty("CourseId", courseId);
		course.addProperty("TopicId", topicId);
		course.addProperty("LessonAvailable", String.join(",", available));
		course.addProperty("LessonInprogress", String.join(",", inProgress));
		course.addProperty("LessonCompleted", String.join(",", finished));
		course.addProperty("CRUDOperation", "U");
		JsonArray courses = new JsonArray();
		courses.add(course);

		JsonObject topic = new JsonObject();
		if (!inProgress.isEmpty()) {
			topic.addProperty("LessonInProgress", topicId + ":" + courseId + ":" + inProgress.get(0));
		}
		List<String> topicsCompleted = new ArrayList<>();
		for (JsonObject topicItem : libraryChildren(CURRICULUM_ROOT)) {
			String id = PortalServer.stringOf(topicItem, "LibraryItemId");
			boolean all = !libraryChildren(id).isEmpty();
			for (JsonObject courseItem : libraryChildren(id)) {
				for (JsonObject lesson : libraryChildren(PortalServer.stringOf(courseItem, "LibraryItemId"))) {
					all &= done.contains(PortalServer.stringOf(lesson, "LibraryItemId"));
				}
			}
			if (all) {
				topicsCompleted.add(id);
			}
		}
		topic.addProperty("TopicsCompleted", String.join(";", topicsCompleted));
		topic.addProperty("CRUDOperation", "U");

		JsonObject reply = new JsonObject();
		reply.add("CurriculumCourseProgressList", courses);
		reply.add("CurriculumProgressTopicDTO", topic);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	private JsonObject libraryItem(String libraryItemId) {
		for (Item item : lists.getOrDefault("LearningLibraryList", List.of())) {
			if (libraryItemId.equals(PortalServer.stringOf(item.content, "LibraryItemId"))) {
				return item.content;
			}
		}
		throw new IllegalArgumentException("No library item " + libraryItemId);
	}

	private List<JsonObject> libraryChildren(String parentId) {
		List<JsonObject> children = new ArrayList<>();
		for (Item item : lists.getOrDefault("LearningLibraryList", List.of())) {
			if (parentId != null && parentId.equals(PortalServer.stringOf(item.content, "ParentID"))) {
				children.add(item.content);
			}
		}
		return children;
	}
}
