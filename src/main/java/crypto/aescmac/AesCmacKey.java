/*
 * Pairs AES-CMAC parameters with key bytes; create checks the key length first, while the public
 * constructor accepts any pair unchecked.
 */
package crypto.aescmac;

import java.security.GeneralSecurityException;

import bytes.ByteArrayWrapper;
import app.csv.CsvRecordAdapter;
import records.CsvRecord;
import app.support.AndroidUiHelper;

public final class AesCmacKey extends AndroidUiHelper {

  public final AesCmacParameters parameters;
  public final CsvRecordAdapter keyBytes;

  public AesCmacKey(AesCmacParameters params, CsvRecordAdapter keyBytes) {
    this.parameters = params;
    this.keyBytes = keyBytes;
  }

  public static AesCmacKey create(AesCmacParameters parameters, CsvRecordAdapter secret)
      throws GeneralSecurityException {
    // The wrapped bytes must match the declared size: 16-byte parameters with a 32-byte secret
    // throw; a delegate that is not a ByteArrayWrapper throws ClassCastException.
    if (parameters.keySizeBytes != ((ByteArrayWrapper) secret.delegate).data.length) {
      throw new GeneralSecurityException("Key size mismatch");
    }
    return new AesCmacKey(
        parameters,
        secret);
  }

  @Override
  public CsvRecord getDragDelegate() {
    return parameters;
  }

  @Override
  public Integer getCapturedMaxOffset() {
    return null;
  }
}
