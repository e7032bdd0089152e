package com.dormevan.pico;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CrashInfo extends GeneratedMessageLite<CrashInfo, CrashInfo.Builder> implements MessageLiteOrBuilder {
  public static final int HASCRASHED_FIELD_NUMBER = 1;
  private static volatile Parser<CrashInfo> PARSER;
  private static final CrashInfo DEFAULT_INSTANCE;
  private int bitField0_;
  private boolean hasCrashed_;

  private CrashInfo() {
  }

  private void setHasCrashed(boolean hasCrashed) {
    this.bitField0_ |= 1;
    this.hasCrashed_ = hasCrashed;
  }

  private void clearHasCrashed() {
    this.bitField0_ &= -2;
    this.hasCrashed_ = false;
  }

  public static CrashInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CrashInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public boolean getHasCrashed() {
    return this.hasCrashed_;
  }

  public boolean hasHasCrashed() {
    return (this.bitField0_ & 1) != 0;
  }

  public static Builder newBuilder() {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(CrashInfo prototype) {
    return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static CrashInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CrashInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CrashInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CrashInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CrashInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CrashInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CrashInfo parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CrashInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CrashInfo parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static CrashInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CrashInfo parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CrashInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CrashInfo();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"bitField0_", "hasCrashed_"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001ဇ\u0000", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(CrashInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser<CrashInfo>)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static void setHasCrashed(CrashInfo info, boolean hasCrashed) {
    info.setHasCrashed(hasCrashed);
  }

  static CrashInfo defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new CrashInfo();
    GeneratedMessageLite.registerDefaultInstance(CrashInfo.class, DEFAULT_INSTANCE);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<CrashInfo, Builder> implements MessageLiteOrBuilder {
    public Builder setHasCrashed(boolean hasCrashed) {
      this.copyOnWrite();
      CrashInfo.setHasCrashed((CrashInfo)this.instance, hasCrashed);
      return this;
    }

    private Builder() {
      super(CrashInfo.defaultInstanceForBuilder());
    }
  }
}
