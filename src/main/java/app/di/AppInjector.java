/*
 * Declares field injection of the application object.
 */
package app.di;

import com.welvenor.greymatterlottery.App;

public interface AppInjector {
    void inject(App app);
}
