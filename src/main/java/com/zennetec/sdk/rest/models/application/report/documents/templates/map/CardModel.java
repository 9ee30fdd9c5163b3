package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

/**
 * One card of a map template, the model MapCardBinding binds.
 */
public class CardModel {
}
