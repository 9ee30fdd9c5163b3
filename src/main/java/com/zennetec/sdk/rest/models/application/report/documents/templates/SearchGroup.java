package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.bodies.PollData;

import java.util.Objects;

/**
 * A group of search results, which can page on with a token and may still be computed on the
 * server (then its poll data says how to poll for it).
 */
public class SearchGroup<T extends SGVItem> extends SGVGroup<T> {

  @SerializedName("NextPageToken")
  String nextPageToken;

  @SerializedName("PollData")
  PollData pollData;

  public SearchGroup() {
  }

  protected SearchGroup(SearchGroup<T> other) {
    super(other.id, other.title, other.paginationContext, other.isLast, other.getGroupState(), other.items,
        other.paginationWindowSize);
    nextPageToken = other.nextPageToken;
    pollData = other.pollData;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  public PollData getPollData() {
    return pollData;
  }

  /** A copy with its own item list. */
  @Override
  public SearchGroup<T> clone() {
    return new SearchGroup<>(this);
  }

  @Override
  public boolean equals(Object o) {
    if (!super.equals(o)) return false;
    SearchGroup<?> that = (SearchGroup<?>) o;
    return Objects.equals(nextPageToken, that.nextPageToken) && Objects.equals(pollData, that.pollData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), nextPageToken, pollData);
  }
}
