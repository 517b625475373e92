package app.di;

/**
 * Base for the application component, adding the App injector to the interfaces it serves.
 */
public abstract class SharedComponentBase implements
        AppInjector,
        zf.c_2.a_2,
        zf.e_2.a_2,
        cg.a_2 {
}
