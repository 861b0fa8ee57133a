package com.norvitor.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvitor.server.BackendServer;
import com.norvitor.ui.view.LoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The rules of LoginPresenter against the running backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
    private final HashMap<String, String> login = new HashMap<>();

    private final LoginView view = new LoginView() {
        public void getPhoneInfo(int code, String msg) { }
        public void getCodeResult(int code, String msg) { results.add(new Object[]{code, msg}); }
        public void getLoginResult(int code, String msg, String token, int status) { results.add(new Object[]{code, msg, token}); }
        public void getBindResult(int code, String msg, int status) { }
        public void getResResult(int code, String msg) { results.add(new Object[]{code, msg}); }
        public HashMap<String, String> getPhoneParam() { return login; }
        public HashMap<String, String> getCodeParam() { return login; }
        public HashMap<String, String> loginParam() { return login; }
        public HashMap<String, String> getBindParam() { return login; }
    };
    private final LoginPresenter presenter = new LoginPresenter(view);

    @Before
    public void startServer() {
        BackendServer.start();
        BackendServer.reset();
    }

    private Object[] next() throws InterruptedException {
        Object[] r = results.poll(10, TimeUnit.SECONDS);
        if (r == null) throw new AssertionError("no reply from the presenter");
        return r;
    }

    @Test
    public void rightCodeLogsInWithToken_wrongCodeGivesServerMessage() throws Exception {
        login.put("phone", "13900001111");
        presenter.getCode();
        assertEquals(100, next()[0]);
        login.put("code", BackendServer.lastSmsCode("13900001111"));
        presenter.getResResult();
        assertEquals(100, next()[0]);

        login.put("code", "000000".equals(login.get("code")) ? "111111" : "000000");
        presenter.getLoginResult();
        Object[] wrong = next();
        assertEquals(9999, wrong[0]);
        assertFalse(((String) wrong[1]).isEmpty());
        assertEquals("", wrong[2]);

        login.put("code", BackendServer.lastSmsCode("13900001111"));
        presenter.getLoginResult();
        Object[] right = next();
        assertEquals(100, right[0]);
        assertFalse(((String) right[2]).isEmpty());
    }
}
