/*
 * Holds a preference update result: name, record list, notification and category.
 */
package com.zennetec.sdk.rest.responces

data class UpdateIndividualNotificationPreferenceResponse(val name: String, val records: List<Record>, val notification: Notification, val category: Category)
