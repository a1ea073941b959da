package unnamed;

/**
 * Payload of the quick-voice prize reply; QuickVoicePrizeCallback only checks that it is present.
 */
public final class VoicePrize {
}
