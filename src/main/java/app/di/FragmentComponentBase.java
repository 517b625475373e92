package app.di;

/**
 * Base for fragment-level components; it declares interfaces only and holds no state.
 */
public abstract class FragmentComponentBase implements yf.c_2.d_2, cg.a_2 {

}
