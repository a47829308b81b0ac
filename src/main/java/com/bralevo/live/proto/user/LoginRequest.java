/*
 * Defines the login request and its parts as immutable protocol buffer messages for the Wire
 * runtime. LoginRequest carries a header, a client and device description, a repeated URL-type
 * list and at most one of three credential payloads. Each message is assembled in its nested
 * Builder, whose build() passes the collected fields and any unrecognised bytes to the full
 * constructor; newBuilder() goes the other way for copy-and-modify. Encoding and decoding go
 * through each type's static ADAPTER, which reads the @WireField annotations. The three nested
 * enums map wire numbers to constants for delivery platform, client kind and container.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.DeviceFamily;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Immutable once built: every field is final, null means the field was absent, and the only rule
 * across fields is that at most one of the three payload fields is set.
 */
public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {

  /**
   * Message implementations are Serializable, and the fixed UID keeps serialized forms matched to
   * this class.
   */
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LoginRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LoginRequest.class);

  /**
   * The DEFAULT_ constants hold each field's declared default. Neither the constructor nor the
   * Builder applies them, so a field that is never set stays null, and callers that need the
   * default must fall back to these constants themselves.
   */
  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_CASINONAME = "";

  public static final String DEFAULT_CLIENTSKIN = "";

  public static final String DEFAULT_LANGUAGECODE = "";

  /**
   * Unlike the empty-string defaults, the enum defaults name a concrete constant, here the flash
   * platform. An unset clientPlatform is still null, not this value.
   */
  public static final ClientPlatform DEFAULT_CLIENTPLATFORM = ClientPlatform.CLIENT_PLATFORM_FLASH;

  public static final String DEFAULT_CLIENTVERSION = "";

  public static final String DEFAULT_CLIENTPROTOCOLVERSION = "";

  /**
   * HTML5 is the DeliveryPlatform constant numbered 0.
   */
  public static final DeliveryPlatform DEFAULT_DELIVERYPLATFORM = DeliveryPlatform.HTML5;

  public static final String DEFAULT_CLIENTTYPESTRING = "";

  public static final Client DEFAULT_CLIENT = Client.CLIENT_HTML5;

  public static final Container DEFAULT_CONTAINER = Container.CONTAINER_BROWSER;

  public static final String DEFAULT_CLIENTCHANNEL = "";

  /**
   * The tag numbers decide the wire encoding, not the field order or names. They skip values such
   * as 12, 15, 19 and 20, and changing any one leaves this side unable to read or write that field
   * the way a peer does.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String casinoName;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientSkin;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String languageCode;

  @WireField(
      tag = 17,
      adapter = "com.bralevo.live.protocol.ClientPlatform#ADAPTER"
  )
  public final ClientPlatform clientPlatform;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientVersion;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientProtocolVersion;

  /**
   * The adapter string names the nested class by its binary name with a dollar sign. Renaming or
   * moving Device, or any nested type referenced the same way below, means updating these strings
   * too.
   */
  @WireField(
      tag = 22,
      adapter = "com.bralevo.live.proto.user.LoginRequest$Device#ADAPTER"
  )
  public final Device device;

  /**
   * Each element is written as its own occurrence of tag 23, and an empty list writes nothing.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urlTypeList;

  /**
   * Enum fields go on the wire as their getValue() number, not as their name or ordinal.
   */
  @WireField(
      tag = 24,
      adapter = "com.bralevo.live.proto.user.LoginRequest$DeliveryPlatform#ADAPTER"
  )
  public final DeliveryPlatform deliveryPlatform;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientTypeString;

  @WireField(
      tag = 26,
      adapter = "com.bralevo.live.proto.user.LoginRequest$Client#ADAPTER"
  )
  public final Client client;

  @WireField(
      tag = 27,
      adapter = "com.bralevo.live.proto.user.LoginRequest$Container#ADAPTER"
  )
  public final Container container;

  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientChannel;

  /**
   * Tags 102 to 104 form a one-of group. The constructor rejects more than one of them being
   * non-null, and the Builder setters clear the other two. A request may also carry none of them.
   */
  @WireField(
      tag = 102,
      adapter = "com.bralevo.live.proto.user.LoginRequest$CredentialsPayload#ADAPTER"
  )
  public final CredentialsPayload pwdPayload;

  @WireField(
      tag = 103,
      adapter = "com.bralevo.live.proto.user.LoginRequest$TokenPayload#ADAPTER"
  )
  public final TokenPayload tokenPayload;

  @WireField(
      tag = 104,
      adapter = "com.bralevo.live.proto.user.LoginRequest$ExternalTokenPayload#ADAPTER"
  )
  public final ExternalTokenPayload externalTokenPayload;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public LoginRequest(MessageHeader header, String username, String casinoName, String clientSkin,
      String languageCode, ClientPlatform clientPlatform, String clientVersion,
      String clientProtocolVersion, Device device, List<String> urlTypeList,
      DeliveryPlatform deliveryPlatform, String clientTypeString, Client client,
      Container container, String clientChannel, CredentialsPayload pwdPayload,
      TokenPayload tokenPayload, ExternalTokenPayload externalTokenPayload) {
    this(header, username, casinoName, clientSkin, languageCode, clientPlatform, clientVersion, clientProtocolVersion, device, urlTypeList, deliveryPlatform, clientTypeString, client, container, clientChannel, pwdPayload, tokenPayload, externalTokenPayload, ByteString.EMPTY);
  }

  /**
   * Full constructor, reached from Builder.build() with the unknown bytes the builder has
   * collected.
   */
  public LoginRequest(MessageHeader header, String username, String casinoName, String clientSkin,
      String languageCode, ClientPlatform clientPlatform, String clientVersion,
      String clientProtocolVersion, Device device, List<String> urlTypeList,
      DeliveryPlatform deliveryPlatform, String clientTypeString, Client client,
      Container container, String clientChannel, CredentialsPayload pwdPayload,
      TokenPayload tokenPayload, ExternalTokenPayload externalTokenPayload, ByteString unknownFields) {
    // Passing the adapter up lets the inherited Message methods reach it. unknownFields keeps the
    // bytes from tags this class does not declare, so they survive a decode and re-encode.
    super(ADAPTER, unknownFields);
    // This check runs before any field is assigned, so a bad mix fails at once. For example,
    // pwdPayload and tokenPayload both set give a count of 2 and throw IllegalArgumentException,
    // while all three null give 0 and pass.
    if (Internal.countNonNull(pwdPayload, tokenPayload, externalTokenPayload) > 1) {
      throw new IllegalArgumentException("at most one of pwdPayload, tokenPayload, externalTokenPayload may be non-null");
    }
    this.header = header;
    this.username = username;
    this.casinoName = casinoName;
    this.clientSkin = clientSkin;
    this.languageCode = languageCode;
    this.clientPlatform = clientPlatform;
    this.clientVersion = clientVersion;
    this.clientProtocolVersion = clientProtocolVersion;
    this.device = device;
    // The field holds the list returned by Internal.immutableCopyOf, not the caller's list. equals
    // and hashCode below call methods on it without a null check, so they rely on this step
    // yielding a non-null list.
    this.urlTypeList = Internal.immutableCopyOf("urlTypeList", urlTypeList);
    this.deliveryPlatform = deliveryPlatform;
    this.clientTypeString = clientTypeString;
    this.client = client;
    this.container = container;
    this.clientChannel = clientChannel;
    this.pwdPayload = pwdPayload;
    this.tokenPayload = tokenPayload;
    this.externalTokenPayload = externalTokenPayload;
  }

  /**
   * Starts a copy-and-modify cycle. Every field, including whichever payload is set, goes into a
   * fresh Builder, so build() produces an equal message unless something is changed.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.username = username;
    builder.casinoName = casinoName;
    builder.clientSkin = clientSkin;
    builder.languageCode = languageCode;
    builder.clientPlatform = clientPlatform;
    builder.clientVersion = clientVersion;
    builder.clientProtocolVersion = clientProtocolVersion;
    builder.device = device;
    // Gives the builder the list from Internal.copyOf rather than the message's own list, so
    // adding to the builder's list goes to that list and not to this message's field.
    builder.urlTypeList = Internal.copyOf("urlTypeList", urlTypeList);
    builder.deliveryPlatform = deliveryPlatform;
    builder.clientTypeString = clientTypeString;
    builder.client = client;
    builder.container = container;
    builder.clientChannel = clientChannel;
    builder.pwdPayload = pwdPayload;
    builder.tokenPayload = tokenPayload;
    builder.externalTokenPayload = externalTokenPayload;
    // Carries the unrecognised bytes over. Without this step, rebuilding a decoded message would
    // drop the fields this class does not know about.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every field and the unknown bytes, with Internal.equals accepting null on
   * either side. Two requests with the same known fields but different unrecognised bytes compare
   * unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(username, o.username)
        && Internal.equals(casinoName, o.casinoName)
        && Internal.equals(clientSkin, o.clientSkin)
        && Internal.equals(languageCode, o.languageCode)
        && Internal.equals(clientPlatform, o.clientPlatform)
        && Internal.equals(clientVersion, o.clientVersion)
        && Internal.equals(clientProtocolVersion, o.clientProtocolVersion)
        && Internal.equals(device, o.device)
        && urlTypeList.equals(o.urlTypeList)
        && Internal.equals(deliveryPlatform, o.deliveryPlatform)
        && Internal.equals(clientTypeString, o.clientTypeString)
        && Internal.equals(client, o.client)
        && Internal.equals(container, o.container)
        && Internal.equals(clientChannel, o.clientChannel)
        && Internal.equals(pwdPayload, o.pwdPayload)
        && Internal.equals(tokenPayload, o.tokenPayload)
        && Internal.equals(externalTokenPayload, o.externalTokenPayload);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message and used here as a cache, where 0 means not yet
    // computed. A message whose real hash comes out as 0 therefore recomputes it on every call,
    // and gets the same answer each time because the fields are final.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0. For example, starting from 1, a null header gives 1*37+0 = 37, and a
      // username hashing to 2 then gives 37*37+2 = 1371.
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (casinoName != null ? casinoName.hashCode() : 0);
      result = result * 37 + (clientSkin != null ? clientSkin.hashCode() : 0);
      result = result * 37 + (languageCode != null ? languageCode.hashCode() : 0);
      result = result * 37 + (clientPlatform != null ? clientPlatform.hashCode() : 0);
      result = result * 37 + (clientVersion != null ? clientVersion.hashCode() : 0);
      result = result * 37 + (clientProtocolVersion != null ? clientProtocolVersion.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + urlTypeList.hashCode();
      result = result * 37 + (deliveryPlatform != null ? deliveryPlatform.hashCode() : 0);
      result = result * 37 + (clientTypeString != null ? clientTypeString.hashCode() : 0);
      result = result * 37 + (client != null ? client.hashCode() : 0);
      result = result * 37 + (container != null ? container.hashCode() : 0);
      result = result * 37 + (clientChannel != null ? clientChannel.hashCode() : 0);
      result = result * 37 + (pwdPayload != null ? pwdPayload.hashCode() : 0);
      result = result * 37 + (tokenPayload != null ? tokenPayload.hashCode() : 0);
      result = result * 37 + (externalTokenPayload != null ? externalTokenPayload.hashCode() : 0);
      // Threads that compute this at the same time work from the same final fields, so they all
      // write the same number.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder of field values. Nothing is checked until build(), except the elements passed
   * to urlTypeList(...).
   */
  public static final class Builder extends Message.Builder<LoginRequest, Builder> {

    public MessageHeader header;

    public String username;

    public String casinoName;

    public String clientSkin;

    public String languageCode;

    public ClientPlatform clientPlatform;

    public String clientVersion;

    public String clientProtocolVersion;

    public Device device;

    public List<String> urlTypeList;

    public DeliveryPlatform deliveryPlatform;

    public String clientTypeString;

    public Client client;

    public Container container;

    public String clientChannel;

    public CredentialsPayload pwdPayload;

    public TokenPayload tokenPayload;

    public ExternalTokenPayload externalTokenPayload;

    public Builder() {
      // Starting with an empty mutable list means build() without a call to urlTypeList(...) still
      // yields an empty, non-null list, and callers can add to builder.urlTypeList directly.
      urlTypeList = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder casinoName(String casinoName) {
      this.casinoName = casinoName;
      return this;
    }

    public Builder clientSkin(String clientSkin) {
      this.clientSkin = clientSkin;
      return this;
    }

    public Builder languageCode(String languageCode) {
      this.languageCode = languageCode;
      return this;
    }

    public Builder clientPlatform(ClientPlatform clientPlatform) {
      this.clientPlatform = clientPlatform;
      return this;
    }

    public Builder clientVersion(String clientVersion) {
      this.clientVersion = clientVersion;
      return this;
    }

    public Builder clientProtocolVersion(String clientProtocolVersion) {
      this.clientProtocolVersion = clientProtocolVersion;
      return this;
    }

    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    /**
     * Rejects a list that holds a null element, then keeps the caller's list itself, so changes
     * the caller makes to that list before build() are seen by build().
     */
    public Builder urlTypeList(List<String> urlTypeList) {
      Internal.checkElementsNotNull(urlTypeList);
      this.urlTypeList = urlTypeList;
      return this;
    }

    public Builder deliveryPlatform(DeliveryPlatform deliveryPlatform) {
      this.deliveryPlatform = deliveryPlatform;
      return this;
    }

    public Builder clientTypeString(String clientTypeString) {
      this.clientTypeString = clientTypeString;
      return this;
    }

    public Builder client(Client client) {
      this.client = client;
      return this;
    }

    public Builder container(Container container) {
      this.container = container;
      return this;
    }

    public Builder clientChannel(String clientChannel) {
      this.clientChannel = clientChannel;
      return this;
    }

    /**
     * Setting one payload clears the other two, which keeps the constructor's at-most-one rule,
     * and the last setter called wins. Passing null clears all three: for example, tokenPayload(t)
     * followed by pwdPayload(null) leaves no payload at all.
     */
    public Builder pwdPayload(CredentialsPayload pwdPayload) {
      this.pwdPayload = pwdPayload;
      this.tokenPayload = null;
      this.externalTokenPayload = null;
      return this;
    }

    public Builder tokenPayload(TokenPayload tokenPayload) {
      this.tokenPayload = tokenPayload;
      this.pwdPayload = null;
      this.externalTokenPayload = null;
      return this;
    }

    public Builder externalTokenPayload(ExternalTokenPayload externalTokenPayload) {
      this.externalTokenPayload = externalTokenPayload;
      this.pwdPayload = null;
      this.tokenPayload = null;
      return this;
    }

    /**
     * Hands over the unknown bytes collected through addUnknownFields. Assigning the public
     * payload fields directly bypasses the clearing setters, so setting two of them that way makes
     * this call throw IllegalArgumentException.
     */
    @Override
    public LoginRequest build() {
      return new LoginRequest(header, username, casinoName, clientSkin, languageCode, clientPlatform, clientVersion, clientProtocolVersion, device, urlTypeList, deliveryPlatform, clientTypeString, client, container, clientChannel, pwdPayload, tokenPayload, externalTokenPayload, super.buildUnknownFields());
    }
  }

  /**
   * Message with a single field, carried under tag 102 of the outer message. password is null when
   * absent, and equality and hashing include the unknown bytes, as in the outer class.
   */
  public static final class CredentialsPayload extends Message<CredentialsPayload, CredentialsPayload.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CredentialsPayload> ADAPTER = ProtoAdapter.newMessageAdapter(CredentialsPayload.class);

    public static final String DEFAULT_PASSWORD = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String password;

    public CredentialsPayload(String password) {
      this(password, ByteString.EMPTY);
    }

    public CredentialsPayload(String password, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.password = password;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.password = password;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CredentialsPayload)) return false;
      CredentialsPayload o = (CredentialsPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(password, o.password);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (password != null ? password.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CredentialsPayload, Builder> {

      public String password;

      public Builder() {
      }

      public Builder password(String password) {
        this.password = password;
        return this;
      }

      @Override
      public CredentialsPayload build() {
        return new CredentialsPayload(password, super.buildUnknownFields());
      }
    }
  }

  /**
   * Same shape as CredentialsPayload but holds sessionToken. Its tag is again 1, because tag
   * numbering is local to each message.
   */
  public static final class TokenPayload extends Message<TokenPayload, TokenPayload.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TokenPayload> ADAPTER = ProtoAdapter.newMessageAdapter(TokenPayload.class);

    public static final String DEFAULT_SESSIONTOKEN = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sessionToken;

    public TokenPayload(String sessionToken) {
      this(sessionToken, ByteString.EMPTY);
    }

    public TokenPayload(String sessionToken, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.sessionToken = sessionToken;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sessionToken = sessionToken;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TokenPayload)) return false;
      TokenPayload o = (TokenPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(sessionToken, o.sessionToken);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (sessionToken != null ? sessionToken.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<TokenPayload, Builder> {

      public String sessionToken;

      public Builder() {
      }

      public Builder sessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
      }

      @Override
      public TokenPayload build() {
        return new TokenPayload(sessionToken, super.buildUnknownFields());
      }
    }
  }

  /**
   * The third one-of alternative, under tag 104 in the outer message; its only field,
   * externalToken, is tag 1 within this message.
   */
  public static final class ExternalTokenPayload extends Message<ExternalTokenPayload, ExternalTokenPayload.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ExternalTokenPayload> ADAPTER = ProtoAdapter.newMessageAdapter(ExternalTokenPayload.class);

    public static final String DEFAULT_EXTERNALTOKEN = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String externalToken;

    public ExternalTokenPayload(String externalToken) {
      this(externalToken, ByteString.EMPTY);
    }

    public ExternalTokenPayload(String externalToken, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.externalToken = externalToken;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.externalToken = externalToken;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ExternalTokenPayload)) return false;
      ExternalTokenPayload o = (ExternalTokenPayload) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(externalToken, o.externalToken);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (externalToken != null ? externalToken.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ExternalTokenPayload, Builder> {

      public String externalToken;

      public Builder() {
      }

      public Builder externalToken(String externalToken) {
        this.externalToken = externalToken;
        return this;
      }

      @Override
      public ExternalTokenPayload build() {
        return new ExternalTokenPayload(externalToken, super.buildUnknownFields());
      }
    }
  }

  /**
   * Nested message under tag 22 that describes the client device in ten optional fields. All of
   * them are strings except family, which uses the shared DeviceFamily enum.
   */
  public static final class Device extends Message<Device, Device.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Device> ADAPTER = ProtoAdapter.newMessageAdapter(Device.class);

    /**
     * As in the outer class, the constructor and Builder do not apply these defaults.
     * DEFAULT_FAMILY names SMARTPHONE, but an unset family still stays null.
     */
    public static final String DEFAULT_OPERATINGSYSTEM = "";

    public static final String DEFAULT_OPERATINGSYSTEMVERSION = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_RESOLUTION = "";

    public static final String DEFAULT_LANGUAGE = "";

    public static final String DEFAULT_CONNECTIONTYPE = "";

    public static final String DEFAULT_BROWSER = "";

    public static final String DEFAULT_BROWSERVERSION = "";

    public static final DeviceFamily DEFAULT_FAMILY = DeviceFamily.SMARTPHONE;

    public static final String DEFAULT_USERAGENT = "";

    /**
     * Tags run 1 to 3, then 6 to 10, then 12 and 13. Decoded data carrying tag 4, 5 or 11 lands in
     * unknownFields rather than in any field.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String operatingSystem;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String operatingSystemVersion;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String resolution;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String language;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String connectionType;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String browser;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String browserVersion;

    @WireField(
        tag = 12,
        adapter = "com.bralevo.live.protocol.DeviceFamily#ADAPTER"
    )
    public final DeviceFamily family;

    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String userAgent;

    public Device(String operatingSystem, String operatingSystemVersion, String name,
        String resolution, String language, String connectionType, String browser,
        String browserVersion, DeviceFamily family, String userAgent) {
      this(operatingSystem, operatingSystemVersion, name, resolution, language, connectionType, browser, browserVersion, family, userAgent, ByteString.EMPTY);
    }

    public Device(String operatingSystem, String operatingSystemVersion, String name,
        String resolution, String language, String connectionType, String browser,
        String browserVersion, DeviceFamily family, String userAgent, ByteString unknownFields) {
      // Device has no rules across fields, so the constructor only stores values and accepts any
      // combination, including all null.
      super(ADAPTER, unknownFields);
      this.operatingSystem = operatingSystem;
      this.operatingSystemVersion = operatingSystemVersion;
      this.name = name;
      this.resolution = resolution;
      this.language = language;
      this.connectionType = connectionType;
      this.browser = browser;
      this.browserVersion = browserVersion;
      this.family = family;
      this.userAgent = userAgent;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.operatingSystem = operatingSystem;
      builder.operatingSystemVersion = operatingSystemVersion;
      builder.name = name;
      builder.resolution = resolution;
      builder.language = language;
      builder.connectionType = connectionType;
      builder.browser = browser;
      builder.browserVersion = browserVersion;
      builder.family = family;
      builder.userAgent = userAgent;
      // Keeps the bytes from undeclared tags, such as 4 or 5, on a rebuilt Device.
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Device)) return false;
      Device o = (Device) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(operatingSystem, o.operatingSystem)
          && Internal.equals(operatingSystemVersion, o.operatingSystemVersion)
          && Internal.equals(name, o.name)
          && Internal.equals(resolution, o.resolution)
          && Internal.equals(language, o.language)
          && Internal.equals(connectionType, o.connectionType)
          && Internal.equals(browser, o.browser)
          && Internal.equals(browserVersion, o.browserVersion)
          && Internal.equals(family, o.family)
          && Internal.equals(userAgent, o.userAgent);
    }

    @Override
    public int hashCode() {
      // Uses the same cached multiply-by-37 scheme as the outer hashCode, over the ten fields in
      // declaration order. Reordering these lines changes the hash values but not equality.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (operatingSystem != null ? operatingSystem.hashCode() : 0);
        result = result * 37 + (operatingSystemVersion != null ? operatingSystemVersion.hashCode() : 0);
        result = result * 37 + (name != null ? name.hashCode() : 0);
        result = result * 37 + (resolution != null ? resolution.hashCode() : 0);
        result = result * 37 + (language != null ? language.hashCode() : 0);
        result = result * 37 + (connectionType != null ? connectionType.hashCode() : 0);
        result = result * 37 + (browser != null ? browser.hashCode() : 0);
        result = result * 37 + (browserVersion != null ? browserVersion.hashCode() : 0);
        result = result * 37 + (family != null ? family.hashCode() : 0);
        result = result * 37 + (userAgent != null ? userAgent.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Stores values without checks; build() is the only step that creates a Device, and it
     * attaches the unknown bytes the builder has collected.
     */
    public static final class Builder extends Message.Builder<Device, Device.Builder> {

      public String operatingSystem;

      public String operatingSystemVersion;

      public String name;

      public String resolution;

      public String language;

      public String connectionType;

      public String browser;

      public String browserVersion;

      public DeviceFamily family;

      public String userAgent;

      public Builder() {
      }

      public Builder operatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
        return this;
      }

      public Builder operatingSystemVersion(String operatingSystemVersion) {
        this.operatingSystemVersion = operatingSystemVersion;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder resolution(String resolution) {
        this.resolution = resolution;
        return this;
      }

      public Builder language(String language) {
        this.language = language;
        return this;
      }

      public Builder connectionType(String connectionType) {
        this.connectionType = connectionType;
        return this;
      }

      public Builder browser(String browser) {
        this.browser = browser;
        return this;
      }

      public Builder browserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
        return this;
      }

      public Builder family(DeviceFamily family) {
        this.family = family;
        return this;
      }

      public Builder userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
      }

      @Override
      public Device build() {
        return new Device(operatingSystem, operatingSystemVersion, name, resolution, language, connectionType, browser, browserVersion, family, userAgent, super.buildUnknownFields());
      }
    }
  }

  /**
   * Wire numbers are 0, 1 and 3, with no constant for 2. The enum adapter writes the getValue()
   * number, so these numbers define the encoding, not the ordinal.
   */
  public enum DeliveryPlatform implements WireEnum {
    HTML5(0),

    NATIVE(1),

    WRAPPER(3);

    public static final ProtoAdapter<DeliveryPlatform> ADAPTER = ProtoAdapter.newEnumAdapter(DeliveryPlatform.class);

    private final int value;

    private DeliveryPlatform(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to a constant and returns null for any number without one, for
     * example 2 or 7. Callers get null rather than an exception and must handle it.
     */
    public static DeliveryPlatform fromValue(int value) {
      switch (value) {
        case 0: return HTML5;
        case 1: return NATIVE;
        case 3: return WRAPPER;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Numbered 0 to 3 with no gaps, so each value happens to equal its ordinal. Only getValue should
   * be relied on, since inserting a constant out of order would break that match.
   */
  public enum Client implements WireEnum {
    CLIENT_HTML5(0),

    CLIENT_IOS(1),

    CLIENT_ANDROID(2),

    CLIENT_FLASH(3);

    public static final ProtoAdapter<Client> ADAPTER = ProtoAdapter.newEnumAdapter(Client.class);

    private final int value;

    private Client(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 3.
     */
    public static Client fromValue(int value) {
      switch (value) {
        case 0: return CLIENT_HTML5;
        case 1: return CLIENT_IOS;
        case 2: return CLIENT_ANDROID;
        case 3: return CLIENT_FLASH;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Four container kinds numbered 0 to 3; the outer class's DEFAULT_CONTAINER names
   * CONTAINER_BROWSER, number 0.
   */
  public enum Container implements WireEnum {
    CONTAINER_BROWSER(0),

    CONTAINER_IOS_NATIVE_APP(1),

    CONTAINER_ANDROID_NATIVE_APP(2),

    CONTAINER_DOWNLOAD(3);

    public static final ProtoAdapter<Container> ADAPTER = ProtoAdapter.newEnumAdapter(Container.class);

    private final int value;

    private Container(int value) {
      this.value = value;
    }

    /**
     * Same contract as the other fromValue methods: a number with no constant, such as -1, yields
     * null.
     */
    public static Container fromValue(int value) {
      switch (value) {
        case 0: return CONTAINER_BROWSER;
        case 1: return CONTAINER_IOS_NATIVE_APP;
        case 2: return CONTAINER_ANDROID_NATIVE_APP;
        case 3: return CONTAINER_DOWNLOAD;
        default: return null;
      }
    }

    /**
     * Returns the number stored at construction, which the adapter writes for this constant.
     */
    @Override
    public int getValue() {
      return value;
    }
  }
}
