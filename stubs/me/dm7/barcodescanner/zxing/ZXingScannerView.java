// Stand-in for the dm7 barcode scanner view (not served by the registry). The camera is a device
// this stand-in does not drive: the view shows an empty preview area and reports the barcodes a
// test holds up to it (present) while its camera runs.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
	/** Told of each barcode the scanner decodes. */
	public interface ResultHandler {
		void handleResult(Result result);
	}

	/** The scanner whose camera runs, if any (one camera on the device). */
	private static ZXingScannerView running;

	private ResultHandler resultHandler;
	private boolean cameraStarted;

	public ZXingScannerView(Context context) {
		super(context);
	}

	public void setResultHandler(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	public void startCamera() {
		cameraStarted = true;
		running = this;
	}

	public void stopCamera() {
		cameraStarted = false;
		if (running == this) {
			running = null;
		}
	}

	/**
	 * The device side: a barcode is held up to the camera. The running scanner decodes it and
	 * tells its handler; returns false when no scanner's camera runs.
	 */
	public static boolean present(String barcode) {
		ZXingScannerView scanner = running;
		if (scanner == null || scanner.resultHandler == null) {
			return false;
		}
		scanner.resultHandler.handleResult(new Result(barcode, barcode.getBytes(java.nio.charset.StandardCharsets.US_ASCII),
				null, com.google.zxing.BarcodeFormat.EAN_13));
		return true;
	}
}
