/*
 * Describes an AES-CMAC key by its byte size; create admits only 16 or 32, and two instances are
 * equal exactly when their sizes match.
 */
package crypto.aescmac;

import dramerex.h_2;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

import records.CsvRecord;

public final class AesCmacParameters extends CsvRecord {

  public final int keySizeBytes;

  public AesCmacParameters(int keySizeBytes) {
    // The constructor does not validate the size; create gives a checked instance.
    this.keySizeBytes = keySizeBytes;
  }

  public static AesCmacParameters create(int keySizeBytes)
      throws InvalidAlgorithmParameterException {
    if (keySizeBytes != 16 && keySizeBytes != 32) {
      // The message reports bits, so a 24-byte request reads Invalid key size 192.
      throw new InvalidAlgorithmParameterException(
          String.format(
              "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
    }
    return new AesCmacParameters(keySizeBytes);
  }

  @Override
  public boolean hasIdRequirement() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesCmacParameters)) {
      return false;
    }
    AesCmacParameters other = (AesCmacParameters) o;
    return other.keySizeBytes == keySizeBytes;
  }

  @Override
  public int hashCode() {
    // Hashes the class together with the size, matching equals, which compares the size only.
    return Objects.hash(AesCmacParameters.class, keySizeBytes);
  }

  @Override
  public String toString() {
    return h_2.q(
        new StringBuilder("AesCmac PRF Parameters ("), keySizeBytes, "-byte key)");
  }
}
