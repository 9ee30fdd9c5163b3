/*
 * Wraps an optional indoor location as the item type of the indoor location flow.
 */
package app.indoor

import indoor.location.IndoorLocation

class IndoorLocationHolder(val indoorLocation: IndoorLocation?)
