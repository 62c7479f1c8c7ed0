package com.belnovel.mobile.ble;

public final class R {

    private R() {
    }

    public static final class string {

        public static int AuthorizationNewUserUrl = 2131820793;
        public static int BluetoothTurnedOff = 2131820889;
        public static int CommunicationFailure = 2131821012;
        public static int ConnectionFailure = 2131821020;
        public static int ConnectionTimeout = 2131821021;
        public static int Duplicate = 2131821121;
        public static int InvalidPermissions = 2131821735;
        public static int NoReading = 2131822720;
        public static int NoUser = 2131822721;
        public static int PairingFailure = 2131822812;
        public static int ReadingTimeout = 2131822888;
        public static int BelnovelErrorInvalidPin = 2131823347;
        public static int BelnovelErrorNone = 2131823348;
        public static int BelnovelErrorUnknown = 2131823349;
        public static int app_name = 2131823715;
        public static int error_code_cancelled = 2131824381;
        public static int invalid_license = 2131825141;
        public static int invalid_user_data = 2131825143;
        public static int location_off = 2131825233;
        private string() {
        }
    }

}
