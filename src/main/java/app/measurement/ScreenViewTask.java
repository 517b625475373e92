/*
 * Logs a screen_view event for a screen change, passing the previous and current ScreenInfo, the
 * timestamp and true to logScreenView.
 */
package app.measurement;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
	public final Bundle eventParams;
	public final ScreenInfo previousScreen;
	public final ScreenInfo currentScreen;
	public final long timestamp;
	public final ScreenViewLogger owner;

	public ScreenViewTask(ScreenViewLogger owner, Bundle eventParams, ScreenInfo previousScreen, ScreenInfo currentScreen, long timestamp) {
		this.eventParams = eventParams;
		this.previousScreen = previousScreen;
		this.currentScreen = currentScreen;
		this.timestamp = timestamp;
		this.owner = owner;
	}

	@Override // java.lang.Runnable
	public final void run() {
		Bundle bundle = this.eventParams;
		// The keys are removed from the caller's Bundle itself, so toEventBundle builds the event
		// from the parameters that remain.
		bundle.remove("screen_name");
		bundle.remove("screen_class");
		ScreenViewLogger logger = this.owner;
		logger.logScreenView(this.previousScreen, this.currentScreen, this.timestamp, true, logger.getUtils().toEventBundle("screen_view", bundle, null, false));
	}
}
