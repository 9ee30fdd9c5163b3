/*
 * Gives a concrete list type for a collection of BadgeCountModel entries.
 */
package com.zennetec.sdk.rest.models.general

class BadgeCountsModel: ArrayList<BadgeCountModel>()
