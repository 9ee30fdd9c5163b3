/*
 * Declares an empty abstract base class with no members or behavior.
 */
package core

abstract class BridgeBase {

}
