/*
 * Drives GameSDKProxy's channel calls as the JS side would, against the QuickSDK classes under
 * stubs, and reads the answers back from the bridge log through JsLog. Most tests start from
 * initialisedGame, whose grants let initSDK answer at once. Others build GameActivity bare to see
 * the permission request, or a login made before init. Payment and role data are checked through
 * what the stub classes log under "Payment" and "User". Exit is checked through a dialog click,
 * with System.exit trapped.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.game.sdk.GameSDKProxy;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * An order as JS sends it; each test checks the fields it cares about by name in the logged
     * OrderInfo and GameRoleInfo text.
     */
    private static final String PAY = "{\"productName\":\"60 gems\",\"productId\":\"gem60\","
            + "\"productDes\":\"A pile of gems\",\"storeId\":\"1\",\"serverId\":\"s1\",\"serverName\":\"One\","
            + "\"roleId\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":12,\"vipLevel\":2,\"unionName\":\"Guild\","
            + "\"money\":300,\"extInfo\":\"cb-data\",\"amount\":648,\"coinNum\":60}";
    /**
     * The string has no closing brace, so each test appends its own stateTag and brace, or just
     * the brace, to make the role JSON.
     */
    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"One\",\"roleId\":\"r7\","
            + "\"roleName\":\"Hero\",\"unionName\":\"Guild\",\"unionId\":\"u1\",\"roleLevel\":12,\"vipLevel\":2,"
            + "\"power\":9000,\"createTime\":1700000000,\"money\":300";

    /** A game whose SDK init has been answered, with the permissions already granted. */
    static GameActivity initialisedGame() {
        // Granting both permissions before the activity is built is what lets initSDK skip the
        // request and answer straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameSDKProxy.initSDK("");
        return game;
    }

    @Test
    public void initAsksPermissionsThenAnswersAndAnswersAgainAtOnce() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameSDKProxy.initSDK("");
        // With nothing granted, initSDK asks for permissions with request code 1 and sends no
        // script until the result arrives.
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
        assertTrue(JsLog.scripts().isEmpty());

        // Even a denial is followed by an init answer. The second initSDK then answers at once, so
        // there are two onInitResult answers, and the later one has code 0.
        game.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        GameSDKProxy.initSDK("");
        List<JSONObject> results = JsLog.results("onInitResult");
        assertEquals(2, results.size());
        assertEquals(0, results.get(1).getInt("code"));
    }

    @Test
    public void initWithPermissionsGrantedAnswersWithoutAsking() throws Exception {
        GameActivity game = initialisedGame();
        // A null here proves no permission request was made when both permissions were already
        // held.
        assertNull(shadowOf(game).getLastRequestedPermission());
        assertEquals(0, JsLog.results("onInitResult").get(0).getInt("code"));
    }

    @Test
    public void loginAnswersThenReplaysWithoutTheSdk() throws Exception {
        initialisedGame();
        GameSDKProxy.login("");
        // The second login is answered from the stored first answer, so both JSON texts must match
        // exactly, timestamp included.
        GameSDKProxy.login("");
        List<JSONObject> results = JsLog.results("onLoginResult");
        JSONObject first = results.get(0);
        assertEquals(0, first.getInt("code"));
        // The guest user from the stub has userId equal to account, a name starting with "guest-"
        // and a non-empty token.
        assertFalse(first.getString("userId").isEmpty());
        assertEquals(first.getString("userId"), first.getString("account"));
        assertTrue(first.getString("name").startsWith("guest-"));
        assertFalse(first.getString("token").isEmpty());
        assertTrue(Long.parseLong(first.getString("timestamp")) > 0);
        assertEquals(first.toString(), results.get(1).toString());
    }

    @Test
    public void failedLoginSendsCodeTwoAndTheNextLoginAsksTheSdkAgain() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A login before any init fails with code 2 and with every identity field set to "000".
        GameSDKProxy.login("");
        JSONObject failed = JsLog.results("onLoginResult").get(0);
        assertEquals(2, failed.getInt("code"));
        for (String key : new String[]{"userId", "account", "name", "token"}) {
            assertEquals("000", failed.getString(key));
        }

        GameSDKProxy.initSDK("");
        // Empty arrays still count as a permission result and complete the init. The failed login
        // was not stored, so the next login goes to the SDK again and gets code 0.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        GameSDKProxy.login("");
        assertEquals(0, JsLog.results("onLoginResult").get(1).getInt("code"));
    }

    @Test
    public void logoutAnswersAndTheNextLoginAsksTheSdk() throws Exception {
        initialisedGame();
        GameSDKProxy.logout("");
        // A logout with nobody logged in answers code 1.
        assertEquals(1, JsLog.results("onLogoutResult").get(0).getInt("code"));

        GameSDKProxy.login("");
        // After a real login, logout answers 0 and drops the stored answer, so the next login asks
        // the SDK and receives a different guest id.
        GameSDKProxy.logout("");
        GameSDKProxy.login("");
        assertEquals(0, JsLog.results("onLogoutResult").get(1).getInt("code"));
        List<JSONObject> logins = JsLog.results("onLoginResult");
        assertNotEquals(logins.get(0).getString("userId"), logins.get(1).getString("userId"));
    }

    @Test
    public void accountSwitchedInTheSdkIsALogout() throws Exception {
        initialisedGame();
        GameSDKProxy.login("");
        UserInfo other = new UserInfo();
        other.setUID("other");
        other.setUserName("Other");
        other.setToken("t");
        // Fires the notifier as the SDK's own account screen would. The game treats this as a
        // logout with code 0 and does not take on the switched-to user.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        assertEquals(0, JsLog.results("onLogoutResult").get(0).getInt("code"));

        GameSDKProxy.login("");
        String second = JsLog.results("onLoginResult").get(1).getString("userId");
        assertNotEquals(JsLog.results("onLoginResult").get(0).getString("userId"), second);
        // The next login is a fresh guest, neither the first user nor "other".
        assertNotEquals("other", second);
    }

    @Test
    public void payHandsTheOrderAndRoleToPaymentWithANewOrderIdEachTime() {
        initialisedGame();
        GameSDKProxy.setPayCbUrl("https://pay.example/cb");
        GameSDKProxy.pay(PAY);
        // Two identical orders must still get different cpOrderID values, so the id is made anew
        // for each pay.
        GameSDKProxy.pay(PAY);
        List<String> orders = JsLog.messages("Payment");
        assertEquals(2, orders.size());
        String order = orders.get(0);
        // amount 648 in the JSON arrives as 6.48 for both amount and price, that is divided by
        // 100; coinNum 60 becomes count and extInfo becomes extrasParams.
        for (String field : new String[]{"goodsName=60 gems", "goodsID=gem60", "goodsDesc=A pile of gems",
                "count=60", "amount=6.48", "price=6.48", "extrasParams=cb-data", "serverID=s1",
                "gameRoleID=r7", "gameRoleName=Hero", "gameUserLevel=12", "vipLevel=2", "partyName=Guild"}) {
            assertTrue(field, order.contains(field));
        }
        assertNotEquals(orderId(order), orderId(orders.get(1)));
        // The stub fails every order at once, so the game's failure line under "myPlatform"
        // carries code 1 and the message unpaid.
        assertTrue(JsLog.messages("myPlatform").contains("收到回调支付失败 code:1, msg:unpaid"));
    }

    private static String orderId(String order) {
        // Takes the text after "cpOrderID=" (10 characters) up to the first comma. This holds only
        // while cpOrderID comes before any comma in the logged text; otherwise the end index falls
        // before the start and substring throws.
        return order.substring(order.indexOf("cpOrderID=") + 10, order.indexOf(','));
    }

    @Test
    public void payWithAKeyMissingStartsNoPayment() {
        initialisedGame();
        // Renaming coinNum to coins leaves a key missing, so pay stops before Payment and nothing
        // is logged under that tag.
        GameSDKProxy.pay(PAY.replace("\"coinNum\"", "\"coins\""));
        assertTrue(JsLog.messages("Payment").isEmpty());
    }

    @Test
    public void roleDataCreatesOnZeroUpdatesOnOneAndThreeAndSendsNothingOtherwise() {
        initialisedGame();
        GameSDKProxy.submitData(ROLE + ",\"stateTag\":0}");
        GameSDKProxy.submitData(ROLE + ",\"stateTag\":3}");
        GameSDKProxy.submitData(ROLE + ",\"stateTag\":2}");
        // stateTag 0 sends a create and 3 an update; stateTag 2 and a missing stateTag send
        // nothing, so only two lines reach "User".
        GameSDKProxy.submitData(ROLE + "}");
        List<String> sent = JsLog.messages("User");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("create role {serverID=s1, serverName=One, gameRoleName=Hero, gameRoleID=r7"));
        // Power travels as gameRolePower and unionId as partyId, after the fields in the fixed
        // order checked above.
        assertTrue(sent.get(0).contains("gameRolePower=9000, partyId=u1"));
        assertTrue(sent.get(1).startsWith("update role "));
    }

    @Test
    public void exitConfirmedAnswersFinishesAndEndsTheProcess() throws Exception {
        GameActivity game = initialisedGame();
        // exitGame opens the game's own dialog, because the stub's isShowExitDialog is false.
        GameSDKProxy.exitGame("");
        SecurityManager previous = System.getSecurityManager();
        final int[] exitStatus = {-1};
        // checkPermission allows everything else, so installing this manager changes nothing but
        // exit. checkExit records the status and throws, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs whatever the click posted; the step that calls
            // System.exit ends in the SecurityException caught below.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
            // System.exit was stopped here, so the test JVM lives on.
        } finally {
            System.setSecurityManager(previous);
        }
        // By the time exit with status 1 is attempted, the game has already answered JS with code
        // 0 and finished the activity.
        assertEquals(1, exitStatus[0]);
        assertEquals(0, JsLog.results("onEixtResult").get(0).getInt("code"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backKeyUpShowsTheExitDialogAndCancelKeepsTheGame() throws Exception {
        GameActivity game = initialisedGame();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A key-down of Back alone shows no dialog; only the key-up opens it.
        assertNull(ShadowDialog.getLatestDialog());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel closes the dialog without finishing the game or sending any exit answer to JS.
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertTrue(JsLog.results("onEixtResult").isEmpty());
    }
}
