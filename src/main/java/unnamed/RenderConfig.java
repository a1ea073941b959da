package unnamed;

/**
 * What version B's room screen (LiveRoomFragment) is to its panel (ChatRoomFooterPanel): the screen
 * the panel works for.
 */
public interface RenderConfig extends ActivityHost {
}
