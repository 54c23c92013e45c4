/*
 * Abstract receiver for phone verification events: code sent, auto-retrieval time-out, completion
 * with a PhoneAuthCredential, and failure with an AppException; one TagLogger is created when the
 * class loads.
 */
package auth.credential;

import core.AppException;

import logging.TagLogger;

public abstract class PhoneAuthCallbacks
{
	
	private static final TagLogger logger;
	
	public abstract void onCodeAutoRetrievalTimeOut(String verificationId);
	
	public abstract void onCodeSent(String verificationId,NullCredential token);
	
	public abstract void onVerificationCompleted(PhoneAuthCredential credential);
	
	public abstract void onVerificationFailed(AppException error);
	
	static {
		logger=new TagLogger("PhoneAuthProvider");
	}
	
}
