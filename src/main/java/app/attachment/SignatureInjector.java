/*
 * Declares an empty interface with no methods and no supertypes.
 */
package app.attachment;

public interface SignatureInjector {}
