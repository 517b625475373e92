package main;

import com.welvenor.greymatterlottery.presentation.MainActivity;

/**
 * Members injection of the main activity.
 */
public interface MainActivityInjector {
    /**
     * Called once, from InjectableActivity.onCreate, before super.onCreate.
     */
    void inject(MainActivity mainActivity);
}
