/*
 * Abstract base for parcelable sign-in credentials, each naming its provider through
 * getProviderId.
 */
package auth.credential;

import parcelable.ParcelableBase;

public abstract class AuthCredential
	extends ParcelableBase
{
	
	public AuthCredential(){}
	
	public abstract String getProviderId();
}
