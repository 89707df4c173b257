/*
 * Robolectric tests for the share screen and the mine tab of MainActivity. The first test runs the
 * share server script as a separate Java process on port 8080 with a temporary data folder. It
 * saves a scene name that contains quotes and an equals sign, opens the share screen, and decodes
 * the QR bitmap it shows with ZXing. It then checks the JSON saved under the id that the code
 * carries, and after the server is stopped it expects the failure toast. The second test clicks
 * each mine-tab entry in order and checks the screen it opens, then checks the command bytes sent
 * for lock, unlock and clear code.
 */
package cn.fentevel.ble_boardcast_light;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.ShareQrcodeActivity;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;
import cn.fentevel.ble_boardcast_light.modules.login.activity.LoginActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAndMineTest extends AppTestBase {

    /**
     * Polls up to 100 times, 100 ms apart, so it gives up after about 10 seconds. It idles the
     * main looper each round so that posted callbacks can run. It returns the last check so the
     * caller's assert can fail with its message.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void shareShowsQrCodeOfTheStoredIdAndToastsWhenTheServerIsDown() throws Exception {
        File folder = Files.createTempDirectory("share").toFile();
        Process server = new ProcessBuilder("java", "stubs/shareserver/ShareServer.java", "8080", folder.getPath())
                .redirectErrorStream(true).start();
        try {
            // The process gives no other sign of readiness, so the test retries a TCP connect
            // until the HttpServer has bound the port.
            assertTrue("share server did not start", waitFor(() -> {
                try (Socket socket = new Socket("127.0.0.1", 8080)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }));
            start(MainActivity.class);
            // The key uses MainActivity.curControlRoom, so it is built only after MainActivity has
            // started. The quotes and the equals sign test the escaping that the exact parse at
            // the end checks.
            SharedPreferencesUtil.keepShared("scene1_name" + MainActivity.curControlRoom.getId(), "Tom's \"den\" = 1");
            ShareQrcodeActivity share = start(ShareQrcodeActivity.class);
            ImageView image = share.findViewById(R.id.iv_share_qrcode);
            // The image is filled in later, not when the activity starts, so the test polls for
            // it.
            assertTrue("no QR code shown", waitFor(() -> image.getDrawable() != null));

            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            // Copies the ARGB pixels row by row, with a stride of one width, in the layout that
            // RGBLuminanceSource expects.
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            assertTrue(text, text.startsWith("TZSourceId:"));
            // substring(11) drops the 11 characters of "TZSourceId:". The server stores each share
            // as <id>.json, so reading that file proves the upload.
            String stored = new String(Files.readAllBytes(new File(folder, text.substring(11) + ".json").toPath()),
                    StandardCharsets.UTF_8);
            assertTrue(stored, stored.contains("_room_living") && stored.contains("场景6") && stored.contains("_group_3"));
            assertEquals("Tom's \"den\" = 1", JsonParser.parseString(stored).getAsJsonObject().getAsJsonArray("roomList")
                    .get(0).getAsJsonObject().getAsJsonArray("scenes").get(0).getAsJsonObject().get("name").getAsString());
        } finally {
            // Runs in finally so the process dies even when an assert fails. waitFor lets it exit
            // and release port 8080 before the offline case below.
            server.destroy();
            server.waitFor();
        }

        // With nothing listening on the port any more, the share screen must end in the failure
        // toast.
        start(ShareQrcodeActivity.class);
        assertTrue(waitFor(() -> "二维码生成失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void mineTabEntriesOpenTheirScreensAndSendClearLockUnlock() {
        MainActivity main = start(MainActivity.class);
        // Parallel arrays: clicking screens[i] must open opened[i], so both keep the same order
        // and length.
        int[] screens = {R.id.ly_room_manage, R.id.ly_share, R.id.ly_help, R.id.ly_login};
        Class<?>[] opened = {RoomMangeActivity.class, ShareQrcodeActivity.class, WebViewActivity.class, LoginActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(screens[i]).performClick();
            ShadowLooper.idleMainLooper();
            Activity next = startNext(main);
            assertEquals(opened[i], next.getClass());
            if (next instanceof WebViewActivity) {
                assertEquals("file:////android_asset/help.html", shadowOf(((WebViewActivity) next)
                        .<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
                assertTrue(new File("assets/help.html").exists());
            }
            if (next instanceof LoginActivity) {
                // The expected text ends with the message that ThirdPartySignIn passes with its
                // failed result.
                next.findViewById(R.id.ly_login).performClick();
                ShadowLooper.idleMainLooper();
                assertEquals("登录失败：第三方登录服务不可用", ShadowToast.getTextOfLatestToast());
            }
        }

        byte group = groupByte(MainActivity.curControlRoom.getId(),
                MainActivity.curControlRoom.getGroupList().get(0).getControlId());
        main.findViewById(R.id.ly_lock).performClick();
        ShadowLooper.idleMainLooper();
        // Skips the first command byte and compares the next four: 2, the group byte, 0x20, then 1
        // for lock and 2 for unlock.
        assertArrayEquals(new byte[]{2, group, 0x20, 1}, Arrays.copyOfRange(command(lastFrame()), 1, 5));
        main.findViewById(R.id.ly_unlock).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new byte[]{2, group, 0x20, 2}, Arrays.copyOfRange(command(lastFrame()), 1, 5));
        // Kept so the identity check below can show that clear code started a new advertisement
        // object.
        Object last = lastAdvertisement();
        main.findViewById(R.id.ly_clear_code).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(last != lastAdvertisement());
        assertArrayEquals(new byte[]{2, group, 2}, Arrays.copyOfRange(command(lastFrame()), 1, 4));
    }
}
