/*
 * Builder seeded from the ProtoDefaults default instance; the int constructor ignores its argument
 * and behaves the same as the no-argument one.
 */
package unnamed;

public final class ProtoDefaultsBuilder extends GeneratedMessageBase implements MessageView {
    public ProtoDefaultsBuilder() {
        super(ProtoDefaults.getDefaultInstance());
    }

    public ProtoDefaultsBuilder(int i) {
        super(ProtoDefaults.getDefaultInstance());
    }
}
