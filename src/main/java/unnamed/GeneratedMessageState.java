/*
 * Message class built on GeneratedMessageLite with a bit field, a StateDetail and two strings that
 * start empty; the static block creates the one default instance and registers it.
 */
package unnamed;

public final class GeneratedMessageState extends GeneratedMessageLite implements MessageLiteOrBuilder {
	private static final GeneratedMessageState DEFAULT_INSTANCE;

	private int bitField0;
	private StateDetail valueHolder;
	private String nameValue = "";
	private String titleValue = "";

	static {
		GeneratedMessageState defaultInstance = new GeneratedMessageState();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(GeneratedMessageState.class, defaultInstance);
	}

	public static GeneratedMessageState getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object s(int method) {
		// 1 returns the byte 1, 3 message info built on the default instance, 4 a new message, 5 a
		// new StateBuilder, 6 the default instance, and any other number null.
		switch (method) {
			case 1:
				return (byte) 1;
			case 3:
				return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
			case 4:
				return new GeneratedMessageState();
			case 5:
				return new StateBuilder(0);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
