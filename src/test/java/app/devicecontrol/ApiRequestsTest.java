/*
 * Runs ApiRequests against a new StandInServer for each test, whose URL reaches RequestExecutor
 * through a system property that is cleared afterwards. The tests check the login, bind and rename
 * round trip, ResponseHandler's preprocess hook, refusals for a wrong captcha and an outdated
 * login, the default car taken from the device list, and stored code messages. Login state is kept
 * in AppDataManager, so the steps inside each test depend on their order.
 */
package app.devicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.net.http.RequestExecutor;
import app.net.request.LoginResponse;
import app.net.request.ResponseHandler;
import app.net.request.token.ResponseSource;

import com.minerix.myapplication.bean.CodeMsgBean;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.DeviceInfoListBean;
import com.minerix.myapplication.bean.LoginDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.server.StandInServer;

/** The request rules every server job rests on, through ApiRequests against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = new StandInServer(0);
        server.start();
        System.setProperty(RequestExecutor.SERVER_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(RequestExecutor.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * The captcha request must succeed first, since captchaFor returns the code the server sent to
     * that phone.
     */
    private static LoginResponse loginByPhone(String phone) {
        assertTrue(ApiRequests.sendCaptcha(phone).isSuccess());
        return ApiRequests.login("15", phone, StandInServer.captchaFor(phone));
    }

    @Test
    public void parametersAndAnswersRoundTripThroughTheEncryptedWord() {
        assertTrue(ApiRequests.registerByEmail("ann@example.com", "20", "secret1").isSuccess());
        LoginResponse login = ApiRequests.login("66", "ann@example.com", "secret1");
        assertTrue(login.isSuccess());
        assertEquals(login.getResult().getPowerKey(), AppDataManager.getLoginData().getPowerKey());

        assertTrue(ApiRequests.bindDevice("10", "123456789", "0102030405060A").isSuccess());
        // Quotes and an apostrophe check that the name comes back unchanged through the request
        // and the answer.
        assertTrue(ApiRequests.renameDevice("123456789", "Ann's \"red\" car").isSuccess());
        ControlDevBean car = ApiRequests.getDeviceList("0").getResult().getControl_devname().get(0);
        assertEquals("Ann's \"red\" car", car.getIbdr_name());
    }

    @Test
    public void anAnswerIsParsedAsThePreprocessHookReturnsIt() {
        // An empty ResponseSource is enough because onResponse is given the JSON directly and no
        // request is made.
        ResponseHandler<String> handler = new ResponseHandler<String>(new ResponseSource("")) {
            @Override
            public String preprocess(String data) {
                return data.replace("old", "new");
            }
        };
        handler.setResultType(String.class);
        // The only "old" in this envelope is the data value, so after the hook the String result
        // is "new".
        handler.onResponse("{\"type\":\"10\",\"status\":\"True\",\"errcode\":\"\",\"return\":\"\",\"msgcode\":\"1000\",\"msg\":\"\",\"data\":\"old\"}");
        assertEquals("new", handler.getResult());
    }

    @Test
    public void refusedCheckKeyAndPowerKeyComeBackAsErrors() {
        String phone = "13800000001";
        assertTrue(ApiRequests.sendCaptcha(phone).isSuccess());
        // Appending a digit gives a code that cannot match, so the login fails with no result.
        LoginResponse wrongCode = ApiRequests.login("15", phone, StandInServer.captchaFor(phone) + "1");
        assertTrue(wrongCode.isFailure());
        assertNull(wrongCode.getResult());

        assertTrue(loginByPhone(phone).isSuccess());
        // Keeps the first login's data; after the second login, restoring it makes the device list
        // use outdated keys, which the server refuses with errcode 9002.
        LoginDataBean replaced = AppDataManager.getLoginData();
        assertTrue(loginByPhone(phone).isSuccess());
        AppDataManager.setLoginData(replaced);
        ResponseHandler<DeviceInfoListBean> list = ApiRequests.getDeviceList("0");
        assertTrue(list.isFailure());
        assertEquals("9002", list.response.getErrcode());
    }

    @Test
    public void deviceListFillsTheDefaultCar() {
        assertTrue(loginByPhone("13800000003").isSuccess());
        assertTrue(ApiRequests.bindDevice("10", "1193046", "0A0B0C0D0E0F10").isSuccess());

        assertTrue(ApiRequests.getDeviceList("0").isSuccess());
        assertTrue(ApiRequests.getDeviceList("20").isSuccess());
        ControlDevBean car = AppDataManager.getDefaultDevice();
        assertEquals("1193046", car.getIbdr_devsn());
        assertEquals("0A0B0C0D0E0F10", car.getIhdb_control_key());
        // Runs the background handler's queued work so deviceMac is set before the check.
        shadowOf(AppDataManager.backgroundHandler.getLooper()).idle();
        // 1193046 is 0x123456, so the expected MAC is the serial in hex, padded to twelve digits.
        assertEquals("000000123456", AppDataManager.deviceMac);
    }

    @Test
    public void codeMessagesAreStoredAndGiveAFalseStatusItsMessage() {
        // blankj's SPUtils keeps the preferences of an earlier test: start as a fresh install
        AppDataManager.setAppBaseInfo(null);
        // With the stored info cleared, this fetch stores the code messages that findCodeMsg
        // reads.
        assertTrue(ApiRequests.getAppBaseInfo().isSuccess());
        CodeMsgBean message = AppDataManager.findCodeMsg("9002");
        assertEquals("Your account was logged in elsewhere, please log in again", message.getEn_msg());
        assertEquals("账号已在其他设备登录，请重新登录", message.getCn_msg());

        ResponseHandler<LoginDataBean> refused = ApiRequests.login("66", "nobody@example.com", "secret1");
        assertTrue(refused.isFailure());
        // The refused login carries the stored message text for its code, which getAppBaseInfo
        // above made available.
        assertEquals("Wrong account or password", refused.getMessage());
    }
}
