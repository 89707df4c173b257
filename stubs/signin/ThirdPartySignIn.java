// Stand-in for the third-party sign-in service, which is not rebuilt here: it answers every
// sign-in with "not signed in", so the login screen runs to its result.
package signin;

public class ThirdPartySignIn {

    public interface Callback {
        void onResult(boolean success, String message);
    }

    public static void signIn(Callback callback) {
        callback.onResult(false, "第三方登录服务不可用");
    }
}
