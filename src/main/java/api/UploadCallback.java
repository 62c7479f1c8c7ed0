/*
 * Callback told once an upload has succeeded.
 */
package api;

public interface UploadCallback {
    void onUploadSuccess();
}
