/*
 * Abstract builder base whose type parameters tie each message type to its builder type.
 */
package app.measurement.internal;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
   implements Cloneable, MessageContract {

}
