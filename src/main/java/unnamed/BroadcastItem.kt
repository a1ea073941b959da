/*
 * A class with no properties or methods; only its type exists.
 */
package unnamed

class BroadcastItem
