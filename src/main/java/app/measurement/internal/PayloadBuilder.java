/*
 * Builds a PayloadMessage starting from its default instance. merge copies the shared instance on
 * its first change and then sets the message type from a PayloadType's value, while build reads
 * the PayloadData of the current instance.
 */
package app.measurement.internal;

import support.BuilderToken;

public final class PayloadBuilder extends MessageBuilder<PayloadMessage, PayloadBuilder> {

  public PayloadBuilder() {
    super(PayloadMessage.getDefaultInstance());
  }

  public PayloadBuilder(BuilderToken token) {
    super(PayloadMessage.getDefaultInstance());
  }

  public final PayloadData build() {
    return super.instance.getPayloadData();
  }

  /**
   * Returns this, so calls can be chained.
   */
  public final PayloadBuilder merge(PayloadType payloadData) {
    // Copy the shared instance before its first change.
    if (super.needsCopy) {
      copyOnWrite();
        super.needsCopy = false;
    }
      PayloadMessage.setType(super.instance, payloadData.value());
    return this;
  }
}
