/*
 * Holds one int constant, game_rule, for callers to reference.
 */
package unnamed;

public final class GameResources {
    public static final int game_rule = 2130903040;
}
