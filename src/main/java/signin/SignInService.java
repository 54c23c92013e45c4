/*
 * Retrofit interface with one suspending POST that sends a SignInDto as the body and resumes with
 * a UserDto.
 */
package signin;

import kotlin.coroutines.Continuation;

import com.zenvavio.quran.module.signin.backend.dto.SignInDto;
import com.zenvavio.quran.module.signin.backend.dto.UserDto;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignInService {
    @POST("v2/auth/signInKodeAuth")
    Object signIn(@Body SignInDto signInDto, Continuation<? super UserDto> continuation);
}
