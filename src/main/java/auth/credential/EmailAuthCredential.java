/*
 * Parcelable email credential that carries an email plus a password or an email link, with an
 * optional tenant id and a sign-up flag, under provider id password.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.ParcelCreator;

import com.google.android.gms.common.internal.i0_2;

import parcelio.CloseUtils;

public final class EmailAuthCredential
	extends AuthCredential
{
	
	public static final Parcelable.Creator<EmailAuthCredential> CREATOR=new ParcelCreator(14);
	public final String email;
	public final String emailLink;
	public final String password;
	public boolean isSignUp;
	public String tenantId;
	
	public EmailAuthCredential(String email,String password,String emailLink,String tenantId,boolean isSignUp){
		i0_2.f(email);
		this.email=email;
		// TextUtils.isEmpty treats null and "" alike, so password "" with emailLink null throws;
		// at least one of the two must hold text.
		if(TextUtils.isEmpty(password) && TextUtils.isEmpty(emailLink))throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
		this.password=password;
		this.emailLink=emailLink;
		this.tenantId=tenantId;
		this.isSignUp=isSignUp;
	}
	
	@Override
	public final String getProviderId(){
		return "password";
	}
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		// Fields 1 to 4 are the strings in order email, password, emailLink, tenantId; field 5 is
		// isSignUp.
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.writeString(dest,1,email,false);
		CloseUtils.writeString(dest,2,password,false);
		CloseUtils.writeString(dest,3,emailLink,false);
		CloseUtils.writeString(dest,4,tenantId,false);
		int signUpFlag=isSignUp?1:0;
		int size=4;
		// The boolean goes out as a field header declaring 4 bytes, then writeInt of 1 for true or
		// 0 for false.
		CloseUtils.writeHeader(dest,5,size);
		dest.writeInt(signUpFlag);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
