package unnamed;

/**
 * Base class for messages that carry an extension field set.
 */
public abstract class BaseLayoutComponent extends GeneratedMessageLite
    implements ExtensionHolder {

  /**
   * Extension field set of this message, reachable from subclasses.
   */
  protected FieldSet3 host;

  public BaseLayoutComponent() {
      int defaultValue = FieldSet3.defaultValue;
      throw null;
  }
}
