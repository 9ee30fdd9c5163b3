/*
 * Declares an empty final class with no members, so nothing here runs.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

public final class ActivityStreamUtils {}
