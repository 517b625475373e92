/*
 * Creates, once at class load, the serializer and parser objects for this key type: a parameters
 * writer, a key writer, and two readers keyed by the type URL.
 */
package tink.chacha20poly1305;

import internal.KeyReader;
import internal.KeyWriter;
import internal.ParametersReader;
import internal.ParametersWriter;
import internal.TypeUrls;
import parsing.KeyParseFunction;
import util.ByteSequence;

public final class ChaCha20Poly1305Registration {
  public static final KeyWriter keyManager;

  public static final ParametersWriter parametersSerializer;

  public static final ParametersReader keyParser;

  public static final KeyReader keyManagerRegistration;

  static {
    // The byte form of the type URL is built once and shared by both readers, so the two match
    // against identical bytes.
    ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    parametersSerializer = new ParametersWriter(ChaCha20Poly1305Parameters.class);
    keyParser = new ParametersReader(typeUrl);
    keyManager = new KeyWriter(ChaCha20Poly1305Key.class);
    KeyParseFunction parseFunction = new KeyParseFunction();
    keyManagerRegistration = new KeyReader(typeUrl, parseFunction);
  }
}
