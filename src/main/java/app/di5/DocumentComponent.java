package app.di5;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;

/**
 * Child graph for reading documents; it shares the parent's Gson, so documents parse with the
 * same adapters as every other response.
 */
public interface DocumentComponent {
  FullDocumentNetworkModelJsonDeserializer deserializer();

  interface Builder {
    DocumentComponent build();
  }
}
