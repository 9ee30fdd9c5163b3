package media.avc.factory;

/**
 * The model InjectableModelFactory hands out, one new instance per get().
 */
public final class InjectableModel {
}
