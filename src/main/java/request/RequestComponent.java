package request;

import okhttp3.OkHttpClient;

/**
 * Child graph for one kind of request; each build hands out a fresh client builder set up like
 * the parent's, so a caller can add its own interceptors without touching the shared one.
 */
public interface RequestComponent {
  OkHttpClient.Builder okHttpClientBuilder();

  interface Builder {
    RequestComponent build();
  }
}
