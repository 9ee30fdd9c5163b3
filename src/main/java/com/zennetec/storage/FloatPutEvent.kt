/*
 * Float preference entity for one namespace and key, inserted through the DAO.
 */
package com.zennetec.storage

class FloatPutEvent(override val nameSpace: String, override val key: String, override val value: Float) :
    PreferenceEntity<Float>()
