// Stand-in for the dm7 barcode scanner view (not served by the registry). The camera is a device
// this stand-in does not drive: the view shows an empty preview area and reports no barcode.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
	/** Told of each barcode the scanner decodes. */
	public interface ResultHandler {
		void handleResult(Result result);
	}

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
	}

	public void stopCamera() {
		cameraStarted = false;
	}
}
