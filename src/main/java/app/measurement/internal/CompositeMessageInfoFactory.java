/*
 * Chains MessageInfoFactory instances so that a message class is handled by the first factory that
 * reports support for it. isSupported and messageInfoFor scan in the same order, so the factory
 * that answers support is the one asked for the info.
 */
package app.measurement.internal;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
  public final MessageInfoFactory[] factories;

  /**
   * Keeps the given array as is; it needs at least two entries, since both lookups index positions
   * 0 and 1 and fewer would throw ArrayIndexOutOfBoundsException.
   */
  public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
    this.factories = factories;
  }

  // Only the first two factories are consulted.
  @Override
  public final boolean isSupported(Class<?> clazz) {
    MessageInfoFactory[] factories = this.factories;
    for (int i = 0; i < 2; i++) {
      if (factories[i].isSupported(clazz)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> clazz) {
    MessageInfoFactory[] factories = this.factories;
    for (int i = 0; i < 2; i++) {
      MessageInfoFactory factory = factories[i];
      if (factory.isSupported(clazz)) {
        return factory.messageInfoFor(clazz);
      }
    }
    // Reached only when neither consulted factory supports the class.
    String name = clazz.getName();
    throw new UnsupportedOperationException(
        name.length() != 0
            ? "No factory is available for message type: ".concat(name)
            : new String("No factory is available for message type: "));
  }
}
