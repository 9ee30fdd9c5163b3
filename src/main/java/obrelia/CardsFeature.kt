/*
 * Single flag that tells whether cards are enabled.
 */
package obrelia

interface CardsFeature {
    fun getIsCardsEnabled(): Boolean
}
