package typeannotations

import annotations.AnnotationSet
import com.google.android.gms.internal.measurement.m3_2

/**
 * A [TypeMapper] that delegates the call of all the functions to the associated [delegate].
 */
class DelegatingTypeMapper(val delegate: TypeMapper) : TypeMapper() {

    override fun enhanceAnnotations(annotations:AnnotationSet): AnnotationSet {
        return delegate.enhanceAnnotations(annotations)
    }

    /**
     * Projection is fully left to the delegate, so this mapper adds no type handling of its own.
     */
    override fun projectType(typeDescriptor: TypeDescriptor): TypeProjection {
        return delegate.projectType(typeDescriptor)
    }

    /**
     * Nullability comes only from the delegate, never from this wrapper.
     */
    override fun isMarkedNullable(): Boolean {
        return delegate.isMarkedNullable()
    }

    override fun typeAtPosition(position:Int,topLevelType: TypeDescriptor): TypeDescriptor {
        // Checks the position argument before delegating.
        m3_2.b("position", position)
        // Forwards with the same position and top-level type; the checked position is passed
        // through unchanged.
        return delegate.typeAtPosition(position, topLevelType)
    }
}
