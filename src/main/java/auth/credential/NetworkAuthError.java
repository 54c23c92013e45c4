/*
 * Coded auth error subtype that hands its code and message unchanged to CodedAuthError.
 */
package auth.credential;

public final class NetworkAuthError
	extends CodedAuthError
{
	
	public NetworkAuthError(String errorCode,String message){
		super(errorCode,message);
	}
	
}
