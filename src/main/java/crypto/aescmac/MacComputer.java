package crypto.aescmac;

import java.security.GeneralSecurityException;

/**
 * Computes a MAC of the requested size over a message.
 */
public interface MacComputer {

  /**
   * Every caller must handle the checked GeneralSecurityException.
   */
  byte[] computeMac(byte[] message, int outputSizeBytes) throws GeneralSecurityException;
}
