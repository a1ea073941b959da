package unnamed;

/** One entry of the music room's play list. */
public final class TrackInfo {
}
