/*
 * Carries an ad failure message as a read-only property on an AzaanUtils subtype.
 */
package ads.response

import en.AzaanUtils

class AdFailureError(code: LastReadServiceImpl, val message: String): AzaanUtils()
