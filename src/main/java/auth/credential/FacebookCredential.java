/*
 * Credential holding one access token under provider id facebook.com; the token goes through
 * i0_2.f on construction and is parceled as field 1 between the header begin and finish calls.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelCreator;

import com.google.android.gms.common.internal.i0_2;

import parcelio.CloseUtils;

public final class FacebookCredential
	extends AuthCredential
{
	
	public static final Parcelable.Creator<FacebookCredential> CREATOR=new ParcelCreator(15);
	public final String accessToken;
	
	public FacebookCredential(String accessToken){
		i0_2.f(accessToken);
		this.accessToken=accessToken;
	}
	
	@Override
	public final String getProviderId(){
		return "facebook.com";
	}
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.writeString(dest,1,accessToken,false);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
