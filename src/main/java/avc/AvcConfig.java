package avc;

/**
 * The one-time code settings the network token is made with: HMAC algorithm, time step and number
 * of digits.
 */
public final class AvcConfig {
  public static final String ALGORITHM = "HmacSHA1";

  public static final long TIME_STEP_SECONDS = 30L;

  public static final int DIGITS = 6;

  public AvcConfig() {
  }

  public String getAlgorithm() {
    return ALGORITHM;
  }

  public long getTimeStepSeconds() {
    return TIME_STEP_SECONDS;
  }

  public int getDigits() {
    return DIGITS;
  }
}
