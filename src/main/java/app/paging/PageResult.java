package app.paging;

/**
 * One fetched page of a list group: whether the group has more pages and the cursor (the group's
 * pagination context) that asks for the next one.
 */
public final class PageResult {
  private final boolean hasMore;
  private final String nextCursor;
  private final boolean documentMissing;

  public PageResult(boolean hasMore, String nextCursor, boolean documentMissing) {
    this.hasMore = hasMore;
    this.nextCursor = nextCursor;
    this.documentMissing = documentMissing;
  }

  public boolean hasMore() {
    return hasMore;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  /** True when the group's document was no longer cached, so nothing could be searched. */
  public boolean isDocumentMissing() {
    return documentMissing;
  }
}
