/*
 * Single-method interface for anything that reports a provider id string.
 */
package auth.credential;

public interface ProviderIdSource
{
	String getProviderId();
}
