/*
 * Static logging helpers that add a level tag and the calling method's name to each message, drop
 * messages below a fixed minimum level, and hand the rest to the inherited four-argument outputLog
 * with this class's tag and the thread-name flag. Every public method calls the three-argument
 * outputLog, which builds the text and then passes it to the two-argument overload for level
 * filtering.
 */
package jp.co.dorvaren.ble;

import jp.co.dorvaren.utility.log.AbsLog;

class OHQLog extends AbsLog {

    /**
     * ログ出力開始ステータス
     */
    public static final boolean OUTPUT_LOG_ENABLED = true;

    /**
     * タグ
     */
    public static final String TAG = "OHQLog";

    /**
     * ログのスレッド表記フラグ
     */
    private static final boolean OUTPUT_THREAD_NAME = true;

    /**
     * ログ出力深度(スタックトレースの深さ)
     */
    private static final int STACK_DEPTH = 5;

    /**
     * ログレベル
     */
    private static final LogLevel OUTPUT_LOG_LEVEL = LogLevel.Verbose;

    /*----------------- 外部公開用 -----------------*/

    /**
     * メソッド開始ログ
     */
    public static void vMethodIn() {
        // The empty message still gets a separating space, so the line ends in "[IN] <method> ".
        outputLog(LogLevel.Verbose, "[IN]", "");
    }

    /**
     * メソッド終了ログ
     */
    public static void vMethodOut() {
        outputLog(LogLevel.Verbose, "[OUT]", "");
    }

    /*----------------- プライベート -----------------*/

    // メソッドのログ出力
    private static void outputLog(LogLevel level, String tag, String str) {
        // Every public method calls this overload directly, so STACK_DEPTH is counted from the
        // same frame for each entry point; another wrapper layer would shift which frame it picks.
        // For example, d("x") yields "[DEBUG] <method> x".
        outputLog(level, tag + " " + methodNameString(STACK_DEPTH) + " " + str);
    }

    // ログ出力メイン
    private static void outputLog(LogLevel level, String message) {
        // A level whose ordinal is below that of OUTPUT_LOG_LEVEL is dropped. With Verbose as the
        // minimum, only levels declared before Verbose in LogLevel are skipped.
        if (OUTPUT_LOG_LEVEL.ordinal() > level.ordinal()) return; //指定レベル未満のログは出さない
        outputLog(TAG, level, OUTPUT_THREAD_NAME, message);
    }


    /*----------------- 汎用 -----------------*/

    /**
     * メソッド開始ログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void vMethodIn(String message) {
        outputLog(LogLevel.Verbose, "[IN]", message);
    }

    /**
     * メソッド終了ログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void vMethodOut(String message) {
        outputLog(LogLevel.Verbose, "[OUT]", message);
    }

    /**
     * デバッグログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void d(String message) {
        outputLog(LogLevel.Debug, "[DEBUG]", message);
    }

    /**
     * エラーログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void e(String message) {
        outputLog(LogLevel.Error, "[ERROR]", message);
    }

    /**
     * 情報ログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void i(String message) {
        outputLog(LogLevel.Info, "[INFO]", message);
    }

    /**
     * 警告ログ
     *
     * @param message
     *            ログメッセージ
     */
    public static void w(String message) {
        outputLog(LogLevel.Warn, "[WARN]", message);
    }

}
