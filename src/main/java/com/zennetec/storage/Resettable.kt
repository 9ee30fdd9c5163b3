/*
 * Single-method contract for anything that can be reset on request.
 */
package com.zennetec.storage

interface Resettable {
  fun reset()
}
