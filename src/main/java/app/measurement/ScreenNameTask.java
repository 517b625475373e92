/*
 * Updates the app's current screen and screen class, first checking through the scheduler that it
 * runs on the worker thread.
 */
package app.measurement;

public final class ScreenNameTask implements Runnable {
	public final String screenName;
	public final String screenClass;
	public final String appId;
	public final long timestamp;
	public final AppHolder owner;

	public ScreenNameTask(AppHolder owner, String screenName, String screenClass, String appId, long timestamp) {
		this.screenName = screenName;
		this.screenClass = screenClass;
		this.appId = appId;
		this.timestamp = timestamp;
		this.owner = owner;
	}

	@Override // java.lang.Runnable
	public final void run() {
		MeasurementApp app = this.owner.app;
		String screenClass = this.screenClass;
		String screenName = this.screenName;
		// With no name only the class may change. It is stored and the current screen cleared when
		// no class was set or the class matches; last class A with new class B leaves both
		// untouched.
		if (screenName == null) {
			app.getScheduler().checkOnWorkerThread();
			String lastClass = app.currentScreenClass;
			if (lastClass == null || lastClass.equals(screenClass)) {
				app.currentScreenClass = screenClass;
				app.currentScreen = null;
				return;
			}
			return;
		}
		ScreenInfo screen = new ScreenInfo(this.appId, screenName, this.timestamp);
		app.getScheduler().checkOnWorkerThread();
		String lastClass = app.currentScreenClass;
		if (lastClass != null) {
			lastClass.equals(screenClass);
		}
		// With a name, the class and a new ScreenInfo are stored whatever the previous class was.
		app.currentScreenClass = screenClass;
		app.currentScreen = screen;
	}
}
