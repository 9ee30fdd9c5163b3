/*
 * Computes a time-based one-time code: decodeBase32 turns the secret into the HMAC key, and
 * generate takes the HMAC of the time-step counter and truncates it to the configured number of
 * digits. The algorithm, step length and digit count come from the AvcConfig.
 */
package media.avc.factory;

import avc.AvcConfig;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time code (RFC 6238) from a Base32 secret, with the settings of an AvcConfig.
 */
public final class BaseBinding {
  private static final String BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

  private final AvcConfig config;

  public BaseBinding(AvcConfig config) {
    this.config = config;
  }

  /**
   * The code for [base32Secret] in the time step holding [timeMillis], left-padded with zeros.
   */
  public String generate(String base32Secret, long timeMillis) {
    byte[] key = decodeBase32(base32Secret);
    // Whole seconds divided by the step: at 59000 ms with a 30 s step the counter is 1.
    long counter = timeMillis / 1000L / config.getTimeStepSeconds();
    byte[] hash;
    try {
      Mac mac = Mac.getInstance(config.getAlgorithm());
      mac.init(new SecretKeySpec(key, config.getAlgorithm()));
      // The counter is hashed as 8 big-endian bytes.
      hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    // The low 4 bits of the last byte pick where 4 bytes are read; masking the first with 0x7f
    // keeps the value non-negative.
    int offset = hash[hash.length - 1] & 0x0f;
    int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
        | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
    int modulo = 1;
    for (int i = 0; i < config.getDigits(); i++) {
      modulo *= 10;
    }
    // With 6 digits, 4521 becomes "004521".
    StringBuilder code = new StringBuilder(Integer.toString(binary % modulo));
    while (code.length() < config.getDigits()) {
      code.insert(0, '0');
    }
    return code.toString();
  }

  /**
   * Base32 (RFC 4648) to bytes; spaces, dashes and '=' padding are skipped, case is ignored.
   */
  static byte[] decodeBase32(String text) {
    String clean = text.replaceAll("[\\s=-]", "").toUpperCase(Locale.ROOT);
    // Each character carries 5 bits, so 16 characters give 10 bytes; leftover bits under 8 are
    // dropped.
    byte[] out = new byte[clean.length() * 5 / 8];
    int buffer = 0;
    int bits = 0;
    int index = 0;
    for (int i = 0; i < clean.length(); i++) {
      int value = BASE32_ALPHABET.indexOf(clean.charAt(i));
      if (value < 0) {
        throw new IllegalArgumentException("Not a Base32 character: " + clean.charAt(i));
      }
      buffer = (buffer << 5) | value;
      bits += 5;
      if (bits >= 8) {
        out[index++] = (byte) (buffer >> (bits - 8));
        bits -= 8;
      }
    }
    return out;
  }
}
