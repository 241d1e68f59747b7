package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welravel.component.network.bean.LoginBean;

/**
 * The logged-in teacher, kept in the preferences, so a later start finds the login.
 */
public class UserManager {
    private static final String TEACHER_KEY = "TEACHER_KEY";
    private static final String TOKEN_KEY = "TOKEN_KEY";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public LoginBean.TeacherBean getTeacher() {
        String json = SpUtils.getInstance().getString(TEACHER_KEY);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.TeacherBean.class);
    }

    public void setTeacher(LoginBean.TeacherBean teacher) {
        SpUtils.getInstance().putString(TEACHER_KEY, teacher == null ? "" : new Gson().toJson(teacher));
    }

    /** Logged in once a token is stored and a teacher is kept. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(SpUtils.getInstance().getString(TOKEN_KEY)) && getTeacher() != null;
    }

    public void logout() {
        SpUtils.getInstance().remove(TEACHER_KEY);
        SpUtils.getInstance().remove(TOKEN_KEY);
    }
}
