/*
 * Wraps one AnnotationSessionFactory so each image URI passed to viewModelFactoryFor gets its own
 * view model factory.
 */
package app.imageannotation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AnnotationRepositoryImpl implements ImageAnnotationFactoryProvider {

    private final AnnotationSessionFactory factory;

    AnnotationRepositoryImpl(AnnotationSessionFactory factory) {
        this.factory = factory;
    }

    public static Provider<ImageAnnotationFactoryProvider> create(
            AnnotationSessionFactory annotationSessionFactory) {
        // InstanceFactory returns this same wrapper on every get, so all callers share one
        // AnnotationSessionFactory.
        return InstanceFactory.create(new AnnotationRepositoryImpl(annotationSessionFactory));
    }

    @Override public ImageAnnotationViewModelFactory viewModelFactoryFor(String imageUri) { return factory.createSession(imageUri); }
}
