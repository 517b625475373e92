package app.di;

import main.MainActivityInjector;

/**
 * Activity-level base; it only combines the injector interfaces the activity component has to
 * satisfy.
 */
public abstract class BaseComponent implements
        MainActivityInjector,
        yf.a_2,
        yf.e_2,
        cg.a_2 {
}
