/*
 * Drives the account screens end to end under Robolectric. Each test opens real activities, types
 * into fields and taps views. It then checks the toasts, the next started activity, the "user"
 * preferences, and the server's state through api(). Helpers wrap the repeated steps: typing and
 * tapping by view id, waiting for a toast or a started activity, reading SMS codes from
 * ShopServer, and replaying QQ and WeChat answers as those apps deliver them. Tests that need a
 * session sign in through loginAs, without the login screen.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.mimevo.qualitygoods.aty.AccountSecurityActivity;
import com.mimevo.qualitygoods.aty.AfterSaleActivity;
import com.mimevo.qualitygoods.aty.AddressManageActivity;
import com.mimevo.qualitygoods.aty.BindThirdActivity;
import com.mimevo.qualitygoods.aty.FeedbackActivity;
import com.mimevo.qualitygoods.aty.MainActivity;
import com.mimevo.qualitygoods.aty.ModifyMobileActivity;
import com.mimevo.qualitygoods.aty.MyOrderActivity;
import com.mimevo.qualitygoods.aty.PersonInfoActivity;
import com.mimevo.qualitygoods.aty.RegisterActivity;
import com.mimevo.qualitygoods.aty.SetPwdActivity;
import com.mimevo.qualitygoods.aty.SettingActivity;
import com.mimevo.qualitygoods.aty.UserCenterActivity;
import com.mimevo.qualitygoods.aty.WantActivity;
import com.mimevo.qualitygoods.bean.LoginBean;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: sign-in, register, forgotten password, third-party bind, user centre, profile, settings, security. */
public class AccountTest extends ShopTest {
    private static final String OTHER = "13900000000";

    /**
     * Opens the same preferences file the login code writes, so the tests read exactly what the
     * screens saved.
     */
    private static Sp user() {
        return Sp.getSp(RuntimeEnvironment.getApplication(), "user");
    }

    /**
     * Blocks on the first emission of the login request, bypassing the UI.
     */
    private static ResponseEntity<LoginBean> serverLogin(String mobile, String pwd) {
        return api().login(mobile, pwd).toBlocking().first();
    }

    /** Signed in as the sign-in screen leaves it. */
    private static void loginAs(String mobile, String pwd) {
        // Stores the server's login data through the app's own saveUser, giving the same stored
        // state a UI sign-in leaves.
        LoginActivity.saveUser(RuntimeEnvironment.getApplication(), serverLogin(mobile, pwd).getData());
    }

    private static void toastIs(int id) {
        // Reads the latest toast at once, so it only suits toasts raised synchronously by input
        // checks; toasts after server replies use waitToast.
        assertEquals(RuntimeEnvironment.getApplication().getString(id), ShadowToast.getTextOfLatestToast());
    }

    private static void waitToast(String text) {
        // Polls until the latest toast equals text, for toasts that follow an asynchronous
        // request.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void tapRow(Activity a, int rvId, int position) {
        // The row must already be bound: an unbound position yields no view holder, and reading
        // itemView then throws a NullPointerException.
        click(((RecyclerView) a.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView);
    }

    private static Intent started(Activity a, Class<?> cls) {
        // Waits until the activity has started something, takes that intent, checks its target
        // class and returns it so callers can read extras or open it.
        waitUntil(() -> AppLauncher.peekNext(a) != null);
        Intent intent = next(a);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asks for an SMS code on a screen and types the one the server sent. */
    private static void smsCode(Activity a, int sendId, int codeId, String mobile) {
        // The send tap must succeed first, so that the server has issued a code for this mobile
        // before ShopServer is asked for it.
        tap(a, sendId);
        waitToast("验证码已发送");
        type(a, codeId, ShopServer.smsCode(mobile));
    }

    /** QQ's answer to a sign-in, as the QQ app hands it back. */
    private static void qqAnswers(Activity a, String openid) {
        // Delivers a RESULT_OK activity result whose response JSON holds the given openid, an
        // access token and an expiry.
        shadowOf(a).callOnActivityResult(11101, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"openid\":\"" + openid + "\",\"access_token\":\"t\",\"expires_in\":\"7776000\"}"));
    }

    /** WeChat's answer to a SendAuth request, sent to WXEntryActivity as WeChat sends it (SDK channel + token). */
    private static WXEntryActivity wechatAnswers(String state, String code) {
        // The response is written to a Bundle and sent through the SDK's own message channel,
        // which starts WXEntryActivity. The captured start intent is then given the message token
        // and opened, so handleIntent parses it as a reply from WeChat.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return open(WXEntryActivity.class, intent);
    }

    private static MaterialDialog dialog() {
        // Returns the latest dialog shown, cast because these screens use MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void passwordSignInStoresTheUserAndRefusesBadInput() {
        LoginActivity login = open(LoginActivity.class, null);
        // The local checks run in order: an empty mobile, then a 10-digit mobile, then an empty
        // password. Each gives its own immediate toast with no request sent.
        tap(login, R.id.login_tv);
        toastIs(R.string.mobile_canot_null);
        type(login, R.id.login_mobile_et, "1380000000");
        tap(login, R.id.login_tv);
        toastIs(R.string.pls_input_valid_mobile);
        type(login, R.id.login_mobile_et, OTHER);
        tap(login, R.id.login_tv);
        toastIs(R.string.pwd_canot_null);
        type(login, R.id.login_pwd_et, "123456");
        tap(login, R.id.login_tv);
        // The server refuses the wrong password and no token is stored.
        waitToast("手机号或密码错误");
        assertEquals("", user().get("token"));
        type(login, R.id.login_pwd_et, "654321");
        tap(login, R.id.login_tv);
        // A successful sign-in closes the login screen and stores the returned profile: for OTHER,
        // uid 2 with both QQ and WeChat flags set to 1.
        waitUntil(login::isFinishing);
        assertEquals(OTHER, user().get("mobile"));
        assertEquals(2, user().getInt("uid"));
        assertEquals(1, user().getInt("is_qq"));
        assertEquals(1, user().getInt("is_wechat"));
    }

    @Test
    public void registerWithSmsCodeThenHomeSignedIn() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.login_register_tv);
        Intent intent = started(login, RegisterActivity.class);
        assertEquals("register", intent.getStringExtra("type"));
        RegisterActivity reg = open(RegisterActivity.class, intent);
        // An invalid mobile is refused with a toast before any SMS is requested.
        type(reg, R.id.register_mobile_et, "12345");
        tap(reg, R.id.register_get_sms_tv);
        toastIs(R.string.pls_input_valid_mobile);
        String mobile = "13700000000";
        type(reg, R.id.register_mobile_et, mobile);
        smsCode(reg, R.id.register_get_sms_tv, R.id.register_sms_et, mobile);
        // After a send, the button stays disabled and shows a countdown ending in "s后重发".
        assertFalse(reg.findViewById(R.id.register_get_sms_tv).isEnabled());
        assertTrue(text(reg, R.id.register_get_sms_tv).endsWith("s后重发"));
        String code = text(reg, R.id.register_sms_et);
        // Putting a 9 in front makes a code that the server must reject.
        type(reg, R.id.register_sms_et, "9" + code);
        type(reg, R.id.register_password_et, "abc123");
        tap(reg, R.id.register_tv);
        waitToast("验证码错误");
        type(reg, R.id.register_sms_et, code);
        tap(reg, R.id.register_tv);
        // Registration goes straight to MainActivity with the new user stored.
        started(reg, MainActivity.class);
        assertEquals(mobile, user().get("mobile"));
        assertEquals("用户0000", user().get("nick"));
        // The server then accepts the new mobile with abc123, returning code 1.
        assertEquals("点击修改密码", text(open(AccountSecurityActivity.class, null), R.id.aas_pwd_tv));
        assertEquals(1, serverLogin(mobile, "abc123").getCode());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.login_forget_tv);
        Intent intent = started(login, RegisterActivity.class);
        assertEquals("forget", intent.getStringExtra("type"));
        RegisterActivity reg = open(RegisterActivity.class, intent);
        type(reg, R.id.register_mobile_et, "13700000009");
        tap(reg, R.id.register_get_sms_tv);
        // The server refuses a mobile that has no account.
        waitToast("该手机号未注册");
        // the countdown started anyway: a new screen for the right number
        reg = open(RegisterActivity.class, intent);
        type(reg, R.id.register_mobile_et, MOBILE);
        smsCode(reg, R.id.register_get_sms_tv, R.id.register_sms_et, MOBILE);
        type(reg, R.id.register_password_et, "newpwd1");
        tap(reg, R.id.register_tv);
        // A successful reset closes the screen and then shows the reset toast.
        waitUntil(reg::isFinishing);
        waitToast("密码重置成功");

        login = open(LoginActivity.class, null);
        type(login, R.id.login_mobile_et, MOBILE);
        // The old password now fails and the new one signs in.
        type(login, R.id.login_pwd_et, "123456");
        tap(login, R.id.login_tv);
        waitToast("手机号或密码错误");
        type(login, R.id.login_pwd_et, "newpwd1");
        tap(login, R.id.login_tv);
        waitUntil(login::isFinishing);
        assertEquals(MOBILE, user().get("mobile"));
    }

    @Test
    public void qqSignInBindsANewAccountOrSignsInABoundOne() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.login_qq_tv);
        // An openid with no account leads to BindThirdActivity, which receives that openid as
        // openId.
        qqAnswers(login, "QQNEW1");
        Intent intent = started(login, BindThirdActivity.class);
        assertEquals("QQNEW1", intent.getStringExtra("openId"));
        BindThirdActivity bind = open(BindThirdActivity.class, intent);
        String mobile = "13700000002";
        type(bind, R.id.bind_mobile_et, mobile);
        // The bind screen reuses the register screen's ids for its SMS button and code field.
        smsCode(bind, R.id.register_get_sms_tv, R.id.register_sms_et, mobile);
        tap(bind, R.id.commit_tv);
        started(bind, MainActivity.class);
        assertEquals(mobile, user().get("mobile"));
        assertEquals(1, user().getInt("is_qq"));

        // QQOPENID2 is already bound to OTHER, so this answer signs in directly and closes the
        // screen.
        LoginActivity again = open(LoginActivity.class, null);
        tap(again, R.id.login_qq_tv);
        qqAnswers(again, "QQOPENID2");
        waitUntil(again::isFinishing);
        assertEquals(OTHER, user().get("mobile"));
    }

    @Test
    public void wechatSignInSignsInABoundOneOrBindsAMobile() {
        // Built with a controller so the login screen can be paused and resumed later.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        tap(login, R.id.login_wechat_tv);
        // WXID2 is bound to OTHER, so the code signs in directly and WXEntryActivity finishes.
        WXEntryActivity wx = wechatAnswers("login", "WXID2");
        waitUntil(wx::isFinishing);
        assertEquals(OTHER, user().get("mobile"));
        // The sign-in happened in another activity, so a pause and resume is what makes the login
        // screen finish.
        controller.pause().resume();
        assertTrue(login.isFinishing());

        // An unknown WeChat id gets code 100, so WXEntryActivity starts BindThirdActivity with it
        // as wechat_id.
        WXEntryActivity wxNew = wechatAnswers("login", "WXNEW1");
        Intent intent = started(wxNew, BindThirdActivity.class);
        assertEquals("WXNEW1", intent.getStringExtra("wechat_id"));
        BindThirdActivity bind = open(BindThirdActivity.class, intent);
        type(bind, R.id.bind_mobile_et, MOBILE);
        smsCode(bind, R.id.register_get_sms_tv, R.id.register_sms_et, MOBILE);
        tap(bind, R.id.commit_tv);
        started(bind, MainActivity.class);
        assertEquals(MOBILE, user().get("mobile"));
        assertEquals(1, user().getInt("is_wechat"));
    }

    @Test
    public void userCentreOpensOrdersAndManagementOrSignIn() {
        // Signed out, the avatar, an order row and a management row all lead to LoginActivity.
        UserCenterActivity signedOut = open(UserCenterActivity.class, null);
        tap(signedOut, R.id.auc_avator_iv);
        started(signedOut, LoginActivity.class);
        tapRow(signedOut, R.id.auc_order_rv, 0);
        started(signedOut, LoginActivity.class);
        tapRow(signedOut, R.id.auc_manage_rv, 1);
        started(signedOut, LoginActivity.class);

        loginAs(MOBILE, "123456");
        UserCenterActivity uc = open(UserCenterActivity.class, null);
        assertEquals("小优", text(uc, R.id.auc_nickname_tv));
        // Order rows 0 to 3 open MyOrderActivity with tabpos i + 1; row 4 opens after-sales, and
        // the header opens tab 0.
        for (int i = 0; i < 4; i++) {
            tapRow(uc, R.id.auc_order_rv, i);
            assertEquals(i + 1, started(uc, MyOrderActivity.class).getIntExtra("tabpos", -1));
        }
        tapRow(uc, R.id.auc_order_rv, 4);
        started(uc, AfterSaleActivity.class);
        tap(uc, R.id.myorder_layout);
        assertEquals(0, started(uc, MyOrderActivity.class).getIntExtra("tabpos", -1));
        tap(uc, R.id.auc_nickname_tv);
        started(uc, PersonInfoActivity.class);
        // The management rows in order: wants, addresses, customer chat, settings.
        Class<?>[] manage = {WantActivity.class, AddressManageActivity.class, MQConversationActivity.class, SettingActivity.class};
        for (int i = 0; i < manage.length; i++) {
            tapRow(uc, R.id.auc_manage_rv, i);
            started(uc, manage[i]);
        }
    }

    @Test
    public void profileSavesNicknameGenderAndAvatar() throws Exception {
        loginAs(OTHER, "654321");
        PersonInfoActivity info = open(PersonInfoActivity.class, null);
        // The avatar upload needs the upload token the screen fetches when it opens, so the test
        // waits for it and reads it by reflection.
        waitUntil(() -> ReflectionHelpers.getField(info, "uploadToken") != null);
        tap(info, R.id.api_nick_layout);
        dialog().getInputEditText().setText("新名字");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "新名字".equals(text(info, R.id.api_nick_tv)));
        tap(info, R.id.api_gender_layout);
        MaterialDialog gender = dialog();
        // Index 0 is 男, which the server stores as sex 1.
        gender.setSelectedIndex(0);
        click(gender.getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "男".equals(text(info, R.id.api_gender_tv)));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A small file in the public pictures folder gives the image picker something to list.
        Files.write(new File(pictures, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        tap(info, R.id.api_avator_layout);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = open(ImageGridActivity.class, pick);
        ListView list = findList(grid.getWindow().getDecorView());
        // Picking the first list entry sets the grid's result, which is then handed back to
        // PersonInfoActivity as its activity result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(info).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The upload is done once the stored head URL points at the uploaded file.
        waitUntil(() -> user().get("head").contains("files/avator"));

        PersonInfoActivity reopened = open(PersonInfoActivity.class, null);
        assertEquals("新名字", text(reopened, R.id.api_nick_tv));
        assertEquals("男", text(reopened, R.id.api_gender_tv));
        // The server's copy confirms the nickname, sex and avatar.
        LoginBean saved = api().loginauto(user().get("token")).toBlocking().first().getData();
        assertEquals("新名字", saved.getNickname());
        assertEquals(1, saved.getSex());
        assertEquals(user().get("head"), saved.getHead());
    }

    /**
     * Depth-first search of the view tree for the first ListView; returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void settingsOpenAccountSecurityAndFeedback() {
        UserCenterActivity uc = open(UserCenterActivity.class, null);
        // Row 3 opens settings even when signed out; in settings, row 0 is account security and
        // row 1 is feedback.
        tapRow(uc, R.id.auc_manage_rv, 3);
        SettingActivity settings = open(SettingActivity.class, started(uc, SettingActivity.class));
        tapRow(settings, R.id.setting_rv, 0);
        started(settings, AccountSecurityActivity.class);
        tapRow(settings, R.id.setting_rv, 1);
        started(settings, FeedbackActivity.class);
    }

    @Test
    public void accountSecurityUnbindsAndBindsQqAndWechat() {
        loginAs(OTHER, "654321");
        ActivityController<AccountSecurityActivity> controller = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        AccountSecurityActivity sec = controller.get();
        assertEquals(OTHER, text(sec, R.id.aas_mobile_tv));
        assertEquals("点击修改密码", text(sec, R.id.aas_pwd_tv));
        assertEquals("已绑定", text(sec, R.id.aas_qq_tv));
        assertEquals("已绑定", text(sec, R.id.aas_wechat_tv));

        // Confirming the dialog unbinds QQ, so the old openid then gets code 100, the no-account
        // answer.
        tap(sec, R.id.aas_qq_layout);
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "点击绑定".equals(text(sec, R.id.aas_qq_tv)));
        assertEquals(100, api().loginQQ("QQOPENID2").toBlocking().first().getCode());
        tap(sec, R.id.aas_qq_layout);
        // A second tap starts a QQ sign-in whose answer binds QQNEW2 to OTHER.
        qqAnswers(sec, "QQNEW2");
        waitUntil(() -> "已绑定".equals(text(sec, R.id.aas_qq_tv)));
        assertEquals(OTHER, api().loginQQ("QQNEW2").toBlocking().first().getData().getMobile());

        tap(sec, R.id.aas_wechat_layout);
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "点击绑定".equals(text(sec, R.id.aas_wechat_tv)));
        assertEquals(100, api().loginWX("WXID2").toBlocking().first().getCode());
        tap(sec, R.id.aas_wechat_layout);
        // Any state other than "login" takes WXEntryActivity's bind branch.
        WXEntryActivity wx = wechatAnswers("weart42", "WXNEW2");
        Intent back = started(wx, AccountSecurityActivity.class);
        assertTrue(back.getBooleanExtra("bindwx", false));
        // Delivers the intent to the existing screen, as CLEAR_TOP with SINGLE_TOP does, and the
        // screen then shows WeChat as bound.
        controller.newIntent(back);
        assertEquals("已绑定", text(sec, R.id.aas_wechat_tv));
        assertEquals(OTHER, api().loginWX("WXNEW2").toBlocking().first().getData().getMobile());
    }

    @Test
    public void changeMobileBySmsToTheNewNumber() {
        loginAs(MOBILE, "123456");
        AccountSecurityActivity sec = open(AccountSecurityActivity.class, null);
        tap(sec, R.id.aas_mobile_layout);
        ModifyMobileActivity modify = open(ModifyMobileActivity.class, started(sec, ModifyMobileActivity.class));
        // A 10-digit number is refused locally.
        type(modify, R.id.amm_one_et, "1370000000");
        tap(modify, R.id.amm_get_sms_tv);
        toastIs(R.string.pls_input_valid_mobile);
        String mobile = "13700000003";
        type(modify, R.id.amm_one_et, mobile);
        smsCode(modify, R.id.amm_get_sms_tv, R.id.amm_sms_et, mobile);
        String code = text(modify, R.id.amm_sms_et);
        type(modify, R.id.amm_sms_et, "9" + code);
        tap(modify, R.id.amm_sure_tv);
        waitToast("验证码错误");
        type(modify, R.id.amm_sms_et, code);
        tap(modify, R.id.amm_sure_tv);
        AccountSecurityActivity shown = open(AccountSecurityActivity.class, started(modify, AccountSecurityActivity.class));
        assertEquals(mobile, text(shown, R.id.aas_mobile_tv));
        // After the change, the new number signs in with the old password and the old number no
        // longer does.
        assertEquals(1, serverLogin(mobile, "123456").getCode());
        assertNotEquals(1, serverLogin(MOBILE, "123456").getCode());
    }

    @Test
    public void setPasswordNeedsTwoEqualValidEntries() {
        loginAs(OTHER, "654321");
        AccountSecurityActivity sec = open(AccountSecurityActivity.class, null);
        tap(sec, R.id.aas_pwd_layout);
        SetPwdActivity set = open(SetPwdActivity.class, started(sec, SetPwdActivity.class));
        type(set, R.id.asp_one_et, "abc123");
        type(set, R.id.asp_two_et, "abc124");
        tap(set, R.id.asp_sure_tv);
        // The mismatch toast is waited for, while the too-short "ab" below gives an immediate
        // toast.
        waitToast("请输入两次相同的密码");
        type(set, R.id.asp_one_et, "ab");
        type(set, R.id.asp_two_et, "ab");
        tap(set, R.id.asp_sure_tv);
        toastIs(R.string.pwd_invalid_tip);
        type(set, R.id.asp_one_et, "abc123");
        type(set, R.id.asp_two_et, "abc123");
        tap(set, R.id.asp_sure_tv);
        started(set, AccountSecurityActivity.class);
        assertEquals(1, user().getInt("is_pwd"));
        // The new password signs in and the old one is rejected.
        assertEquals(1, serverLogin(OTHER, "abc123").getCode());
        assertNotEquals(1, serverLogin(OTHER, "654321").getCode());
    }
}
