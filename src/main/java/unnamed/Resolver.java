package unnamed;

/**
 * Maps a resolve input to its output.
 */
public interface Resolver {
    ResolveOutput resolve(ResolveInput input);
}
