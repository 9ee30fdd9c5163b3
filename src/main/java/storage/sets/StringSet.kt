/*
 * A string-set storage type that extends CacheManager and declares no members of its own.
 */
package storage.sets

import app.refresh2.CacheManager

interface StringSet : CacheManager {

}
