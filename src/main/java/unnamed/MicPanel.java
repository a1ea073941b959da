package unnamed;

/** Version B's panel of the room's microphone seats, handed from the seat panel to the room screen. */
public class MicPanel {
}
