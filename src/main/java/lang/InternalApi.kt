/*
 * A documented marker annotation, kept in class files but not visible through reflection.
 */
package lang

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class InternalApi
