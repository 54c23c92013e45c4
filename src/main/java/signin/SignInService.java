package signin;

import al.d_2;

import com.zenvavio.quran.module.signin.backend.dto.SignInDto;
import com.zenvavio.quran.module.signin.backend.dto.UserDto;

import pn.o_2;

/**
 * The result is a UserDto, delivered through the continuation argument rather than returned
 * directly.
 */
public interface SignInService {
    @o_2("v2/auth/signInKodeAuth")
    Object signIn(@pn.a_2 SignInDto signInDto, d_2<? super UserDto> continuation);
}
