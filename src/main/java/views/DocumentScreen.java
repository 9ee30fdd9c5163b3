package views;

/**
 * Marks a fragment that shows one document screen (app.report.list.BaseDocumentFragment and its
 * subclasses). No caller reads a member through this type.
 */
public interface DocumentScreen {
}
