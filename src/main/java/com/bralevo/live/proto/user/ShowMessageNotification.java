/*
 * Immutable protobuf message on the Wire runtime. It carries a header at tag 1, then at tags 11 to
 * 14 a text, a Type constant and two Boolean flags. ADAPTER encodes and decodes it by reading the
 * @WireField annotations. Values go into Builder, whose build() passes them with any collected
 * unknown fields to the full constructor, and newBuilder() copies an instance back into an
 * editable builder. equals and hashCode cover every field plus the unknown-field bytes, and the
 * hash is cached after its first non-zero result.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ShowMessageNotification extends Message<ShowMessageNotification, ShowMessageNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ShowMessageNotification> ADAPTER = ProtoAdapter.newMessageAdapter(ShowMessageNotification.class);

  /**
   * The DEFAULT_ constants are only published values: neither constructor nor build() substitutes
   * them, so a field that was never set stays null in the instance.
   */
  public static final String DEFAULT_MESSAGE = "";

  public static final Type DEFAULT_TYPE = Type.INFORMATION;

  public static final Boolean DEFAULT_CLOSECLIENT = false;

  public static final Boolean DEFAULT_OPENLOGIN = false;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  /**
   * The nested enum is named by its binary name with '$', the form the runtime can resolve
   * reflectively from the annotation string.
   */
  @WireField(
      tag = 12,
      adapter = "com.bralevo.live.proto.user.ShowMessageNotification$Type#ADAPTER"
  )
  public final Type type;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean closeClient;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean openLogin;

  public ShowMessageNotification(MessageHeader header, String message, Type type, Boolean closeClient, Boolean openLogin) {
    // For messages created in code: no unknown fields are attached.
    this(header, message, type, closeClient, openLogin, ByteString.EMPTY);
  }

  public ShowMessageNotification(MessageHeader header, String message, Type type, Boolean closeClient, Boolean openLogin, ByteString unknownFields) {
    // The base class keeps the unknown-field bytes so encoding writes them back out and equals can
    // compare them.
    super(ADAPTER, unknownFields);
    this.header = header;
    this.message = message;
    this.type = type;
    this.closeClient = closeClient;
    this.openLogin = openLogin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.message = message;
    builder.type = type;
    builder.closeClient = closeClient;
    builder.openLogin = openLogin;
    // Carrying unknown fields over keeps tags this class does not declare when a decoded message
    // is edited and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShowMessageNotification)) return false;
    ShowMessageNotification o = (ShowMessageNotification) other;
    // Unknown bytes count toward equality, so equal declared fields with different extra tags
    // still give false. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(message, o.message)
        && Internal.equals(type, o.type)
        && Internal.equals(closeClient, o.closeClient)
        && Internal.equals(openLogin, o.openLogin);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field and 0 means not yet computed. A message whose hash
    // really is 0 is recomputed on each call, which stays correct because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step computes result*37 plus the field's hash, with null adding 0. For example, if
      // the unknown fields hash to h and header is null, this line yields h*37.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (closeClient != null ? closeClient.hashCode() : 0);
      result = result * 37 + (openLogin != null ? openLogin.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum Type implements WireEnum {
    INFORMATION(0),

    WARNING(1),

    ERROR(2);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to its constant. Any number other than 0, 1 or 2, such as 3, gives
     * null rather than an exception.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return INFORMATION;
        case 1: return WARNING;
        case 2: return ERROR;
        default: return null;
      }
    }
  }

  /**
   * Setters assign the public fields and return this for chaining. build() checks nothing, so
   * every field left unset is null in the result.
   */
  public static final class Builder extends Message.Builder<ShowMessageNotification, Builder> {
    public MessageHeader header;

    public String message;

    public Type type;

    public Boolean closeClient;

    public Boolean openLogin;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder closeClient(Boolean closeClient) {
      this.closeClient = closeClient;
      return this;
    }

    public Builder openLogin(Boolean openLogin) {
      this.openLogin = openLogin;
      return this;
    }

    @Override
    public ShowMessageNotification build() {
      return new ShowMessageNotification(header, message, type, closeClient, openLogin, super.buildUnknownFields());
    }
  }
}
