/*
 * Receives refreshed token responses for a provider, stores each response on the provider's
 * AuthUser, then hands both to FirebaseAuth.c with the flags true and false.
 */
package auth.credential;

import auth.internal.AuthUser;
import auth.internal.TokenUpdateListener;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthCallbackHandler implements TokenUpdateListener
{
	
	public final FirebaseAuth auth;
	
	public AuthCallbackHandler(FirebaseAuth auth){
		this.auth=auth;
	}
	
	@Override
	public final void onTokenUpdated(zzafm response,AuthProvider provider){
		i0_2.i(response);
		i0_2.i(provider);
		((AuthUser)provider).tokenResponse=response;
		// The response is already on the provider at this point, so FirebaseAuth.c sees the
		// provider carrying it; the cast above throws ClassCastException for any provider that is
		// not an AuthUser.
		FirebaseAuth.c(this.auth,provider,response,true,false);
	}
	
}
