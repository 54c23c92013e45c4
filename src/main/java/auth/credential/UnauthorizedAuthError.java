/*
 * Invalid-credential error subtype that hands its code and message unchanged upward.
 */
package auth.credential;

public final class UnauthorizedAuthError
	extends InvalidCredentialError
{
	
	public UnauthorizedAuthError(String errorCode,String message){
		super(errorCode,message);
	}
	
}
