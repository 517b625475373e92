/*
 * Manages a symmetric key type that holds a 32-byte value. Its nested factory creates keys from
 * fresh random bytes and offers two named templates. The manager parses serialized keys and key
 * formats into messages and checks a key's version and length. validateKey rejects any key whose
 * value is not 32 bytes long.
 */
package tink.chacha20poly1305;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.w_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

import internal.PrimitiveBuilder;
import internal.ProtoKeyManager;
import proto.ChaChaKey;
import proto.ChaChaKeyFormat;
import proto.KeyRecord;
import subtle.KeyValidation;
import subtle.RandomBytes;
import templates.KeyTemplateSpec;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyManager extends ProtoKeyManager {
  public static final class KeyFactory extends ProtoKeyManager.KeyFactoryBase {
    public KeyFactory(Class clazz) {
      super(clazz);
    }

    @Override
    public final p0_2 createKey(p0_2 keyFormat) throws GeneralSecurityException {
      // The cast only checks that a ChaCha20-Poly1305 key format was passed.
      ChaChaKeyFormat chaCha20Poly1305Params = (ChaChaKeyFormat) keyFormat;
      w_2.a_2 keyBuilder = ChaChaKey.newBuilder();
      keyBuilder.l();
      ChaChaKey.resetVersion((ChaChaKey) keyBuilder.n);
      // The 32 bytes match the length that validateKey demands, so changing one without the other
      // makes every created key fail validation.
      byte[] keyValue = RandomBytes.generate(32);
      h_2.f_2 key = h_2.f(keyValue, 0, keyValue.length);
      keyBuilder.l();
      ChaChaKey.setKeyValue((ChaChaKey) keyBuilder.n, key);
      return (ChaChaKey) keyBuilder.i();
    }

    @Override
    public final Map<String, ProtoKeyManager.KeyFactoryBase.KeyFormat<ChaChaKeyFormat>> keyFormats() throws GeneralSecurityException {
      Map<String, ProtoKeyManager.KeyFactoryBase.KeyFormat<ChaChaKeyFormat>> result = new HashMap<>();
      result.put(
          "CHACHA20_POLY1305",
          new ProtoKeyManager.KeyFactoryBase.KeyFormat<>(
                  ChaChaKeyFormat.getDefaultInstance(),
                  KeyTemplateSpec.PrefixType.TINK));
      result.put(
          "CHACHA20_POLY1305_RAW",
          new ProtoKeyManager.KeyFactoryBase.KeyFormat<>(
                  ChaChaKeyFormat.getDefaultInstance(),
                  KeyTemplateSpec.PrefixType.RAW));
      return Collections.unmodifiableMap(result);
    }

    @Override
    public final p0_2 parseKeyFormat(h_2 byteString)
        throws z_2 {
      return ChaChaKeyFormat.parseFrom(byteString, o_2.a());
    }

    @Override
    public final void validateKeyFormat(p0_2 format) throws GeneralSecurityException {
      ChaChaKeyFormat keyFormat = (ChaChaKeyFormat) format;
    }
  }

  public ChaCha20Poly1305KeyManager(
      Class clazz, PrimitiveBuilder[] primitiveBuilders) {
    super(clazz, primitiveBuilders);
  }

  @Override
  public final String getKeyType() {
    // This is the same type URL string that the registration class turns into bytes, so the two
    // must change together.
    return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
  }

  @Override
  public final ProtoKeyManager.KeyFactoryBase<ChaChaKeyFormat, ChaChaKey> getKeyFactory() {
    return new KeyFactory(ChaChaKeyFormat.class);
  }

  @Override
  public final KeyRecord.MaterialType getKeyMaterialType() {
    return KeyRecord.MaterialType.SYMMETRIC;
  }

  @Override
  public final p0_2 parseKey(h_2 byteString)
      throws z_2 {
    return ChaChaKey.parseFrom(byteString, o_2.a());
  }

  @Override
  public final void validateKey(p0_2 pKey) throws GeneralSecurityException {
    ChaChaKey key = (ChaChaKey) pKey;

    // The version is checked before the length, so an unsupported version is reported even when
    // the length is also wrong.
    KeyValidation.checkVersion(key.getVersion());
    if (key.getKeyValue().size() != 32) {
      throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
    }
  }
}
