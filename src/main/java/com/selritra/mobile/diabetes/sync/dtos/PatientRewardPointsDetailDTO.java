/*
 * Carries one reward-points entry for sync: reference id, category, challenge and rule ids, the
 * points awarded and a user entry time. It defines no clone, equals or hashCode of its own; it
 * only supplies the class name and the fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class PatientRewardPointsDetailDTO extends DataObject {
        private static final long serialVersionUID = ObjectStreamClass
                .lookup(PatientRewardPointsDetailDTO.class).getSerialVersionUID();

        public static final String TAG = "PatientRewardPointsDetailDTO";
        public static final String EVENT_ID = TAG;

        public String ReferenceEntryID;
        public int CategoryID;
        public int ChallengeID;
        public int RuleID;
        public int RewardPoints;
        public DateTimeInfoDTO UserEntryDateTime;
        /**
         * Marked transient, so Java serialization skips it and it comes back as 0 after
         * deserializing.
         */
        public transient long SyncDateTime;


        /**
         * Starts as "U" for every new instance.
         */
        public String CRUDOperation = "U";


        @Override
        public String GetClassName() {
            // Uses the runtime class, so a subclass reports its own simple name.
            String className = this.getClass()
                    .getSimpleName();
            return className;
        }

        @Override
        public String GetEventId() {
            return EVENT_ID;
        }

}
