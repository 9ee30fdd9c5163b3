package app.scan;

// Marker parameter type for the builder's package-private constructor.
final class EmptyHolderK {
}
