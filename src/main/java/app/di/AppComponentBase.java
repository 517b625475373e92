package app.di;

/**
 * Base for the session component, combining the interfaces it implements.
 */
public abstract class AppComponentBase implements
        vf.a_2,
        zf.a_2.a_3,
        zf.c_2.c_3,
        cg.a_2 {
}
