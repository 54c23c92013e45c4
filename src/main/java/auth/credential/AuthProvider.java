/*
 * Abstract parcelable user record that reports provider id, user id and anonymity, returns an
 * AuthUser from a provider list, and takes multi-factor info as a list.
 */
package auth.credential;

import auth.internal.AuthUser;

import java.util.ArrayList;
import java.util.List;

import parcelable.ParcelableBase;

public abstract class AuthProvider
	extends ParcelableBase
	implements ProviderIdSource
{
	
	public AuthProvider(){}
	
	public abstract AuthUser attachProviders(List providers);
	
	public abstract String getUserId();
	
	public abstract boolean isAnonymous();
	
	public abstract void setMfaInfo(ArrayList mfaInfos);
}
