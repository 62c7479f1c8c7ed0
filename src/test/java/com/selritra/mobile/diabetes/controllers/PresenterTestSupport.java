/*
 * Sets up what the controller tests need. signedInPatient waits for the app's start, opens the
 * database in mode 2 and writes one patient with its lookups through the DAOs. closeDatabase
 * closes that connection again. View builds interface proxies that record every call. A test calls
 * signedInPatient before building a controller and closeDatabase in its teardown, since the
 * lookups live only in the open database.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGValidationRangeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseReadingTypesDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseSlabsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * What the presenter tests share: the app's own start with dsm.db open, the lookups a signed-in
 * patient has after the first sync (patient and language, BG targets, validation range, note categories), and plain views.
 */
final class PresenterTestSupport {

	static final long PATIENT_ID = 77;

	/** Waits for DsmApplication's start, opens the database and stores the patient's lookups. */
	static DataAccessObjectFactory signedInPatient() {
		StorageTestSupport.awaitAppStart();
		// Mode 2 is the mode the storage and reply tests open with too; only the sync test uses
		// mode 1.
		StorageTestSupport.openDatabase(2);
		DataAccessObjectFactory daos = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		PatientLookUpDTO patient = new PatientLookUpDTO();
		patient.PatientId = PATIENT_ID;
		patient.BgUomID = 1; // mg/dL
		patient.LanguageId = 1;
		// The patient's LanguageId 1 is the id of the single language written just below.
		daos.getPatientLookUpDAO().Write(patient, null, false);
		LanguageLookUpDTO english = new LanguageLookUpDTO();
		english.LanguageID = 1;
		english.LanguageCode = "en";
		IWDObjectList languages = list();
		languages.AddItem(english);
		daos.getLanguageListLookUpDAO().Write(languages, null, false);

		// the same slabs for every reading type
		BloodGlucoseTargetsLookUpDTO targets = new BloodGlucoseTargetsLookUpDTO();
		targets.BGReadingTypes = list();
		// Reading types 1 to 40 all get the same six contiguous slabs, so a lookup for any of
		// those types finds targets. For example, 142 mg/dL falls in the 70 to 180 IN_TARGET slab
		// whatever its type.
		for (int readingType = 1; readingType <= 40; readingType++) {
			BloodGlucoseReadingTypesDTO type = new BloodGlucoseReadingTypesDTO();
			type.ReadingTypeId = readingType;
			type.BGSlabs = list();
			type.BGSlabs.AddItem(slab(BGSlab.CRITICAL_LOW, 20, 49));
			type.BGSlabs.AddItem(slab(BGSlab.LOW, 50, 69));
			type.BGSlabs.AddItem(slab(BGSlab.IN_TARGET, 70, 180));
			type.BGSlabs.AddItem(slab(BGSlab.HIGH, 181, 250));
			type.BGSlabs.AddItem(slab(BGSlab.VERY_HIGH, 251, 400));
			type.BGSlabs.AddItem(slab(BGSlab.CRITICAL_HIGH, 401, 600));
			targets.BGReadingTypes.AddItem(type);
		}
		daos.getBloodGlucoseTargetsLookUpDAO().Write(targets, null, false);

		// readings (1), correction factor threshold (2) and correction (3), sliding scale (4)
		IWDObjectList ranges = list();
		for (int type = 1; type <= 4; type++) {
			BGValidationRangeLookUpDTO range = new BGValidationRangeLookUpDTO();
			range.Type = type;
			// Type 3 starts at 1 and every other type at 20, all ending at 600. For example, the
			// readings range (type 1) becomes 20 to 600.
			range.LowerLimit = type == 3 ? 1 : 20;
			range.UpperLimit = 600;
			ranges.AddItem(range);
		}
		daos.getBGValidationRangeListLookUpDAO().Write(ranges, null, false);
		// Written as empty lists, so these lookups are stored with no entries.
		daos.getRatingFeatureListLookUpDAO().Write(list(), null, false);
		daos.getElogCommentCategoryListLookUpDAO().Write(list(), null, false);
		daos.getElogCommentCategoryMappingListLookUpDAO().Write(list(), null, false);
		return daos;
	}

	static void closeDatabase() {
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	static IWDObjectList list() {
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
	}

	private static BloodGlucoseSlabsDTO slab(int section, double lower, double upper) {
		BloodGlucoseSlabsDTO slab = new BloodGlucoseSlabsDTO();
		slab.SectionId = section;
		slab.BGLowerLimit = lower;
		slab.BGUpperLimit = upper;
		slab.CarbIndicator = ' ';
		return slab;
	}

	/**
	 * A plain view: records the methods the presenter calls, with their last arguments, and
	 * answers those it is told to; any other call answers false, 0 or null.
	 */
	static final class View implements InvocationHandler {
		/**
		 * Method names in call order, duplicates kept, so a test can check whether a call happened
		 * at all.
		 */
		final List<String> calls = new ArrayList<>();
		/**
		 * Only the arguments of the latest call to each name are kept; a later call overwrites an
		 * earlier one's.
		 */
		final Map<String, Object[]> lastArgs = new HashMap<>();
		private final Map<String, Function<Object[], Object>> answers = new HashMap<>();

		View answer(String method, Function<Object[], Object> answer) {
			answers.put(method, answer);
			return this;
		}

		<T> T as(Class<T> type) {
			// The proxy is built on the interface's own class loader and implements only that
			// interface, with this handler answering every call.
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
		}

		Object arg(String method, int index) {
			// Throws NullPointerException if the method was never called. For a method without
			// parameters the stored array is null, so any index throws as well.
			return lastArgs.get(method)[index];
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			// Recorded before any answer runs, so a call is listed even if its answer throws.
			calls.add(name);
			lastArgs.put(name, args);
			if (answers.containsKey(name)) {
				return answers.get(name).apply(args);
			}
			// When it is not answered, GetClassName returns a fixed non-null name.
			if (name.equals("GetClassName")) {
				return "PlainView";
			}
			// A proxy returning null for a primitive return type throws, so these types get a
			// boxed zero or false instead. For example, an unanswered boolean getter reads false.
			// Strings and other objects get null.
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == long.class) return 0L;
			if (type == double.class) return 0.0;
			if (type == float.class) return 0f;
			return null;
		}
	}
}
