/*
 * Message builder that starts from ResultDefaults' default instance; both constructors do the
 * same.
 */
package unnamed;

public final class ResultBuilder extends MessageBuilder implements MessageLiteOrBuilder {

  public ResultBuilder() {
    super(ResultDefaults.getDefaultInstance());
  }

  public ResultBuilder(int unused) {
    super(ResultDefaults.getDefaultInstance());
  }
}
