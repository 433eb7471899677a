/*
 * Drives the login, registration, password-reset and platform-login screens under Robolectric
 * against the backend that AppTest starts. Each test checks both the screen that opens and the
 * values App stores, such as the login state, the user and the received codes. Every test builds
 * its activities afresh, types into fields, taps through AppTest.click, and then runs the looper
 * until a toast or a started screen appears, because results come in only after the backend
 * answers.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatro.donggong.activity.ClauseActivity;
import com.gardatro.donggong.activity.LoginActivity;
import com.gardatro.donggong.activity.MainActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.login.ForgetPwdActivity2;
import com.gardatro.donggong.login.PhoneRegisterActivity2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The account jobs, from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Sets an EditText by id; a wrong id or a view that isn't an EditText fails with an exception.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Only presses the button; the caller waits for the toast or the started screen itself.
     */
    private LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * Success means MainActivity was started and App's "login" value is 2.
     */
    private static void assertOpensMain(android.app.Activity from) throws Exception {
        Intent next = waitForStart(from);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, App.getInt("login"));
    }

    /** Solves the captcha the code button opens. */
    private static void solveCaptcha() {
        // Reads the latest dialog's two operands and its operator; any operator other than "+" or
        // "x" is taken as subtraction, so 7, "x", 3 gives 21.
        Dialog d = ShadowDialog.getLatestDialog();
        int a = Integer.parseInt(((TextView) d.findViewById(R.id.t1)).getText().toString());
        int b = Integer.parseInt(((TextView) d.findViewById(R.id.t3)).getText().toString());
        String op = ((TextView) d.findViewById(R.id.t2)).getText().toString();
        int answer = op.equals("+") ? a + b : op.equals("x") ? a * b : a - b;
        ((EditText) d.findViewById(R.id.et)).setText(String.valueOf(answer));
        // The confirm button can be any of the three buttons, so the one labelled "确定" is tapped.
        for (int id : new int[] {R.id.b1, R.id.b2, R.id.b3}) {
            if ("确定".equals(((TextView) d.findViewById(id)).getText().toString())) {
                click(d.findViewById(id));
            }
        }
    }

    @Test
    public void registeredPhoneLogsIn() throws Exception {
        // An account the backend already holds; the stored user string starts with "1,".
        LoginActivity login = login("13800000000", "123456");
        assertOpensMain(login);
        assertTrue(App.getString("user").startsWith("1,"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginActivity login = login("13800000000", "wrong");
        waitForToast("登录失败");
        // No screen may start, and the login value stays 0.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, App.getInt("login"));
    }

    @Test
    public void newPhoneRegistersOnceAndLogsIn() throws Exception {
        PhoneRegisterActivity2 reg = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup().get();
        type(reg, R.id.et_username, "13911112222");
        // the code is read where a person reads it: the stand-in's console
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped to capture what the backend prints, and it is restored in finally
        // so a failure doesn't leave later tests writing into the buffer.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            click(reg, R.id.tv_identifying);
            solveCaptcha();
            // Waits both for the printed code and for the reply the app stores under
            // "identifying".
            waitFor("the code", () -> console.toString("UTF-8").contains("SMS to 13911112222: code ")
                    && !App.getString("identifying").isEmpty());
        } finally {
            System.setOut(out);
        }
        // The code button stays disabled while its countdown runs.
        assertFalse(reg.findViewById(R.id.tv_identifying).isEnabled());
        String printed = console.toString("UTF-8");
        int at = printed.indexOf("SMS to 13911112222: code ") + "SMS to 13911112222: code ".length();
        // The code is the six characters after the printed prefix.
        String code = printed.substring(at, at + 6);
        // reserved URL characters reach the server as typed
        type(reg, R.id.et_password, "p&w+1#");
        // A guess that is sure to differ from the real code: 000000, unless that is the code
        // itself.
        type(reg, R.id.et_identifying, "000000".equals(code) ? "111111" : "000000");
        click(reg, R.id.btn_login);
        waitForToast("验证码错误");
        type(reg, R.id.et_identifying, code);
        click(reg, R.id.btn_login);
        assertOpensMain(reg);
        reg.finish();

        // the new account logs in; the same phone can't register again
        assertOpensMain(login("13911112222", "p&w+1#"));
        // A wrong password for the new account must still fail.
        login("13911112222", "p");
        waitForToast("登录失败");
        PhoneRegisterActivity2 again = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup().get();
        type(again, R.id.et_username, "13911112222");
        click(again, R.id.tv_identifying);
        solveCaptcha();
        waitForToast("手机号已经注册");
        // A refused request enables the button again instead of starting a countdown.
        assertTrue(again.findViewById(R.id.tv_identifying).isEnabled());
    }

    @Test
    public void leavingMidCountdownStartsTheNextOneAfresh() throws Exception {
        // The controller is kept so that the activity can be taken through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<PhoneRegisterActivity2> c = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup();
        PhoneRegisterActivity2 reg = c.get();
        type(reg, R.id.et_username, "13922223333");
        click(reg, R.id.tv_identifying);
        solveCaptcha();
        waitFor("the code", () -> !App.getString("identifying").isEmpty());
        // Moves the main looper's clock on by five seconds, so the countdown runs part way.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(((TextView) reg.findViewById(R.id.tv_identifying)).getText().toString().contains("秒可重发"));
        c.pause().stop().destroy();
        // Destroying the screen mid-countdown must put ComputeTime's shared count back to 60 for
        // the next screen.
        assertEquals(60, com.gardatro.donggong.bean.ComputeTime.getInstance().getTime());
    }

    @Test
    public void passwordResetLetsOnlyTheNewPasswordIn() throws Exception {
        ForgetPwdActivity2 reset = Robolectric.buildActivity(ForgetPwdActivity2.class).setup().get();
        type(reset, R.id.et_username, "13700000000");
        click(reset, R.id.tv_identifying);
        // An unregistered number is refused before any code is sent.
        waitForToast("手机尚未注册");
        assertTrue("the code button works again", reset.findViewById(R.id.tv_identifying).isEnabled());

        type(reset, R.id.et_username, "13800000000");
        click(reset, R.id.tv_identifying);
        waitFor("the code", () -> !App.getString("forget_identifying").isEmpty());
        type(reset, R.id.et_password, "newpw");
        // The code is the RandNum field of the reply the app stored.
        type(reset, R.id.et_identifying, new JSONObject(App.getString("forget_identifying")).getString("RandNum"));
        click(reset, R.id.btn_login);
        assertOpensMain(reset);

        // Logs out so that the next login is judged on its own.
        App.putInt("login", 0);
        // The old password must no longer work.
        LoginActivity old = login("13800000000", "123456");
        waitForToast("登录失败");
        assertNull(shadowOf(old).getNextStartedActivity());
        assertOpensMain(login("13800000000", "newpw"));
    }

    @Test
    public void platformLoginCreatesTheUserOnceThenLogsIn() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The ll_qq button needs no typed input.
        click(first, R.id.ll_qq);
        assertOpensMain(first);
        String user = App.getString("user");
        assertTrue(user.contains("QQ用户"));

        // Clearing the stored user makes the second login fetch it again, so the comparison shows
        // whether the backend reused the account.
        App.putString("user", "");
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(second, R.id.ll_qq);
        assertOpensMain(second);
        assertEquals("the same account, not a new one", user, App.getString("user"));
    }

    @Test
    public void registrationOpensTheTerms() throws Exception {
        PhoneRegisterActivity2 reg = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup().get();
        click(reg, R.id.tv_forget_pwd);
        Intent terms = shadowOf(reg).getNextStartedActivity();
        // The screen opened with "message" 1 must show the header "服务条款".
        assertEquals(1, terms.getIntExtra("message", 0));
        ClauseActivity clause = open(ClauseActivity.class, terms);
        assertEquals("服务条款", ((TextView) clause.findViewById(R.id.tv_head)).getText().toString());
    }
}
